/*
 * Keeps the loan screens' state in one private MediatorLiveData per result, each exposed read-only
 * through a LiveData getter, with every value wrapped in Event. Fetch methods ask LoanRepo for a
 * LiveData of OmniResponseHandler, attach it as a source and pass each emission to a private
 * handler. That handler runs handleResponse from OmniViewModel, whose listener callbacks post the
 * response data to the matching field. Setter methods write values the caller already holds
 * straight into their fields without a request. onCleared queues a reset value for every field.
 */
package app.loan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.home.LoanProductData
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAAccountData
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData
import com.lorsatix.cardplus.tw.data.model.loan_summary.ConvenienceStoreBarcodeData
import com.lorsatix.cardplus.tw.data.model.loan_summary.DownloadEStatementData
import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatementData
import com.lorsatix.cardplus.tw.data.model.loan_summary.LoanTransactionHistory
import com.lorsatix.cardplus.tw.data.model.loan_summary.OtherBankLoanData
import com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.repo.loan_summary.LoanRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.util.Event

/**
 * The class and several getters are open, so a subclass can replace what observers read. The repo
 * passed at construction is the only source of fetched data.
 */
open class LoanViewModel(
    private val repo: LoanRepo
) : OmniViewModel() {

    /**
     * A private mutable holder that callers read through loanProductLiveData, which returns this
     * same instance typed as LiveData, so only this class can write to it. Every field below uses
     * the same pairing.
     */
    private val loanProductData = MediatorLiveData<Event<LoanProductData?>>()
    open val loanProductLiveData: LiveData<Event<LoanProductData?>>
        get() = loanProductData

    private val loanTransactionHistoryData = MediatorLiveData<Event<LoanTransactionHistory?>>()
    val loanTransactionHistoryLiveData: LiveData<Event<LoanTransactionHistory?>>
        get() = loanTransactionHistoryData

    private val convenienceStoreBarcodeData = MediatorLiveData<Event<ConvenienceStoreBarcodeData?>>()
    open val convenienceStoreBarcodeLiveData: LiveData<Event<ConvenienceStoreBarcodeData?>>
        get() = convenienceStoreBarcodeData

    /**
     * Holds a flag rather than response data. It is written only by setLoanByOtherBank and is
     * reset to false, not null, in onCleared.
     */
    private val loanByOtherBankData = MediatorLiveData<Event<Boolean?>>()
    open val loanByOtherBankLiveData: LiveData<Event<Boolean?>>
        get() = loanByOtherBankData

    private val otherBankLoanData = MediatorLiveData<Event<OtherBankLoanData?>>()
    open val otherBankLoanLiveData: LiveData<Event<OtherBankLoanData?>>
        get() = otherBankLoanData

    private val casaAccountData = MediatorLiveData<Event<CASAAccountData?>>()
    val casaAccountLiveData: LiveData<Event<CASAAccountData?>>
        get() = casaAccountData

    private val casaData = MediatorLiveData<Event<CASAData?>>()
    open val casaLiveData: LiveData<Event<CASAData?>>
        get() = casaData

    private val disclaimerData = MediatorLiveData<Event<GetNoticeData?>>()
    val disclaimerLiveData: LiveData<Event<GetNoticeData?>>
        get() = disclaimerData

    /**
     * Shared by transferLoan and initiateOtherBankPayment, so observers get both kinds of result
     * here and cannot tell from the field which request produced a value.
     */
    private val transferLoanData = MediatorLiveData<Event<TransferLoanPayment?>>()
    open val transferLoanLiveData: LiveData<Event<TransferLoanPayment?>>
        get() = transferLoanData

    private val eStatementData = MediatorLiveData<Event<EStatementData?>>()
    val eStatementLiveData: LiveData<Event<EStatementData?>>
        get() = eStatementData

    private val downloadEStatementData = MediatorLiveData<Event<DownloadEStatementData?>>()
    open val downloadEStatementLiveData: LiveData<Event<DownloadEStatementData?>>
        get() = downloadEStatementData

    /**
     * mapParam goes to the repo unchanged, so its entries and their insertion order are whatever
     * the caller built.
     */
    fun fetchDisclaimer(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.getDisclaimerData(mapParam)
        // Each fetch adds the repo's returned LiveData as a new source and removes it once it has
        // delivered its result, so a repeated call does not leave earlier sources attached.
        // MediatorLiveData
        // throws IllegalArgumentException if the same LiveData instance is added again with a
        // different observer, and every call here passes a new lambda.
        disclaimerData.addSource<OmniResponseHandler<GetNoticeData>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) disclaimerData.removeSource(apiCall)
            // Runs for every emission, including LOADING ones that keep the source attached. Which
            // listener callback runs for each status is decided by handleResponse in
            // OmniViewModel.
            onDisclaimerRetrieved(this@LoanViewModel, handler)
        }
    }

    fun fetchConvenienceStoreBarcodes(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.getConvenienceStoreBarcodes(mapParam)
        // Uses the same pattern as fetchDisclaimer: attach, detach on any non-LOADING status,
        // forward. The other fetch methods repeat it with their own repo call and field.
        convenienceStoreBarcodeData.addSource<OmniResponseHandler<ConvenienceStoreBarcodeData>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) convenienceStoreBarcodeData.removeSource(apiCall)
            onConvenienceStoreBarcodesRetrieved(this@LoanViewModel, handler)
        }
    }

    fun fetchCasaAccount(
    ) {
        // Takes no parameters, so the repo call alone decides which account data is requested.
        val apiCall = repo.getCASAAccount()
        casaAccountData.addSource<OmniResponseHandler<CASAAccountData>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) casaAccountData.removeSource(apiCall)
            onCasaAccountRetrieved(this@LoanViewModel, handler)
        }
    }

    /**
     * Only starts the repo request and routes its result into downloadEStatementData, as the other
     * fetch methods do.
     */
    fun downloadEStatementFile(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.downloadEStatementFile(mapParam)
        downloadEStatementData.addSource<OmniResponseHandler<DownloadEStatementData>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) downloadEStatementData.removeSource(apiCall)
            onDownloadEStatementRetrieved(this@LoanViewModel, handler)
        }
    }

    /**
     * The four setters use setValue, which applies at once and must be called on the main thread.
     * Each call wraps the value, null included, in a new Event, even when it equals the current
     * one.
     */
    fun setCasaData(
        casaData: CASAData?
    ) {
        this.casaData.setValue(Event(casaData))
    }

    fun setOtherBankLoanData(
        otherBankData: OtherBankLoanData?
    ) {
        this.otherBankLoanData.setValue(Event(otherBankData))
    }

    fun setLoanProductData(
        loanProductData: LoanProductData?
    ) {
        this.loanProductData.setValue(Event(loanProductData))
    }

    /**
     * The parameter is non-null, so this setter never stores a null flag even though the LiveData
     * type allows one.
     */
    fun setLoanByOtherBank(
        loanByOtherBank: Boolean
    ) {
        this.loanByOtherBankData.setValue(Event(loanByOtherBank))
    }

    fun fetchEStatement(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.getEStatement(mapParam)
        eStatementData.addSource<OmniResponseHandler<EStatementData>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) eStatementData.removeSource(apiCall)
            onEStatementRetrieved(this@LoanViewModel, handler)
        }
    }

    fun transferLoan(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.transferLoanPayment(mapParam)
        transferLoanData.addSource<OmniResponseHandler<TransferLoanPayment>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) transferLoanData.removeSource(apiCall)
            onTransferLoanRetrieved(this@LoanViewModel, handler)
        }
    }

    fun initiateOtherBankPayment(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.initiateOtherBankPayment(mapParam)
        // Writes into transferLoanData just as transferLoan does. If both requests are in flight,
        // each response is posted as it arrives, so the one that finishes last is the value left
        // in the field.
        transferLoanData.addSource<OmniResponseHandler<TransferLoanPayment>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) transferLoanData.removeSource(apiCall)
            // Has its own handler, though that handler posts to the same field in the same way as
            // onTransferLoanRetrieved.
            onOtherBankPaymentRetrieved(this@LoanViewModel, handler)
        }
    }

    fun fetchLoanTransactionHistory(
        mapParam: LinkedHashMap<String, Any>
    ) {
        val apiCall = repo.getLoanTransactionHistory(mapParam)
        loanTransactionHistoryData.addSource<OmniResponseHandler<LoanTransactionHistory>>(apiCall) { handler ->
            if (handler.omniResponseStatus != OmniResponseStatus.LOADING) loanTransactionHistoryData.removeSource(apiCall)
            onLoanTransactionHistoryRetrieved(this@LoanViewModel, handler)
        }
    }

    /**
     * These resets use postValue, so they are queued to the main thread and applied after this
     * method returns. Any observer still attached then receives Event(null).
     */
    override fun onCleared() {
        super.onCleared()
        loanProductData.postValue(Event(null))
        loanTransactionHistoryData.postValue(Event(null))
        casaAccountData.postValue(Event(null))
        convenienceStoreBarcodeData.postValue(Event(null))
        casaData.postValue(Event(null))
        disclaimerData.postValue(Event(null))
        transferLoanData.postValue(Event(null))
        eStatementData.postValue(Event(null))
        downloadEStatementData.postValue(Event(null))
        otherBankLoanData.postValue(Event(null))
        // Resetting to false rather than null leaves observers of loanByOtherBankLiveData with a
        // definite flag after clearing.
        loanByOtherBankData.postValue(Event(false))
    }

    // Both outcomes publish the response data to the same LiveData.
    private fun onConvenienceStoreBarcodesRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<ConvenienceStoreBarcodeData>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            // Error and success look the same to observers, so a failed call can only be
            // recognised from the posted contents. The nullable cast lets a missing handler.data
            // through as Event(null).
            override fun onError() {
                viewModel.convenienceStoreBarcodeData.postValue(Event(handler.data as ConvenienceStoreBarcodeData?))
            }

            override fun onSuccess() {
                viewModel.convenienceStoreBarcodeData.postValue(Event(handler.data as ConvenienceStoreBarcodeData?))
            }
        }
    )

    /**
     * Each call site passes this@LoanViewModel as viewModel, so viewModel.casaAccountData is this
     * instance's own field. Every handler below follows the same pattern.
     */
    private fun onCasaAccountRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<CASAAccountData>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                // Unlike the setters, the callbacks use postValue, which works from whatever
                // thread handleResponse calls them on. The value reaches observers on a later
                // main-thread pass.
                viewModel.casaAccountData.postValue(Event(handler.data as CASAAccountData?))
            }

            override fun onSuccess() {
                viewModel.casaAccountData.postValue(Event(handler.data as CASAAccountData?))
            }
        }
    )

    private fun onDisclaimerRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<GetNoticeData>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                viewModel.disclaimerData.postValue(Event(handler.data as GetNoticeData?))
            }

            override fun onSuccess() {
                viewModel.disclaimerData.postValue(Event(handler.data as GetNoticeData?))
            }
        }
    )

    private fun onEStatementRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<EStatementData>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                // Posts to a separate field from downloadEStatementData, so listing statements and
                // downloading one never overwrite each other.
                viewModel.eStatementData.postValue(Event(handler.data as EStatementData?))
            }

            override fun onSuccess() {
                viewModel.eStatementData.postValue(Event(handler.data as EStatementData?))
            }
        }
    )

    private fun onTransferLoanRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<TransferLoanPayment>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                viewModel.transferLoanData.postValue(
                    Event(
                        handler.data as TransferLoanPayment?
                    )
                )
            }

            override fun onSuccess() {
                viewModel.transferLoanData.postValue(
                    Event(
                        handler.data as TransferLoanPayment?
                    )
                )
            }
        }
    )

    private fun onLoanTransactionHistoryRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<LoanTransactionHistory>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                // Each emission replaces the whole history value, and no earlier result is merged
                // in here.
                viewModel.loanTransactionHistoryData.postValue(
                    Event(
                        handler.data as LoanTransactionHistory?
                    )
                )
            }

            override fun onSuccess() {
                viewModel.loanTransactionHistoryData.postValue(
                    Event(
                        handler.data as LoanTransactionHistory?
                    )
                )
            }
        }
    )

    private fun onOtherBankPaymentRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<TransferLoanPayment>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                // Posts into transferLoanData, the field that onTransferLoanRetrieved also writes.
                viewModel.transferLoanData.postValue(
                    Event(
                        handler.data as TransferLoanPayment?
                    )
                )
            }

            override fun onSuccess() {
                viewModel.transferLoanData.postValue(
                    Event(
                        handler.data as TransferLoanPayment?
                    )
                )
            }
        }
    )

    private fun onDownloadEStatementRetrieved(
        viewModel: LoanViewModel,
        handler: OmniResponseHandler<DownloadEStatementData>
    ) = viewModel.handleResponse(
        handler,
        object : OmniViewModel.ResponseListener2() {
            override fun onError() {
                // Both callbacks post to downloadEStatementData, which onCleared resets to
                // Event(null) like the other response fields.
                viewModel.downloadEStatementData.postValue(Event(handler.data as DownloadEStatementData?))
            }

            override fun onSuccess() {
                viewModel.downloadEStatementData.postValue(Event(handler.data as DownloadEStatementData?))
            }
        }
    )
}
