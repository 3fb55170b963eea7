/*
 * Models an OTP request outcome as Success carrying possibly null OTP data or Error carrying
 * nullable code and message, each with an explicit toString.
 */
package app.viewmodel

import com.lorsatix.cardplus.tw.data.model.base.OTPResponse

sealed class OtpResult {
    data class Success(val otp: OTPResponse.OTP?) : OtpResult() {
        override fun toString(): String {
            return "Success(otp=$otp)"
        }
    }
    data class Error(val code: String?, val msg: String?) : OtpResult() {
        override fun toString(): String {
            return "Error(code=$code, msg=$msg)"
        }
    }
}
