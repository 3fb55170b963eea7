package app.creditcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation
import com.lorsatix.cardplus.tw.data.repo.citionboarding.StandAloneActiveCreditCardRepo
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.DateUtils
import com.lorsatix.cardplus.tw.util.ValidateUtil

/**
 * Stand-alone activation (StandAloneCreditCardFragment): checks the typed card number, valid-thru
 * month and PIN, each code being "success", "not validated" or the message to show, and sends the
 * card to the bank. A dataValidationCode of "not validated" marks the fields as not checked yet.
 */
class StandAloneCreditCardViewModel(private val repo: StandAloneActiveCreditCardRepo) : OmniViewModel() {
    private val validation = CardInfoValidation(NOT_VALIDATED, NOT_VALIDATED, NOT_VALIDATED)
    private val cardInfoValidation = MutableLiveData<CardInfoValidation>()
    private val cardActiveResult = MediatorLiveData<CardActiveResponseData>()
    private val creditCardInfo = StandAloneCreditCardInfo()

    fun getCardInfoValidation(): LiveData<CardInfoValidation> = cardInfoValidation

    fun getCardActiveResult(): LiveData<CardActiveResponseData> = cardActiveResult

    fun getCreditCardInfo(): StandAloneCreditCardInfo = creditCardInfo

    /** Checks the card number alone; the other codes keep their last values. */
    fun validateCardNumber(cardNumber: String, dataValidationCode: String) {
        validation.cardNumberValidationCode = numberCode(cardNumber, dataValidationCode)
        cardInfoValidation.value = validation
    }

    fun validateCardValidity(expDate: String, dataValidationCode: String) {
        validation.cardExpiryVaidationCode = expiryCode(expDate, dataValidationCode)
        cardInfoValidation.value = validation
    }

    fun validateCardInfo(cardNumber: String, expDate: String, pin: String, dataValidationCode: String) {
        validation.cardNumberValidationCode = numberCode(cardNumber, dataValidationCode)
        validation.cardExpiryVaidationCode = expiryCode(expDate, dataValidationCode)
        validation.cardPinValidationCode = code(dataValidationCode, pin, R.string.error_text_card_pin_empty,
            pin.matches(Regex("[0-9]{4}")), R.string.error_text_card_pin_incorrect)
        cardInfoValidation.value = validation
    }

    private fun numberCode(cardNumber: String, dataValidationCode: String) =
        code(dataValidationCode, cardNumber, R.string.error_text_card_number_empty,
            ValidateUtil.checkCreditCardNumber(OmniApplication.mContext, cardNumber, false), R.string.error_text_card_number_incorrect)

    /** A valid-thru month must be MM/YY and not past. */
    private fun expiryCode(expDate: String, dataValidationCode: String) =
        code(dataValidationCode, expDate, R.string.error_text_card_validity_empty,
            DateUtils.checkEffectiveDate(OmniApplication.mContext, expDate, false) && DateUtils.checkEffectiveDateMMYY(expDate),
            R.string.error_text_card_validity_incorrect)

    private fun code(dataValidationCode: String, text: String, emptyRes: Int, valid: Boolean, incorrectRes: Int) = when {
        dataValidationCode == NOT_VALIDATED -> NOT_VALIDATED
        text.isEmpty() -> OmniApplication.mContext.getString(emptyRes)
        valid -> SUCCESS
        else -> OmniApplication.mContext.getString(incorrectRes)
    }

    /** Sends {ccNO, expDate, nID}; the answer, success or not, goes to getCardActiveResult. */
    fun activateCard(body: Map<String, Any?>) {
        val result = repo.activateCard(body)
        cardActiveResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    cardActiveResult.value = it.data
                }

                override fun onSuccess() {
                    cardActiveResult.value = it.data
                }
            })
        }
    }

    /** For tagging: the flow's user type, and the card's name and logo once the bank has named them. */
    fun getUserType(): String = USER_TYPE

    fun getCardName(): String? = cardActiveResult.value?.cardActiveResponse?.ccDesc

    fun getCardType(): String? = cardActiveResult.value?.cardActiveResponse?.ccLogo

    /** The fragment's view is gone: its next view starts with no check and no answer. */
    public override fun onCleared() {
        super.onCleared()
        cardInfoValidation.value = null
        cardActiveResult.value = null
    }

    companion object {
        const val SUCCESS = "success"
        const val NOT_VALIDATED = "not validated"
        const val USER_TYPE = "standalone"
    }
}
