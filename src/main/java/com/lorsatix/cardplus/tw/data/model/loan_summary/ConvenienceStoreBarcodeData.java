/*
 * Holds the loan barcode answer. The three barcodes and the due date are Strings, and the amount
 * is a primitive long.
 */
package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a loan barcode request: the three convenience-store barcodes and what they pay. */
public class ConvenienceStoreBarcodeData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String barcode1;
        private String barcode2;
        private String barcode3;
        /**
         * A primitive long, so a missing amount reads as 0, not null; a caller cannot tell a
         * missing amount from a zero one.
         */
        private long amount;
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

        public long getAmount() {
            return amount;
        }

        public String getDueDate() {
            return dueDate;
        }
    }
}
