/*
 * Sends a statement instalment application and fetches the notice for the confirmation screen.
 * Each method wraps one post call and returns its LiveData.
 */
package com.lorsatix.cardplus.tw.data.repo.installment.billed

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.billed.BilledNotesData
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Applying for a statement instalment, and the confirmation screen's notice. */
class BilledInstallmentConfirmRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Calls the same GetNote API as the other notice methods, but reads the reply into
     * BilledNotesData.
     */
    fun getNotes(noteType: String, isLogin: Boolean): LiveData<OmniResponseHandler<BilledNotesData>> =
        post(NoteRepo.GET_NOTE, mapOf("noteType" to noteType, "loginFlag" to isLogin), BilledNotesData::class.java)

    /**
     * Each parameter goes under the key of its own name. Only ccNo is non-null; the others may be
     * null and stay in the map as null values. Amounts and rates are strings that the caller
     * formats.
     */
    fun applyInstallment(planId: String?, amount: String?, ccNo: String, fixedAmount: String?, months: String?,
                         interestRate: String?, maxSSBIAmount: String?): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(APPLY_STATEMENT_INSTALLMENT, mapOf("planId" to planId, "amount" to amount, "ccNo" to ccNo, "fixedAmount" to fixedAmount,
            "months" to months, "interestRate" to interestRate, "maxSSBIAmount" to maxSSBIAmount), OmniHeaderGenericResponse::class.java)

    companion object {
        const val APPLY_STATEMENT_INSTALLMENT = "ApplyStatementInstallment"
    }
}
