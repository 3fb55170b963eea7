package com.lorsatix.ccdt.shared.api.models;

/** The parts every answer of the bank's API has. */
public class BaseResponse {
    /** The answer's header: the API (txID), its return code and message. */
    public static class OmniHeaderDataResponse {
        private String txID;
        private String returnCode;
        private String returnMessage;

        public String getServiceId() {
            return txID;
        }

        public String getErrorCode() {
            return returnCode;
        }

        public String getErrorMessage() {
            return returnMessage;
        }
    }
}
