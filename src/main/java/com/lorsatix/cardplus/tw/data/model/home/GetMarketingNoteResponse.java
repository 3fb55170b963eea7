package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a marketing-notice request for a login type. */
public class GetMarketingNoteResponse extends OmniHeaderGenericResponse {
}
