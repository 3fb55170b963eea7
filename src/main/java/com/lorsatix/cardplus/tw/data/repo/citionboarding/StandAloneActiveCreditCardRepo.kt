package com.lorsatix.cardplus.tw.data.repo.citionboarding

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Stand-alone activation: a card by its number and valid-thru month, without logging in. */
class StandAloneActiveCreditCardRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /** Activates the card {ccNO, expDate, nID}; the answer tells whether it was active already. */
    fun activateCard(body: Map<String, Any?>): LiveData<OmniResponseHandler<CardActiveResponseData>> =
        post(STAND_ALONE_ACTIVATE_CARD, body, CardActiveResponseData::class.java)

    companion object {
        const val STAND_ALONE_ACTIVATE_CARD = "StandAloneActivateCard"
    }
}
