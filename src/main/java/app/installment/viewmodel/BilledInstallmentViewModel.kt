/*
 * Gives the statement-instalment confirm screen two streams, the notes and the apply result, which
 * the getters expose read-only. loadNotes and applyInstallment each add the repo's LiveData as a
 * source of the matching MediatorLiveData. Every response then goes, with that target, to
 * postResponse from OmniViewModel.
 */
package app.installment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.billed.BilledNotesData
import com.lorsatix.cardplus.tw.data.repo.installment.billed.BilledInstallmentConfirmRepo

/** Confirming a statement instalment: the screen's notes and the application. */
class BilledInstallmentViewModel(private val repo: BilledInstallmentConfirmRepo?) : OmniViewModel() {
    private val notes = MediatorLiveData<BilledNotesData>()
    private val applyResult = MediatorLiveData<OmniHeaderGenericResponse>()

    fun getNotesData(): LiveData<BilledNotesData> = notes

    fun getApplyResult(): LiveData<OmniHeaderGenericResponse> = applyResult

    fun loadNotes(noteType: String, isLogin: Boolean) {
        // With a null repo nothing loads, and the notes stream never gets a value.
        repo?.let { notes.addSource(it.getNotes(noteType, isLogin)) { response -> postResponse(notes, response) } }
    }

    fun applyInstallment(planId: String?, amount: String?, ccNo: String, fixedAmount: String?, months: String?,
                         interestRate: String?, maxSSBIAmount: String?) {
        // Each call adds one more source, and no source is removed, so those added by earlier
        // calls stay attached.
        repo?.let {
            applyResult.addSource(it.applyInstallment(planId, amount, ccNo, fixedAmount, months, interestRate, maxSSBIAmount)) { response ->
                postResponse(applyResult, response)
            }
        }
    }
}
