/*
 * Asks for the schedule of chosen unbilled transactions on a plan. getPaymentSchedule sends the
 * card id, the comma-separated references under the key transactionReference, and the plan.
 * getRepaymentSchedule takes a map that the caller has already built.
 */
package com.lorsatix.cardplus.tw.data.repo.installment.unbilled

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.PaymentScheduleData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Chosen unbilled transactions on a plan: the payment per period, and the month-by-month schedule. */
class UnbilledInstallmentChooseRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /** transactionNo is the transactions' references, comma-separated. */
    fun getPaymentSchedule(ccID: String, transactionNo: String, planId: String): LiveData<OmniResponseHandler<PaymentScheduleData>> =
        post(GET_PAYMENT_SCHEDULE, mapOf("ccID" to ccID, "transactionReference" to transactionNo, "planId" to planId),
            PaymentScheduleData::class.java)

    /**
     * params goes to post unchanged, so its keys and any null values are the caller's choice.
     */
    fun getRepaymentSchedule(params: Map<String, String?>): LiveData<OmniResponseHandler<UnBilledInstallmentRepaymentData>> =
        post(GET_REPAYMENT_SCHEDULE, params, UnBilledInstallmentRepaymentData::class.java)

    /**
     * API names for post: one for the payment per period, one for the month-by-month schedule.
     */
    companion object {
        const val GET_PAYMENT_SCHEDULE = "GetPaymentSchedule"
        const val GET_REPAYMENT_SCHEDULE = "GetRepaymentSchedule"
    }
}
