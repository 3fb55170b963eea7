/*
 * Reads which statement amounts can be put into instalments, and the payment schedule for an
 * amount on a chosen plan. Both calls go through the inherited post and return its LiveData
 * without keeping state.
 */
package com.lorsatix.cardplus.tw.data.repo.installment.billed

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementInstallmentData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementPaymentScheduleData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** Statement instalments: what the statement allows, and the schedule of an amount on a plan. */
class BilledInstallmentChooseRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Takes no parameters, so post gets null instead of a map.
     */
    fun getInstallmentData(): LiveData<OmniResponseHandler<RetrievesStatementInstallmentData>> =
        post(GET_STATEMENT_INSTALLMENT, null, RetrievesStatementInstallmentData::class.java)

    /**
     * All three values are nullable strings passed as given. maxAmount travels under the key
     * maxSSBIAmount.
     */
    fun getPaymentSchedule(planId: String?, amount: String?, maxAmount: String?): LiveData<OmniResponseHandler<RetrievesStatementPaymentScheduleData>> =
        post(GET_STATEMENT_PAYMENT_SCHEDULE, mapOf("planId" to planId, "amount" to amount, "maxSSBIAmount" to maxAmount),
            RetrievesStatementPaymentScheduleData::class.java)

    /**
     * API names handed to post. Changing a value changes the request that is sent.
     */
    companion object {
        const val GET_STATEMENT_INSTALLMENT = "GetStatementInstallment"
        const val GET_STATEMENT_PAYMENT_SCHEDULE = "GetStatementPaymentSchedule"
    }
}
