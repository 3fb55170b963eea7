/*
 * Holds the state of the temporary credit-limit increase input screen and sends the save request.
 * saveCreditData must run first: it stores the case record from the bank and the limit figures,
 * and saveCreditLineData reads that lateinit record. As the user edits, onCreditLimitChanged,
 * onCreditPurposeChanged and handleEmptyCreditLimit update the entered amount, the purpose and the
 * error flags that the view observes. isEnableNextButton uses those inputs to decide whether both
 * are acceptable. saveCreditLineData attaches the repo's LiveData to saveCreditInfoResult, and its
 * companion handler posts the response body on both success and error.
 */
package app.creditline.viewmodel

import android.annotation.SuppressLint
import android.text.Editable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.OmniViewModel
import app.viewmodel.OmniViewModel.ResponseListener2
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse.CreditLineResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.SaveCreditInfoResponse
import com.lorsatix.cardplus.tw.data.repo.creditline.TemporaryIncreaseInputRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil

open class TempIncreaseInputViewModel(private val repo: TemporaryIncreaseInputRepo) :
    OmniViewModel() {
    /**
     * Only saveCreditData sets this, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCreditInfo: CreditLineResponse
    private val creditLineInfoResult = MediatorLiveData<GetCreditLineInfoResponse>()

    /**
     * The view observes these error flags, and a value of true shows the error. onCleared resets
     * all three to false.
     */
    val creditLimitExceedError = MutableLiveData<Boolean>()
    val creditLimitEmptyError = MutableLiveData<Boolean>()
    val creditPurposeError = MutableLiveData<Boolean>()
    private var increasedCreditLimit = MutableLiveData<Long>()
    private val creditPurposeText = MutableLiveData<String>()
    val creditPurposeLiveData = MutableLiveData<String>()
    /**
     * Holds the last non-empty purpose. onCreditPurposeChanged never sets it back to empty; only
     * onCleared does.
     */
    private var creditPurpose = ""
    /**
     * These limit figures come from saveCreditData. Each starts at 0 and keeps its previous value
     * when the matching argument is null.
     */
    private var currentCreditLimit: Long? = 0
    private var maxTempCreditLimit: Long? = 0
    private var remainingLimit: Long? = 0
    private var addCreditLimitFromCurrent: Long? = 0
    /**
     * isEnableNextButton reads this plain copy of increasedCreditLimit, and onCleared resets it to
     * 0.
     */
    private var increasedCreditLimitValue: Long? = 0
    private var increasedAmount = ""
    private var jobTitle = ""
    private var companyName = ""
    private var companyTelephone = ""
    /**
     * Sent as the jcic flag in the save request. Nothing here changes it from true.
     */
    private var jcicFlag = true
    private val saveCreditInfoResult = MediatorLiveData<SaveCreditInfoResponse>()
    fun getSaveCreditInfoResult(): MediatorLiveData<SaveCreditInfoResponse> {
        return saveCreditInfoResult
    }

    /**
     * Acts only when the field is empty after FormatUtil.getFormattedStringWithoutComma processes
     * it. Gaining focus hides the empty error and losing focus shows it. A non-empty field leaves
     * the flag as it is.
     */
    fun handleEmptyCreditLimit(hasFocus: Boolean, limit: String) {
        LogUtil.debug("TempIncreaseInputVM", "handleEmptyCreditLimit() hasFocus: $hasFocus  limit: $limit")
        if (FormatUtil.getFormattedStringWithoutComma(limit).isNullOrEmpty()) {
            if (hasFocus) {
                creditLimitEmptyError.postValue(false)
            } else {
                creditLimitEmptyError.postValue(true)
            }
        }
    }

    fun onCreditLimitChanged(text: Editable?) {
        // toLongOrNull returns null for text that is not a whole number or that overflows Long.
        val creditLimit =
            FormatUtil.getFormattedStringWithoutComma(text.toString())?.toLongOrNull()
        LogUtil.debug(
            "TempIncreaseInputVM",
            "onCreditLimitChanged() " + creditLimit + "   CreditLimit: " + creditLimit
        )
        isEnableNextButton()
        // A null parse leaves the previous amount in place, so clearing the field does not reset
        // increasedCreditLimitValue to 0.
        if (creditLimit != null) {
            increasedCreditLimit.setValue(creditLimit)
            increasedCreditLimitValue = creditLimit
        }
    }

    @SuppressLint("BinaryOperationInTimber")
    fun isEnableNextButton(): Boolean {
        LogUtil.debug(
            "TempIncreaseInputVM",
            "isEnableNextButton()" +
                    "increasedCreditLimit: " + increasedCreditLimitValue + "  creditPurpose:  " + creditPurpose + " " +
                    "creditLimitEmptyError: " + creditLimitEmptyError.value + " creditLimitExceedError:  " + creditLimitExceedError.value +
                    "" + "creditPurposeError: ${creditPurposeError.value}"
        )
        // Returns true only when the amount is non-null and at least 1000, which also rules out 0,
        // and a purpose is stored. For example, 999 with a purpose gives false, 1000 with a
        // purpose gives true, and 5000 with no purpose gives false.
        return (increasedCreditLimitValue != null && increasedCreditLimitValue != 0L) &&
                creditPurpose.isNotEmpty() && (increasedCreditLimitValue!! >= 1000 && creditPurpose.isNotEmpty())
    }

    fun saveCreditData(
        currentCreditLimit: String?,
        remainingLimit: String?,
        maxTempCreditLimit: String?,
        addCreditLimitFromCurrent: String?,
        creditData: CreditLineResponse
    ) {
        LogUtil.debug(
            "TempIncreaseInputVM",
            "saveCreditData() currentCreditLimit: " + currentCreditLimit + "  remainingLimit: " + remainingLimit +
                    "  addCreditLimitFromCurrent: " + addCreditLimitFromCurrent
        )
        // toLong throws NumberFormatException for text that is not a plain whole number, such as
        // "1,000".
        currentCreditLimit?.let {
            this.currentCreditLimit = it.toLong()
        }
        maxTempCreditLimit?.let {
            this.maxTempCreditLimit = it.toLong()
        }
        remainingLimit?.let {
            this.remainingLimit = it.toLong()
        }
        addCreditLimitFromCurrent?.let {
            this.addCreditLimitFromCurrent = it.toLong()
        }
        // This must run before saveCreditLineData, which reads caseNo, areaCode and extension from
        // this record.
        mCreditInfo = creditData
        // The employment details that the save request sends are the case's, as the bank gave them.
        companyName = creditData.companyName ?: ""
        companyTelephone = creditData.companyTel ?: ""
        jobTitle = creditData.jobTitle ?: ""
    }

    /**
     * The request sends increasedAmount and increasePurpose as the caller gives them, together
     * with the stored case fields and employment details. Nothing in this method checks those two
     * values.
     */
    fun saveCreditLineData(increasedAmount: String, increasePurpose: String) {
        LogUtil.debug("TempIncreaseInputVM", "saveCreditLineData() caseNo: ${mCreditInfo.caseNo}  Company name: ${companyName}  Company Telephone: ${companyTelephone} Area Code: ${mCreditInfo.areaCode}" +
                "Extension : ${mCreditInfo.extension}Increased Amount: ${this.increasedAmount} Jcic Flag: $jcicFlag Increase Purpose: ${increasePurpose}" +
                "job title: $jobTitle")
        // Each call attaches another source to the mediator, and the response reaches observers of
        // getSaveCreditInfoResult through onSaveCreditInfoResult.
        saveCreditInfoResult.addSource(
            repo.saveCreditLineInfo(
                mCreditInfo.caseNo, companyName, companyTelephone, mCreditInfo.areaCode,
                mCreditInfo.extension, increasedAmount, increasePurpose, jcicFlag, jobTitle
            )
        ) { resultData -> onSaveCreditInfoResult(this@TempIncreaseInputViewModel, resultData) }
    }

    /**
     * Resets the error flags to false and the values to null or empty. postValue delivers these
     * later on the main thread, so observers still attached at that point see the reset state.
     */
    public override fun onCleared() {
        creditLimitExceedError.postValue(false)
        creditPurposeText.postValue(null)
        creditLineInfoResult.postValue(null)
        increasedCreditLimit.postValue(null)
        creditPurposeLiveData.postValue(null)
        creditLimitEmptyError.postValue(false)
        creditPurposeError.postValue(false)
        creditPurpose = ""
        increasedCreditLimitValue = 0
        saveCreditInfoResult.postValue(null)
        super.onCleared()
    }

    /**
     * There are three cases. Empty input with no stored purpose sets creditPurposeLiveData to ""
     * and shows the error. Empty input after a purpose was stored hides the error and keeps that
     * purpose. Non-empty input is stored, copied to creditPurposeLiveData, and hides the error. So
     * typing "travel" and then clearing the field leaves creditPurpose as "travel".
     */
    fun onCreditPurposeChanged(purpose: String) {
        if (purpose.isEmpty()) {
            if (creditPurpose.isEmpty()) {
                this.creditPurposeLiveData.postValue("")
                creditPurposeError.postValue(true)
            } else {
                creditPurposeError.postValue(false)
            }
        } else {
            this.creditPurposeLiveData.postValue(purpose)
            creditPurposeError.postValue(false)
            creditPurpose = purpose
        }
    }

    companion object {
        /**
         * Success and error both post resultData.data, so an observer gets the response body
         * either way and must read it to tell the outcome.
         */
        private fun onSaveCreditInfoResult(
            viewModel: TempIncreaseInputViewModel,
            resultData: OmniResponseHandler<SaveCreditInfoResponse>
        ) {
            viewModel.handleResponse(resultData, object : ResponseListener2() {
                override fun onSuccess() {
                    LogUtil.debug("TempIncreaseInputVM", "onSuccess()")
                    viewModel.saveCreditInfoResult.postValue(resultData.data)
                }

                override fun onError() {
                    LogUtil.debug("TempIncreaseInputVM", "onError() : " + resultData.data)
                    viewModel.saveCreditInfoResult.postValue(resultData.data)
                }
            })
        }
    }
}
