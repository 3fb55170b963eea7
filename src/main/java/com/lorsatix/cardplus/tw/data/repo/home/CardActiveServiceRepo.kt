package com.lorsatix.cardplus.tw.data.repo.home

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.model.home.PreLoginCardActiveData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * Card activation: a logged-in customer's card (after a one-time token for the activation), a card
 * before login (ID, card, valid-thru month, birth date), and the home landing that shows the cards'
 * new state.
 */
class CardActiveServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun activeCreditCard(body: Map<String, Any>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(ACTIVE_CREDIT_CARD, body, OmniHeaderGenericResponse::class.java)

    fun activeCreditCardForPreLogin(body: Map<String, Any>): LiveData<OmniResponseHandler<PreLoginCardActiveData>> =
        post(ACTIVE_PRE_LOGIN_CARD, body, PreLoginCardActiveData::class.java)

    fun createUserMemberWithCardActive(body: Map<String, Any>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CREATE_USER_MEMBER_WITH_CARD_ACTIVE, body, OmniHeaderGenericResponse::class.java)

    /** A token that lets the session make the transaction targetTxID once. */
    fun getOneTimeToken(loginFlag: Boolean, targetTxID: String): LiveData<OmniResponseHandler<GetOneTimeTokenData>> =
        post(GET_ONE_TIME_TOKEN, mapOf("loginFlag" to loginFlag, "targetTxID" to targetTxID), GetOneTimeTokenData::class.java)

    fun getHomeLandingInfo(): LiveData<OmniResponseHandler<HomeLandingInfo>> = post(HOME_LANDING, null, HomeLandingInfo::class.java)

    companion object {
        const val ACTIVE_CREDIT_CARD = "ActiveCreditCard"
        const val ACTIVE_PRE_LOGIN_CARD = "ActivePreLoginCard"
        const val CREATE_USER_MEMBER_WITH_CARD_ACTIVE = "CreateUserMemberWithCardActive"
        const val GET_ONE_TIME_TOKEN = "GetOneTimeToken"
        const val HOME_LANDING = "HomeLanding"
    }
}
