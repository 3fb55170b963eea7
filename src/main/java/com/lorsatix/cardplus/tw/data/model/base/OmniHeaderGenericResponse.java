package com.lorsatix.cardplus.tw.data.model.base;

/**
 * Base of the bank API's responses: every answer carries a header with the return code ("M0000" on
 * success) and the message to show.
 */
public class OmniHeaderGenericResponse {
    private OmniHeaderValueResponse omniHeaderValueResponse;

    public OmniHeaderValueResponse getOmniHeaderValueResponse() {
        return omniHeaderValueResponse;
    }

    public void setOmniHeaderValueResponse(OmniHeaderValueResponse omniHeaderValueResponse) {
        this.omniHeaderValueResponse = omniHeaderValueResponse;
    }

    public static class OmniHeaderValueResponse {
        private String returnCode;
        private String returnMessage;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getReturnMessage() {
            return returnMessage;
        }

        public void setReturnMessage(String returnMessage) {
            this.returnMessage = returnMessage;
        }
    }
}
