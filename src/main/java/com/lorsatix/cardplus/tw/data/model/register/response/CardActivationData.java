package com.lorsatix.cardplus.tw.data.model.register.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a card activation during registration; callers read only its header. */
public class CardActivationData extends OmniHeaderGenericResponse {
}
