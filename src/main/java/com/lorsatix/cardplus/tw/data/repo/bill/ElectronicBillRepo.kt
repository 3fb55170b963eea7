package com.lorsatix.cardplus.tw.data.repo.bill

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** The card e-statements, and the statements of cards and loans migrated from the former bank. */
class ElectronicBillRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    fun getBill(): LiveData<OmniResponseHandler<ElectronicBillData>> = post(GET_E_BILL, null, ElectronicBillData::class.java)

    /** statementType "CITI-CC-STMT" for cards, "CITI-PL-STMT" for personal loans. */
    fun getCitiBill(statementType: String): LiveData<OmniResponseHandler<CitiEStatementData>> =
        post(GET_CITI_E_STATEMENT, mapOf("statementType" to statementType), CitiEStatementData::class.java)

    companion object {
        const val GET_E_BILL = "GetEBill"
        const val GET_CITI_E_STATEMENT = "GetCitiEStatement"
    }
}
