package com.lorsatix.cardplus.tw.data.model.citionboarding;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer about the cards under an ID; callers read only its header. */
public class CardStatusData extends OmniHeaderGenericResponse {
}
