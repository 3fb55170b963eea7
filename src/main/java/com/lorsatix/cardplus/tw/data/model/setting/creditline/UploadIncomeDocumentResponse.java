package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to one income document: the file type (B1..B8) it was kept under and its name.
 * fileTypeRequest is the type the app sent, set by the app when the answer is an error.
 */
public class UploadIncomeDocumentResponse extends OmniHeaderGenericResponse {
    private BodyData bodyData;
    private String fileTypeRequest;

    public BodyData getBodyData() {
        return bodyData;
    }

    public String getFileTypeRequest() {
        return fileTypeRequest;
    }

    public void setFileTypeRequest(String fileTypeRequest) {
        this.fileTypeRequest = fileTypeRequest;
    }

    public static class BodyData {
        private String fileName;
        private String fileType;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }
    }
}
