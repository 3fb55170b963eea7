/*
 * Runs the password change as two posts: getSSOKey, which reuses AccountModifyRepo's GetSSOKey
 * name, then verifyPasswordChange. The class keeps neither the keys nor rKey, so the caller must
 * supply rKey to the second call.
 */
package com.lorsatix.cardplus.tw.data.repo.editProfile

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.PasswordModifyData
import com.lorsatix.cardplus.tw.data.model.editprofile.response.VerifyPasswordChangeData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The password change: the bank's keys, then the change, both passwords encrypted with them. */
class PasswordModifyRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Shares its transaction name with AccountModifyRepo but reads the answer as
     * PasswordModifyData.
     */
    fun getSSOKey(): LiveData<OmniResponseHandler<PasswordModifyData>> =
        post(AccountModifyRepo.GET_SSO_KEY, null, PasswordModifyData::class.java)

    /**
     * Both passwords and rKey are sent as given; this class encrypts nothing.
     */
    fun verifyPasswordChange(newPw: String?, oldPw: String?, rKey: String?): LiveData<OmniResponseHandler<VerifyPasswordChangeData>> =
        post(VERIFY_PASSWORD_CHANGE, mapOf("newPw" to newPw, "oldPw" to oldPw, "rKey" to rKey), VerifyPasswordChangeData::class.java)

    companion object {
        const val VERIFY_PASSWORD_CHANGE = "VerifyPasswordChange"
    }
}
