/*
 * Relays the payment schedule, the repayment answer and the tenure terms from two optional
 * repositories into three public MediatorLiveData; a method whose repository is null requests
 * nothing. The schedule and the terms go through postResponse. The repayment answer goes through
 * handleResponse and is wrapped in an Event.
 */
package viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.PaymentScheduleData
import com.lorsatix.cardplus.tw.data.repo.installment.InstallmentHomeRepo
import com.lorsatix.cardplus.tw.data.repo.installment.unbilled.UnbilledInstallmentChooseRepo
import com.lorsatix.cardplus.tw.util.Event

/** Putting chosen unbilled transactions into a plan: the payment per period, the schedule, the tenure terms. */
class UnbilledInstallmentViewModel(
    private val repo: UnbilledInstallmentChooseRepo?,
    private val homeRepo: InstallmentHomeRepo? = null
) : OmniViewModel() {
    val termsResponse = MediatorLiveData<InstallmentTermsUrlData>()
    val paymentScheduleResponse = MediatorLiveData<PaymentScheduleData>()
    val repaymentDataResponse = MediatorLiveData<Event<UnBilledInstallmentRepaymentData?>>()

    fun fetchPaymentSchedule(ccID: String, transactionNo: String, planId: String) {
        repo?.let { paymentScheduleResponse.addSource(it.getPaymentSchedule(ccID, transactionNo, planId)) { response -> postResponse(paymentScheduleResponse, response) } }
    }

    fun submitInstallmentRequest(params: Map<String, String?>) {
        repo?.let {
            val call = it.getRepaymentSchedule(params)
            repaymentDataResponse.addSource(call) { response ->
                handleResponse(response, object : ResponseListener2() {
                    // Success and error both post Event(response.data), so an observer gets the
                    // answer's data, possibly null, either way and has to tell the outcome from
                    // it.
                    override fun onSuccess() = repaymentDataResponse.postValue(Event(response.data))

                    override fun onError() = repaymentDataResponse.postValue(Event(response.data))
                })
            }
        }
    }

    fun fetchTenureTerms(loginFlag: Boolean, termType: String) {
        homeRepo?.let { termsResponse.addSource(it.getTermsUrl(loginFlag, termType)) { response -> postResponse(termsResponse, response) } }
    }

    /** The terms page is open: a view made again later does not open it once more. */
    fun markTermsViewed() {
        // Set synchronously, so call this on the main thread. Observers receive null and must skip
        // it, and a later fetchTenureTerms answer puts a value back.
        termsResponse.value = null
    }
}
