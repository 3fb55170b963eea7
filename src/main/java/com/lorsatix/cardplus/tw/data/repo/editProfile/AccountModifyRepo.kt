package com.lorsatix.cardplus.tw.data.repo.editProfile

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.AccountModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.VerifyAccountChangeData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The login user-ID change: the bank's keys, then the bank's check of the new ID. */
class AccountModifyRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun getSSOKey(): LiveData<OmniResponseHandler<AccountModifyData>> =
        post(GET_SSO_KEY, null, AccountModifyData::class.java)

    /** newEncAcc is newAcc encrypted with the keys (WebViewJSInterface); rKey the one-time key. */
    fun verifyAccountChange(newAcc: String?, newEncAcc: String?, rKey: String?): LiveData<OmniResponseHandler<VerifyAccountChangeData>> =
        post(VERIFY_ACCOUNT_CHANGE, mapOf("newAcc" to newAcc, "newEncAcc" to newEncAcc, "rKey" to rKey), VerifyAccountChangeData::class.java)

    companion object {
        const val GET_SSO_KEY = "GetSSOKey"
        const val VERIFY_ACCOUNT_CHANGE = "VerifyAccountChange"
    }
}
