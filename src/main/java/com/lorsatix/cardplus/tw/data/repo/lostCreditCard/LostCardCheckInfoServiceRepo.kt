package com.lorsatix.cardplus.tw.data.repo.lostCreditCard

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.LostCardInfoData
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The lost-card calls: a card's details and mailing address, the screens' notices, the report. */
class LostCardCheckInfoServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /** A notice by type; isLogin asks it as the logged-in customer. */
    fun getNotice(noteType: String, isLogin: Boolean): LiveData<OmniResponseHandler<GetNoticeData>> =
        post(NoteRepo.GET_NOTE, mapOf("noteType" to noteType, "loginFlag" to isLogin), GetNoticeData::class.java)

    fun getCardInfo(cardNo: String?): LiveData<OmniResponseHandler<LostCardInfoData>> =
        post(GET_LOST_CARD_INFO, mapOf("cardNo" to cardNo), LostCardInfoData::class.java)

    /** reportType "1" reports the card lost, "2" also asks for a new card by mail. */
    fun reportLostCard(cardNo: String?, reportType: String): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(REPORT_LOST_CARD, mapOf("cardNo" to cardNo, "reportType" to reportType), OmniHeaderGenericResponse::class.java)

    companion object {
        const val GET_LOST_CARD_INFO = "GetLostCardInfo"
        const val REPORT_LOST_CARD = "ReportLostCard"
    }
}
