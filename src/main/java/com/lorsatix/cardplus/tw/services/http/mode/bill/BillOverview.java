package com.lorsatix.cardplus.tw.services.http.mode.bill;

import java.util.ArrayList;

/** The customer's bill overview (OmniApplication.sBillOverview). */
public class BillOverview {
    /** The bill's reward schemes, and whether it shows the cash-rebate (CR) and HAPPY GO (HG) rows. */
    public ArrayList<RewardDetail> rewardsList = new ArrayList<>();
    public boolean crrFlag;
    public boolean hgFlag;
}
