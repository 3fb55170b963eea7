package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a reward-points balance request. */
public class CreditCardBonusPointsData extends OmniHeaderGenericResponse {
}
