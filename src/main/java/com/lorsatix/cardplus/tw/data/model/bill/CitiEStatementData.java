package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a request for the statements of migrated cards or loans. */
public class CitiEStatementData extends OmniHeaderGenericResponse {
    private CitiElectronicBillResponse citiElectronicBillResponse;

    public CitiElectronicBillResponse getCitiElectronicBillResponse() {
        return citiElectronicBillResponse;
    }

    public static class CitiElectronicBillResponse {
        private ArrayList<CitiStatementBill> citiElectronicBillList;

        public ArrayList<CitiStatementBill> getCitiElectronicBillList() {
            return citiElectronicBillList;
        }
    }

    /** One monthly statement of the former bank, as the card e-statements have them. */
    public static class CitiStatementBill extends ElectronicBillData.ElectronicBill {
    }
}
