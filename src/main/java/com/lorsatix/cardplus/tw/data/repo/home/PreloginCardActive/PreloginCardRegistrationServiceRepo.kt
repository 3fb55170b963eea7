/*
 * Fetches, before login, the notice and the terms address that a card registration screen shows.
 * Each method hands the inherited post an API name, a two-key parameter map and the response
 * class, and returns its LiveData. Neither method keeps state, so they can be called in either
 * order.
 */
package com.lorsatix.cardplus.tw.data.repo.home.PreloginCardActive

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The notice and the terms a card registration before login shows. */
class PreloginCardRegistrationServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Uses the shared GetNote API. A null noteType is put into the map as a null value.
     */
    fun callGetNotice(noteType: String?, isLogin: Boolean): LiveData<OmniResponseHandler<GetNoticeData>> =
        post(NoteRepo.GET_NOTE, mapOf("noteType" to noteType, "loginFlag" to isLogin), GetNoticeData::class.java)

    /**
     * Sends termType's code rather than the enum itself, under the key termType.
     */
    fun getTermsUrl(termType: TermType, isLogin: Boolean): LiveData<OmniResponseHandler<RegisterTermsUrlData>> =
        post(CitiOnboardingRepo.GET_TERMS_URL, mapOf("termType" to termType.code, "loginFlag" to isLogin), RegisterTermsUrlData::class.java)
}
