/*
 * Carries the four string fields of the spending-offset submit body; the constructor sets them
 * once, and the class offers no accessors.
 */
package com.lorsatix.android_redeem.api.request;

/** Body of CCD030703: offset a card spending with points. */
public class SpendingDiscountSubmitRequest {
    private String txnId;
    private String schemeId;
    private String pointUtilized;
    private String pricePerPoint;

    /**
     * Stores its arguments unchecked, so null values pass through as they are.
     */
    public SpendingDiscountSubmitRequest(String txnId, String schemeId, String pointUtilized, String pricePerPoint) {
        this.txnId = txnId;
        this.schemeId = schemeId;
        this.pointUtilized = pointUtilized;
        this.pricePerPoint = pricePerPoint;
    }
}
