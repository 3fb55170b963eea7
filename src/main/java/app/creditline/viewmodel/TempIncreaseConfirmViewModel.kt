/*
 * Fetches the credit-limit terms and submits a credit-line case for a temporary limit increase,
 * and exposes each result through a MediatorLiveData. Each request method attaches the LiveData
 * returned by TemporaryIncreaseConfirmationRepo as a source. When that source emits, a companion
 * handler passes the response to handleResponse, and both the success and the error callback post
 * resultData.data to the matching mediator. Observers therefore receive the response body whether
 * the call succeeded or failed, and must inspect it themselves. onCleared posts null to both
 * mediators.
 */
package app.creditline.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import app.viewmodel.OmniViewModel.ResponseListener2
import com.lorsatix.cardplus.tw.data.model.setting.creditline.CreditLineCaseSubmitResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLimitTermsResponse
import com.lorsatix.cardplus.tw.data.repo.creditline.TemporaryIncreaseConfirmationRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.util.LogUtil

open class TempIncreaseConfirmViewModel(private val repo: TemporaryIncreaseConfirmationRepo) :
    OmniViewModel() {
    /**
     * Only the companion handler posts to this private mediator, and termsResult exposes the same
     * instance to observers.
     */
    private val creditLimitTermsResult = MediatorLiveData<GetCreditLimitTermsResponse>()
    val termsResult: MediatorLiveData<GetCreditLimitTermsResponse>
        get() = creditLimitTermsResult

    /**
     * Filled only by onCaseSubmitResult and read through submitResult.
     */
    private val caseSubmitResult = MediatorLiveData<CreditLineCaseSubmitResponse>()
    val submitResult: MediatorLiveData<CreditLineCaseSubmitResponse>
        get() = caseSubmitResult

    /**
     * termsTypeList and loginFlag go to the repo unchanged. The result reaches termsResult only
     * while it has an active observer, because MediatorLiveData observes its sources only when it
     * is active itself.
     */
    fun fetchCreditLimitTerms(termsTypeList: List<String>, loginFlag: Boolean) {
        LogUtil.debug("TempIncreaseConfirmVM", "getCreditLimitTermsList()")
        creditLimitTermsResult.addSource(
            repo.getCreditLimitTermsList(termsTypeList, loginFlag)
        ) { resultData -> onCreditLimitTermsResult(this@TempIncreaseConfirmViewModel, resultData) }
    }

    /**
     * caseNo may be null and is passed to the repo unchanged.
     */
    fun submitCreditLineCase(caseNo: String?) {
        caseSubmitResult.addSource(
            repo.getCreditLineCaseSubmit(caseNo)
        ) { resultData -> onCaseSubmitResult(this@TempIncreaseConfirmViewModel, resultData) }
    }

    public override fun onCleared() {
        super.onCleared()
        // postValue delivers the null later on the main thread, so observers still attached at
        // that point see null instead of the last response.
        creditLimitTermsResult.postValue(null)
        caseSubmitResult.postValue(null)
    }

    companion object {
        /**
         * These static handlers receive the ViewModel explicitly and write to its private
         * mediators. Success and error post the same object, so an observer cannot tell the two
         * apart just by whether a value arrives.
         */
        private fun onCreditLimitTermsResult(
            viewModel: TempIncreaseConfirmViewModel,
            resultData: OmniResponseHandler<GetCreditLimitTermsResponse>
        ) {
            viewModel.handleResponse(resultData, object : ResponseListener2() {
                override fun onSuccess() {
                    LogUtil.debug(
                        "TempIncreaseConfirmVM",
                        "onSuccess() " + (resultData.data as GetCreditLimitTermsResponse?)?.bodyData?.termList?.get(
                            0
                        )?.termsUrl
                    )
                    viewModel.creditLimitTermsResult.postValue(resultData.data)
                }

                override fun onError() {
                    LogUtil.debug(
                        "TempIncreaseConfirmVM",
                        "onError() " + (resultData.data as GetCreditLimitTermsResponse?)?.bodyData
                    )
                    viewModel.creditLimitTermsResult.postValue(resultData.data)
                }
            })
        }

        private fun onCaseSubmitResult(
            viewModel: TempIncreaseConfirmViewModel,
            resultData: OmniResponseHandler<CreditLineCaseSubmitResponse>
        ) {
            viewModel.handleResponse(resultData, object : ResponseListener2() {
                override fun onSuccess() {
                    LogUtil.debug(
                        "TempIncreaseConfirmVM",
                        "onSuccess() " + (resultData.data as CreditLineCaseSubmitResponse?)?.body?.caseStatus
                    )
                    viewModel.caseSubmitResult.postValue(resultData.data)
                }

                override fun onError() {
                    LogUtil.debug("TempIncreaseConfirmVM", "onError() " + resultData.data)
                    viewModel.caseSubmitResult.postValue(resultData.data)
                }
            })
        }
    }
}
