package com.lorsatix.cardplus.tw.data.model.editprofile.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a password change; callers read only its header. */
public class VerifyPasswordChangeData extends OmniHeaderGenericResponse {
}
