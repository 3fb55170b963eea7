package com.lorsatix.cardplus.tw.data.model.home;

/** The bank's answer to a bill-overview query. */
public class GetBillOverViewResponse {
    public static class BillOverViewInfo {
    }
}
