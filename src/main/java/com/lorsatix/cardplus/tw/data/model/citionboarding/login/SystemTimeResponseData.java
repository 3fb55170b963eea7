package com.lorsatix.cardplus.tw.data.model.citionboarding.login;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a system-time request; callers read only its header. */
public class SystemTimeResponseData extends OmniHeaderGenericResponse {
}
