package com.lorsatix.cardplus.tw.data.repo.editProfile

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.editprofile.response.UserInfoData
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.model.home.RewardsDiscountPageInfo
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.repo.systemsetting.SystemSettingRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * The profile: the customer's details and the changes of them (each change is the API named by
 * its transaction, e.g. CCD040418 for a new e-mail), plus the home data the profile screens show.
 */
class EditProfileRepo(context: Context, service: OmniApiService, private val systemSettingRepo: SystemSettingRepo) :
    OmniServiceRepo(context, service) {

    fun getUserInfo(): LiveData<OmniResponseHandler<UserInfoData>> =
        post(GET_USER_INFO, null, UserInfoData::class.java)

    fun startCallHomeLanding(): LiveData<OmniResponseHandler<HomeLandingInfo>> =
        post(HOME_LANDING, null, HomeLandingInfo::class.java)

    fun startCallingRewardsDiscounts(): LiveData<OmniResponseHandler<RewardsDiscountPageInfo>> =
        post(REWARDS_DISCOUNTS, null, RewardsDiscountPageInfo::class.java)

    fun getSystemSetting(loginFlag: Boolean, paraName: String): LiveData<OmniResponseHandler<SystemSettingData>> =
        systemSettingRepo.getSystemSetting(loginFlag, paraName)

    /** Submits a change of the customer's data: the API apiName with the changed fields. */
    fun updateUserData(apiName: String, fields: Map<String, String?>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(apiName, fields, OmniHeaderGenericResponse::class.java)

    companion object {
        const val GET_USER_INFO = "GetUserInfo"
        const val HOME_LANDING = "HomeLanding"
        const val REWARDS_DISCOUNTS = "GetRewardsDiscounts"
    }
}
