package com.lorsatix.cardplus.tw.data.model.base;

/** The bank's answer to an OTP request: where the code went. */
public class OTPResponse extends OmniHeaderGenericResponse {
    private OTP otp;

    public OTP getOtp() {
        return otp;
    }

    public static class OTP {
        /** The mobile number the code was sent to, masked. */
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
