package com.lorsatix.cardplus.tw.data.model.changeUserData.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a one-time token request; callers read only its header. */
public class GetOneTimeTokenData extends OmniHeaderGenericResponse {
}
