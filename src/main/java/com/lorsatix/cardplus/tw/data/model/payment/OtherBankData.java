package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a bank-list request: the banks a bill can be paid from. */
public class OtherBankData extends OmniHeaderGenericResponse {
    private OtherBanksListDataResponse otherBanksListDataResponse;

    public OtherBanksListDataResponse getOtherBanksListDataResponse() {
        return otherBanksListDataResponse;
    }

    public static class OtherBanksListDataResponse {
        private ArrayList<OtherBankListResponse> bankListResponse;

        public ArrayList<OtherBankListResponse> getBankListResponse() {
            return bankListResponse;
        }
    }
}
