package com.lorsatix.cardplus.tw.data.model.citionboarding;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's offer shown before login; nothing asks for it yet. */
public class CmpOfferResponse extends OmniHeaderGenericResponse {
}
