package com.lorsatix.cardplus.tw.services.http.mode.bill;

/** The customer's bill overview (OmniApplication.sBillOverview). */
public class BillOverview {
}
