package com.lorsatix.cardplus.tw.data.model.loan_summary;

/** One monthly loan statement: its year, month and the id it is downloaded by. */
public class EStatement {
    private String EBillYYYY;
    private String EBillMM;
    private String fileId;

    public String getEBillYYYY() {
        return EBillYYYY;
    }

    public String getEBillMM() {
        return EBillMM;
    }

    public String getFileId() {
        return fileId;
    }
}
