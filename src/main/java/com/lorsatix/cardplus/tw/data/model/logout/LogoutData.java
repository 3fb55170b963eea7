package com.lorsatix.cardplus.tw.data.model.logout;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a logout: the session has ended. */
public class LogoutData extends OmniHeaderGenericResponse {
}
