/*
 * Holds the LiveData for the instalment-choice screens and fills each one by relaying a repository
 * call into it through OmniViewModel's postResponse. Each fetch method uses one repository. The
 * two optional repositories default to null, and a call whose repository is null requests nothing
 * and leaves its LiveData unchanged. The getters hand the holders out as read-only LiveData, so
 * only this class sets their values.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementInstallmentData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementPaymentScheduleData
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.repo.installment.InstallmentHomeRepo
import com.lorsatix.cardplus.tw.data.repo.installment.billed.BilledInstallmentChooseRepo
import com.lorsatix.cardplus.tw.data.repo.systemsetting.SystemSettingRepo

/** Choosing an instalment: the statement's limits and plans, a schedule, terms pages and settings. */
class InstallmentViewModel(
    private val repo: BilledInstallmentChooseRepo?,
    private val homeRepo: InstallmentHomeRepo? = null,
    private val systemSettingRepo: SystemSettingRepo? = null
) : OmniViewModel() {
    /**
     * Every fetch call adds one more source to its holder and none is removed, so answers to
     * earlier calls keep arriving into the same holder.
     */
    private val installment = MediatorLiveData<RetrievesStatementInstallmentData>()
    private val paymentSchedule = MediatorLiveData<RetrievesStatementPaymentScheduleData>()
    private val termsUrl = MediatorLiveData<InstallmentTermsUrlData>()
    private val systemSetting = MediatorLiveData<SystemSettingData>()

    fun installmentLiveData(): LiveData<RetrievesStatementInstallmentData> = installment

    fun paymentScheduleLiveData(): LiveData<RetrievesStatementPaymentScheduleData> = paymentSchedule

    fun termsUrlLiveData(): LiveData<InstallmentTermsUrlData> = termsUrl

    fun systemSettingData(): LiveData<SystemSettingData> = systemSetting

    fun fetchInstallmentData() {
        repo?.let { installment.addSource(it.getInstallmentData()) { response -> postResponse(installment, response) } }
    }

    /**
     * planId, amount and maxAmount reach the repository unchanged, nulls included.
     */
    fun submitInstallment(planId: String?, amount: String?, maxAmount: String?) {
        repo?.let { paymentSchedule.addSource(it.getPaymentSchedule(planId, amount, maxAmount)) { response -> postResponse(paymentSchedule, response) } }
    }

    /**
     * A view model built with only repo has no homeRepo, so this does nothing.
     */
    fun fetchTermsUrl(loginFlag: Boolean, termType: String) {
        homeRepo?.let { termsUrl.addSource(it.getTermsUrl(loginFlag, termType)) { response -> postResponse(termsUrl, response) } }
    }

    /** All settings (paraName "") or one; the bank knows the device by its session. */
    fun requestSystemSettings(deviceId: String?, paraName: String) {
        systemSettingRepo?.let { systemSetting.addSource(it.getSystemSetting(true, paraName)) { response -> postResponse(systemSetting, response) } }
    }
}
