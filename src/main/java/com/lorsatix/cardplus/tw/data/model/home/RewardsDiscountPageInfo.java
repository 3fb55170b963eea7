package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to the rewards discount page request; callers read only its header. */
public class RewardsDiscountPageInfo extends OmniHeaderGenericResponse {
}
