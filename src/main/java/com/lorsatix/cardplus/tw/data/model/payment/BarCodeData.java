package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a convenience-store barcode request for the bill. */
public class BarCodeData extends OmniHeaderGenericResponse {
}
