/*
 * Backs e-statement enrollment and the card summary's e-statement tab. Each request method
 * attaches a repository LiveData as a source of its MediatorLiveData result. Each response from
 * that source goes to the inherited postResponse together with that result. A successful
 * e-statement list with nothing to show starts a second request, for the statement dates.
 * buildErrorMessage separately maps failed-request codes to a title and message pair in
 * errorMessage. onCleared resets only the enrollment and one-time-token results.
 */
package ebill.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.BillDetailsResponse
import com.lorsatix.cardplus.tw.data.model.bill.EStatementEnrollData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.model.bill.UserHistoricalStatementDateData
import com.lorsatix.cardplus.tw.data.model.bill.ErrorMessageForEStatmentData
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.repo.bill.EBillApplicationRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardSummaryPage
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil

open class EStatementViewModel(private val repo: EBillApplicationRepo) : OmniViewModel() {

    private var eStatementEnrollResult: MediatorLiveData<EStatementEnrollData?> = MediatorLiveData()
    private var oneTimeTokenResult: MediatorLiveData<GetOneTimeTokenData?> = MediatorLiveData()

    fun getEStatementEnrollResult(): MediatorLiveData<EStatementEnrollData?> {
        return eStatementEnrollResult
    }

    fun getOneTimeTokenResult(): MediatorLiveData<GetOneTimeTokenData?> {
        return oneTimeTokenResult
    }

    private val errorMessage = ObservableField<ErrorMessageForEStatmentData>()

    fun getErrorMessage(): ObservableField<ErrorMessageForEStatmentData> {
        return errorMessage
    }

    fun enrollEStatement(eSTMTFlag: String, plSTMTFlag: String) {
        // Earlier sources are not removed here, so they stay attached to eStatementEnrollResult
        // alongside this one.
        eStatementEnrollResult.addSource(repo.enrollEStatementFlag(eSTMTFlag, plSTMTFlag)) {
            handleEnrollResponse(this, it)
        }
    }

    fun fetchOneTimeToken(loginFlag: Boolean) {
        oneTimeTokenResult.addSource(repo.getOneTimeTokenData(loginFlag)) {
            handleOneTimeTokenResponse(this, it)
        }
    }

    /**
     * The view model is passed in explicitly; the response and its target LiveData are handed to
     * the inherited postResponse.
     */
    private fun handleEnrollResponse(ebillApplicationViewModel: EStatementViewModel, response: OmniResponseHandler<EStatementEnrollData>) {
        ebillApplicationViewModel.postResponse(ebillApplicationViewModel.eStatementEnrollResult, response)
    }

    private fun handleOneTimeTokenResponse(ebillApplicationViewModel: EStatementViewModel, response: OmniResponseHandler<GetOneTimeTokenData>) {
        ebillApplicationViewModel.postResponse(ebillApplicationViewModel.oneTimeTokenResult, response)
    }

    // The card summary's e-statement tab (imported there as viewmodel.EStatementViewModel): the
    // e-statement list, the statement dates and each date's transactions.
    private val electronicBillResult = MediatorLiveData<ElectronicBillData>()
    private val statementDateResult = MediatorLiveData<UserHistoricalStatementDateData>()
    private val billDetailsResult = MediatorLiveData<BillDetailsResponse>()
    private val errorCode = ObservableField<String>()

    fun electronicBillData(): LiveData<ElectronicBillData> = electronicBillResult

    fun statementDateData(): LiveData<UserHistoricalStatementDateData> = statementDateResult

    fun billDetailsData(): LiveData<BillDetailsResponse> = billDetailsResult

    /** The return code of the last call that failed. */
    fun errorCode(): ObservableField<String> = errorCode

    /**
     * Loads the e-statement list; a customer without e-statements to list (not signed up, or none
     * yet) gets the statement dates, for this and last month's transactions, instead.
     */
    fun loadEStatement() {
        // postResponse runs before the date check, so the list result is posted whether or not
        // dates are loaded next.
        electronicBillResult.addSource(repo.getBill()) { response ->
            postResponse(electronicBillResult, response)
            val bills = response.data?.electronicBillResponse
            // Example: a SUCCESS with statmFlag "N" loads dates, and so does a SUCCESS with flag
            // "Y" and an empty list. A SUCCESS without electronicBillResponse gives a null list,
            // which isNullOrEmpty counts as empty, so it loads dates too. Any other status never
            // loads dates.
            if (response.omniResponseStatus == OmniResponseStatus.SUCCESS && (bills?.statmFlag == "N" || bills?.electronicBillList.isNullOrEmpty())) {
                statementDateResult.addSource(repo.getStatementDates()) { postResponse(statementDateResult, it) }
            }
        }
    }

    /** Loads the transactions of the statement of that date (yyyyMMdd); no date loads the unbilled ones. */
    fun fetchBillDetails(statementDate: String?) {
        // A null date is sent to the repository as an empty string.
        billDetailsResult.addSource(repo.getBillDetails(statementDate ?: "")) { postResponse(billDetailsResult, it) }
    }

    fun submitAaSN(aaSN: String?) {
        AATaggingCardSummaryPage.submitAaSN(aaSN)
    }

    // M9901 marks a failed credit card request, M9905 a failed personal loan request
    fun buildErrorMessage(errorList: ArrayList<String>) {
        // The check for both codes must come first; otherwise ["M9901","M9905"] would stop at the
        // M9905 branch and report the credit card side as successful.
        if (errorList.contains("M9901") && errorList.contains("M9905")) {
            errorMessage.set(
                ErrorMessageForEStatmentData(
                    OmniApplication.mContext.getString(R.string.electronic_bill_application),
                    OmniApplication.mContext.getString(R.string.campaign_result_textdown_fail)
                )
            )
        }else if (errorList.contains("M9905")) {
            errorMessage.set(
                ErrorMessageForEStatmentData(
                    OmniApplication.mContext.getString(R.string.cc_estatement_success),
                    OmniApplication.mContext.getString(R.string.pl_estatement_fail)
                )
            )
        }else if (errorList.contains("M9901")) {
            // With only M9901 and a status flag of "NA", a generic try-later message replaces the
            // personal loan success message.
            if (ActivityUiUtil.getStatusFlag(OmniApplication.mContext) == "NA"){
                errorMessage.set(
                    ErrorMessageForEStatmentData(
                        OmniApplication.mContext.getString(R.string.application_unsuccessful),
                        OmniApplication.mContext.getString(R.string.pls_try_later)
                    )
                )
            } else {
                errorMessage.set(
                    ErrorMessageForEStatmentData(
                        OmniApplication.mContext.getString(R.string.pl_estatement_success),
                        OmniApplication.mContext.getString(R.string.cc_estatement_fail)
                    )
                )
            }

        }else{
            // Any list holding neither code, including an empty one, gets the same title and
            // message as when both fail.
            errorMessage.set(
                ErrorMessageForEStatmentData(
                    OmniApplication.mContext.getString(R.string.electronic_bill_application),
                    OmniApplication.mContext.getString(R.string.campaign_result_textdown_fail)
                )
            )
        }
    }

    /**
     * The tab's results, errorCode and errorMessage keep their values here.
     */
    override fun onCleared() {
        eStatementEnrollResult.value = null
        oneTimeTokenResult.value = null
        super.onCleared()
    }
}
