package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a voucher-count request: how many unused vouchers the customer holds. */
public class VoucherCountData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String voucherCount;

        public String getVoucherCount() {
            return voucherCount;
        }
    }
}
