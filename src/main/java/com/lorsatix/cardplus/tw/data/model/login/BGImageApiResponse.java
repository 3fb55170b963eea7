package com.lorsatix.cardplus.tw.data.model.login;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a background-image request for the home page. */
public class BGImageApiResponse extends OmniHeaderGenericResponse {
}
