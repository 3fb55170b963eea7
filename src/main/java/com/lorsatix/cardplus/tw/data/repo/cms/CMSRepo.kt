/*
 * Posts two CMS requests, one before and one after login. Each sends the CMS address as url in the
 * body together with the caller's selection, and returns post's LiveData typed to the matching
 * response class. No state is kept between calls.
 */
package com.lorsatix.cardplus.tw.data.repo.cms

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.cms.response.PostLoginCmsResp
import com.lorsatix.cardplus.tw.data.model.cms.response.PreLoginCmsResp
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The CMS content (banners, the post-login sheet) at the CMS address url, through the bank's API. */
class CMSRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * offerIdList goes as one list entry, and an empty list is still sent.
     */
    fun cmsPostLoginReq(url: String, offerIdList: List<String>): LiveData<OmniResponseHandler<PostLoginCmsResp>> =
        post(CMS_POST_LOGIN, mapOf("url" to url, "offerIdList" to offerIdList), PostLoginCmsResp::class.java)

    /**
     * maxBanner is a String and is sent as given, not as a number.
     */
    fun cmsPreLoginReq(url: String, maxBanner: String): LiveData<OmniResponseHandler<PreLoginCmsResp>> =
        post(CMS_PRE_LOGIN, mapOf("url" to url, "maxBanner" to maxBanner), PreLoginCmsResp::class.java)

    companion object {
        const val CMS_POST_LOGIN = "CmsPostLogin"
        const val CMS_PRE_LOGIN = "CmsPreLogin"
    }
}
