package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a card activation before login; callers read only its header. */
public class PreLoginCardActiveData extends OmniHeaderGenericResponse {
}
