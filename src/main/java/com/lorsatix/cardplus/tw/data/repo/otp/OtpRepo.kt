/*
 * Sends and checks one-time passwords and fetches one-time tokens, each through one post call that
 * returns its LiveData. sendOtp and verifyOtp both carry otpType, so a send and its check name the
 * same transaction.
 */
package com.lorsatix.cardplus.tw.data.repo.otp

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OTPResponse
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** One-time passwords for a transaction (otpType is the transaction's API name). */
class OtpRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * verifyOtpToken may be null and travels under the key token.
     */
    fun sendOtp(otpType: String, verifyOtpToken: String?): LiveData<OmniResponseHandler<OTPResponse>> =
        post(SEND_OTP, mapOf("otpType" to otpType, "token" to verifyOtpToken), OTPResponse::class.java)

    /**
     * Carries the code as otp. The reply is read only as the generic header response.
     */
    fun verifyOtp(otpType: String, otp: String): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(VERIFY_OTP, mapOf("otpType" to otpType, "otp" to otp), OmniHeaderGenericResponse::class.java)

    /** A one-time token for the transaction targetTxID: the bank accepts that transaction once after it. */
    fun getOneTimeToken(loginFlag: Boolean, targetTxID: String): LiveData<OmniResponseHandler<GetOneTimeTokenData>> =
        post(GET_ONE_TIME_TOKEN, mapOf("loginFlag" to loginFlag, "targetTxID" to targetTxID), GetOneTimeTokenData::class.java)

    /**
     * API names for post. GetOneTimeToken is separate from the send and verify pair.
     */
    companion object {
        const val GET_ONE_TIME_TOKEN = "GetOneTimeToken"
        const val SEND_OTP = "SendOTP"
        const val VERIFY_OTP = "VerifyOTP"
    }
}
