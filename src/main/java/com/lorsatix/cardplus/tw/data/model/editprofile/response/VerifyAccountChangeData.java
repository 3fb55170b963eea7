package com.lorsatix.cardplus.tw.data.model.editprofile.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to the check of a new user ID; callers read only its header. */
public class VerifyAccountChangeData extends OmniHeaderGenericResponse {
}
