/*
 * Builds each request from a service name, a body map or null, and the response class, then hands
 * them to the inherited post and returns its LiveData of the wrapped response. The methods keep no
 * state of their own.
 */
package com.lorsatix.cardplus.tw.data.repo.bill

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.bill.BillDetailsResponse
import com.lorsatix.cardplus.tw.data.model.bill.EStatementEnrollData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.model.bill.UserHistoricalStatementDateData
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * E-statements: signing up for them (card and personal-loan statements), and the card statements'
 * list, dates and transactions.
 */
class EBillApplicationRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /** Each flag "Y" asks for that kind of e-statement. */
    fun enrollEStatementFlag(eSTMTFlag: String, plSTMTFlag: String): LiveData<OmniResponseHandler<EStatementEnrollData>> =
        post(ENROLL_E_STATEMENT, mapOf("eSTMTFlag" to eSTMTFlag, "plSTMTFlag" to plSTMTFlag), EStatementEnrollData::class.java)

    /**
     * loginFlag goes into the body as a Boolean, not as a "Y"/"N" string like the enrollment
     * flags.
     */
    fun getOneTimeTokenData(loginFlag: Boolean): LiveData<OmniResponseHandler<GetOneTimeTokenData>> =
        post(GET_ONE_TIME_TOKEN, mapOf("loginFlag" to loginFlag), GetOneTimeTokenData::class.java)

    /**
     * Uses the service name kept in ElectronicBillRepo, so this method and
     * ElectronicBillRepo.getBill call the same service and parse into the same class. Changing
     * that constant changes both.
     */
    fun getBill(): LiveData<OmniResponseHandler<ElectronicBillData>> =
        post(ElectronicBillRepo.GET_E_BILL, null, ElectronicBillData::class.java)

    /**
     * Sends a null body, like getBill.
     */
    fun getStatementDates(): LiveData<OmniResponseHandler<UserHistoricalStatementDateData>> =
        post(GET_STATEMENT_DATES, null, UserHistoricalStatementDateData::class.java)

    /** The transactions of the statement of that date (yyyyMMdd); an empty date asks for the unbilled ones. */
    fun getBillDetails(statementDate: String): LiveData<OmniResponseHandler<BillDetailsResponse>> =
        post(GET_BILL_DETAILS, mapOf("statementDate" to statementDate), BillDetailsResponse::class.java)

    /**
     * Service names passed to post; as public constants, other code can refer to them by name.
     */
    companion object {
        const val ENROLL_E_STATEMENT = "EnrollEStatement"
        const val GET_ONE_TIME_TOKEN = "GetOneTimeToken"
        const val GET_STATEMENT_DATES = "GetStatementDates"
        const val GET_BILL_DETAILS = "GetBillDetails"
    }
}
