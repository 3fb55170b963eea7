/*
 * Fetches one statement PDF by passing a caller-supplied string to the GetEBillPDF service.
 */
package com.lorsatix.cardplus.tw.data.repo.bill

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.bill.EbillStatementPDFData
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** A statement's PDF, by the data a statement list gives for it. */
class PDFReaderRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * data is sent unchanged under the body key "data"; this method neither checks nor decodes it.
     */
    fun getPDF(data: String): LiveData<OmniResponseHandler<EbillStatementPDFData>> =
        post(GET_E_BILL_PDF, mapOf("data" to data), EbillStatementPDFData::class.java)

    companion object {
        const val GET_E_BILL_PDF = "GetEBillPDF"
    }
}
