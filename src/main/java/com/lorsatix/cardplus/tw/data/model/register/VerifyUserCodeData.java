package com.lorsatix.cardplus.tw.data.model.register;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a user-code check; callers read only its header. */
public class VerifyUserCodeData extends OmniHeaderGenericResponse {
}
