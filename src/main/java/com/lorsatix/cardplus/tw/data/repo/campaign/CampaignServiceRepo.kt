/*
 * Wraps three campaign API calls. Each method hands a transaction name from the companion, a
 * request body and the response class to the inherited post, and returns the LiveData that post
 * gives back, typed as an OmniResponseHandler of that class. No state is kept, so the calls are
 * independent and may come in any order. Registration sends the activity codes the caller passes.
 */
package com.lorsatix.cardplus.tw.data.repo.campaign

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignHistoryData
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignListData
import com.lorsatix.cardplus.tw.data.model.campaign.response.CampaignRegistrationResponse
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Campaign registration: the campaigns open to the customer, registering for some, the customer's history. */
class CampaignServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Sends an empty map as the body, not null.
     */
    fun getCampaignList(): LiveData<OmniResponseHandler<CampaignListData>> =
        post(GET_CAMPAIGN_LIST, emptyMap<String, Any>(), CampaignListData::class.java)

    /**
     * The whole list goes as one entry under activityCodeList. Null codes are allowed by the type
     * and are passed through as they are.
     */
    fun registerCampaign(activityCodeList: List<String?>): LiveData<OmniResponseHandler<CampaignRegistrationResponse>> =
        post(REGISTER_CAMPAIGN, mapOf("activityCodeList" to activityCodeList), CampaignRegistrationResponse::class.java)

    /**
     * Like the list call, this sends an empty map and no fields.
     */
    fun getCampaignHistory(): LiveData<OmniResponseHandler<CampaignHistoryData>> =
        post(GET_CAMPAIGN_HISTORY, emptyMap<String, Any>(), CampaignHistoryData::class.java)

    /**
     * These are the transaction names the three methods post under.
     */
    companion object {
        const val GET_CAMPAIGN_LIST = "GetCampaignList"
        const val REGISTER_CAMPAIGN = "RegisterCampaign"
        const val GET_CAMPAIGN_HISTORY = "GetCampaignHistory"
    }
}
