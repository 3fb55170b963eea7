/*
 * Checks a chosen user code during registration through one post call.
 */
package com.lorsatix.cardplus.tw.data.repo.register

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.register.VerifyUserCodeData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Registration: whether a user code may be taken. */
class RegisterRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * userCode is non-null and goes under the key userCode. The reply is read into
     * VerifyUserCodeData.
     */
    fun verifyUserCode(userCode: String): LiveData<OmniResponseHandler<VerifyUserCodeData>> =
        post(VERIFY_USER_CODE, mapOf("userCode" to userCode), VerifyUserCodeData::class.java)

    companion object {
        // API name handed to post.
        const val VERIFY_USER_CODE = "VerifyUserCode"
    }
}
