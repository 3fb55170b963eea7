/*
 * Fetches instalment notices, reads and changes the automatic-instalment setting, creates an
 * instalment and lists past ones. Every method is one post call with an API name, a parameter map
 * or null, and a response class, and it returns post's LiveData. The class holds no state between
 * calls.
 */
package com.lorsatix.cardplus.tw.data.repo.installment.history

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.history.InstallmentHistoryData
import com.lorsatix.cardplus.tw.data.model.installment.setting.InstallmentSetupData
import com.lorsatix.cardplus.tw.data.model.installment.setting.UpdateAutoInstalmentData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The instalment screens' notices, the automatic-instalment setting, new instalments and their history. */
class InstallmentHistoryServiceRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Sends the same GetNote request with loginFlag as the lost-card and pre-login notice calls. A
     * null noteType stays in the map as null.
     */
    fun getNotice(noteType: String?, isLogin: Boolean): LiveData<OmniResponseHandler<GetNoticeData>> =
        post(NoteRepo.GET_NOTE, mapOf("noteType" to noteType, "loginFlag" to isLogin), GetNoticeData::class.java)

    /**
     * No parameters, so post gets null.
     */
    fun retrievesAutoInstalmentSetup(): LiveData<OmniResponseHandler<InstallmentSetupData>> =
        post(GET_AUTO_INSTALMENT_SETUP, null, InstallmentSetupData::class.java)

    /** status "A" sets up, "M" modifies, "D" deletes the setting. */
    fun updateAutoInstallmentSetup(status: String, thresholdAmount: String?, instalmentTenure: String?, interestRate: String?,
                                   sbiInterestRate: String?, sbiPlan: String?): LiveData<OmniResponseHandler<UpdateAutoInstalmentData>> =
        post(UPDATE_AUTO_INSTALMENT_SETUP, mapOf("status" to status, "thresholdAmount" to thresholdAmount,
            "instalmentTenure" to instalmentTenure, "interestRate" to interestRate, "sbiInterestRate" to sbiInterestRate,
            "sbiPlan" to sbiPlan), UpdateAutoInstalmentData::class.java)

    /**
     * The caller builds the whole request. mapParam is passed on unchanged, so its keys must
     * already be the ones the CreateInstalment API reads.
     */
    fun createInstalment(mapParam: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CREATE_INSTALMENT, mapParam, OmniHeaderGenericResponse::class.java)

    /**
     * Takes no parameters, like the setup read above.
     */
    fun getInstallmentHistory(): LiveData<OmniResponseHandler<InstallmentHistoryData>> =
        post(GET_INSTALLMENT_HISTORY, null, InstallmentHistoryData::class.java)

    /**
     * These are the API names for post. The two setup names spell Instalment with one l and the
     * history name spells it with two; the values are sent exactly as written.
     */
    companion object {
        const val GET_AUTO_INSTALMENT_SETUP = "GetAutoInstalmentSetup"
        const val UPDATE_AUTO_INSTALMENT_SETUP = "UpdateAutoInstalmentSetup"
        const val CREATE_INSTALMENT = "CreateInstalment"
        const val GET_INSTALLMENT_HISTORY = "GetInstallmentHistory"
    }
}
