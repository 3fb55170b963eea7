package com.lorsatix.android_redeem.api.response;

/** Answer of CCD030707 and CCD030712: the exchange was made (its body carries nothing read). */
public class MileageExchangeSubmitResponse {
}
