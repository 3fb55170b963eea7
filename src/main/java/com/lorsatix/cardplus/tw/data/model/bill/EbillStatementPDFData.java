package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a statement PDF request: the file's name and its bytes in Base64. */
public class EbillStatementPDFData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String fileName;
        private String pdfContent;

        public String getFileName() {
            return fileName;
        }

        public String getPdfContent() {
            return pdfContent;
        }
    }
}
