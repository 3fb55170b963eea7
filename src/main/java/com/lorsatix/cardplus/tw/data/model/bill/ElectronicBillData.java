package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to an e-bill request: whether the customer gets e-statements, and the statements. */
public class ElectronicBillData extends OmniHeaderGenericResponse {
    private ElectronicBillResponse electronicBillResponse;

    public ElectronicBillResponse getElectronicBillResponse() {
        return electronicBillResponse;
    }

    public static class ElectronicBillResponse {
        /** "N" when the customer has not signed up for e-statements. */
        private String statmFlag;
        private ArrayList<ElectronicBill> electronicBillList;

        public String getStatmFlag() {
            return statmFlag;
        }

        public ArrayList<ElectronicBill> getElectronicBillList() {
            return electronicBillList;
        }
    }

    /** One monthly statement; data names its PDF. */
    public static class ElectronicBill {
        private String billYear;
        private String billMonth;
        private String data;

        public String getBillYear() {
            return billYear;
        }

        public String getBillMonth() {
            return billMonth;
        }

        public String getData() {
            return data;
        }
    }
}
