package com.lorsatix.cardplus.tw.data.model.base;

public class OTPResponse extends OmniHeaderGenericResponse {
    public static class OTP {
    }
}
