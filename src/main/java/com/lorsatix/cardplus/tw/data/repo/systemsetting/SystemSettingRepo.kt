/*
 * Reads system settings by name through one post call.
 */
package com.lorsatix.cardplus.tw.data.repo.systemsetting

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The bank's system settings (fees, limits, switches), by name; an empty name asks for all of them. */
class SystemSettingRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * paraName is non-null and sent as given. loginFlag is sent with it, as in the other calls
     * here that take a login flag.
     */
    fun getSystemSetting(loginFlag: Boolean, paraName: String): LiveData<OmniResponseHandler<SystemSettingData>> =
        post(GET_SYSTEM_SETTING, mapOf("loginFlag" to loginFlag, "paraName" to paraName), SystemSettingData::class.java)

    companion object {
        // API name handed to post.
        const val GET_SYSTEM_SETTING = "GetSystemSetting"
    }
}
