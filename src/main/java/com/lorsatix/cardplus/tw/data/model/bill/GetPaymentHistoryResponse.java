package com.lorsatix.cardplus.tw.data.model.bill;

/** The bank's answer to a payment-history query. */
public class GetPaymentHistoryResponse {
    public static class RepaymentTxnListData {
    }
}
