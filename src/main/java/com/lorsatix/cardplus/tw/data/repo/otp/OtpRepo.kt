package com.lorsatix.cardplus.tw.data.repo.otp

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OTPResponse
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** One-time passwords for a transaction (otpType is the transaction's API name). */
class OtpRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun sendOtp(otpType: String, verifyOtpToken: String?): LiveData<OmniResponseHandler<OTPResponse>> =
        post(SEND_OTP, mapOf("otpType" to otpType, "token" to verifyOtpToken), OTPResponse::class.java)

    fun verifyOtp(otpType: String, otp: String): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(VERIFY_OTP, mapOf("otpType" to otpType, "otp" to otp), OmniHeaderGenericResponse::class.java)

    companion object {
        const val SEND_OTP = "SendOTP"
        const val VERIFY_OTP = "VerifyOTP"
    }
}
