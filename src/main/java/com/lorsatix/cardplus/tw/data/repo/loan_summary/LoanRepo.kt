/*
 * Wraps each personal-loan request in one post call that returns LiveData. The requests cover the
 * disclaimer notice, convenience-store barcodes, the CASA account, e-statements and their
 * download, payments from an own account or another bank, and transaction history. All methods
 * except getCASAAccount take a LinkedHashMap that the caller fills and that is passed on
 * unchanged, so the keys each API reads are set outside this class.
 */
package com.lorsatix.cardplus.tw.data.repo.loan_summary

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAAccountData
import com.lorsatix.cardplus.tw.data.model.loan_summary.ConvenienceStoreBarcodeData
import com.lorsatix.cardplus.tw.data.model.loan_summary.DownloadEStatementData
import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatementData
import com.lorsatix.cardplus.tw.data.model.loan_summary.LoanTransactionHistory
import com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/** A personal loan's payments (own account, convenience store, other bank), statements, history and disclaimer. */
class LoanRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /** The disclaimer is a notice: map carries its noteType. */
    fun getDisclaimerData(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<GetNoticeData>> =
        post(NoteRepo.GET_NOTE, map, GetNoticeData::class.java)

    /**
     * The API name behind GET_LOAN_BARCODES is GetLoanConvenienceStoreBarcodes, not the constant's
     * shorter name.
     */
    fun getConvenienceStoreBarcodes(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<ConvenienceStoreBarcodeData>> =
        post(GET_LOAN_BARCODES, map, ConvenienceStoreBarcodeData::class.java)

    /**
     * The only call here without parameters, so post gets null.
     */
    fun getCASAAccount(): LiveData<OmniResponseHandler<CASAAccountData>> = post(GET_CASA_ACCOUNT, null, CASAAccountData::class.java)

    /**
     * Uses a separate API from getEStatement's, with its own response class.
     */
    fun downloadEStatementFile(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<DownloadEStatementData>> =
        post(DOWNLOAD_LOAN_E_STATEMENT, map, DownloadEStatementData::class.java)

    fun getEStatement(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<EStatementData>> =
        post(GET_LOAN_E_STATEMENT, map, EStatementData::class.java)

    /**
     * Own-account payment and other-bank payment use different API names but read into the same
     * TransferLoanPayment class.
     */
    fun transferLoanPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<TransferLoanPayment>> =
        post(TRANSFER_LOAN_PAYMENT, map, TransferLoanPayment::class.java)

    /**
     * This is not the card-bill initiateOtherBankPayment of PaymentServiceRepo, which uses a
     * different API name and response class.
     */
    fun initiateOtherBankPayment(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<TransferLoanPayment>> =
        post(LOAN_OTHER_BANK_PAYMENT, map, TransferLoanPayment::class.java)

    fun getLoanTransactionHistory(map: LinkedHashMap<String, Any>): LiveData<OmniResponseHandler<LoanTransactionHistory>> =
        post(GET_LOAN_TRANSACTION_HISTORY, map, LoanTransactionHistory::class.java)

    /**
     * API names handed to post. Their values, not the constant names, are what is sent.
     */
    companion object {
        const val GET_LOAN_BARCODES = "GetLoanConvenienceStoreBarcodes"
        const val GET_CASA_ACCOUNT = "GetCASAAccount"
        const val DOWNLOAD_LOAN_E_STATEMENT = "DownloadLoanEStatement"
        const val GET_LOAN_E_STATEMENT = "GetLoanEStatement"
        const val TRANSFER_LOAN_PAYMENT = "TransferLoanPayment"
        const val LOAN_OTHER_BANK_PAYMENT = "LoanOtherBankPayment"
        const val GET_LOAN_TRANSACTION_HISTORY = "GetLoanTransactionHistory"
    }
}
