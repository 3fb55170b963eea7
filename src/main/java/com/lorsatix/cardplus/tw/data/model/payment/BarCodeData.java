package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to a convenience-store barcode request for the bill: the first two barcodes,
 * the third for the total due and for the minimum due, those amounts and the due date.
 */
public class BarCodeData extends OmniHeaderGenericResponse {
    private String barcode1;
    private String barcode2;
    private String barcode3;
    private String minBarcode3;
    private String amount;
    private String minAmount;
    private String dueDate;

    public String getBarcode1() {
        return barcode1;
    }

    public String getBarcode2() {
        return barcode2;
    }

    public String getBarcode3() {
        return barcode3;
    }

    public String getMinBarcode3() {
        return minBarcode3;
    }

    public String getAmount() {
        return amount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getDueDate() {
        return dueDate;
    }
}
