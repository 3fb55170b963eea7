package app.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.NoteDataResponse
import com.lorsatix.cardplus.tw.data.model.base.OTPResponse
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.citionboarding.CardStatusData
import com.lorsatix.cardplus.tw.data.model.citionboarding.ESEnrollStatusInfo
import com.lorsatix.cardplus.tw.data.model.citionboarding.SystemBulletinPreLoginResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserRegisterInfo
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.SystemTimeResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.waitingroom.CFWaitingRoomResponse
import com.lorsatix.cardplus.tw.data.model.register.CreateUserMemberData
import com.lorsatix.cardplus.tw.data.model.register.IdentityDifferentiateData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.model.register.VerifyUserCodeData
import com.lorsatix.cardplus.tw.data.model.register.response.CardActivationData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.DateUtils
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.ValidateUtil
import java.util.Calendar
import java.util.LinkedHashMap
import app.viewmodel.OmniViewModel

/**
 * Holds onboarding and login state. Most fetch methods attach the repo result as a source of the
 * matching mediator and pass the response data along on both the error and success paths, so
 * observers must read the data itself to tell a failure from a success.
 */
class CitiOnboardingViewModel(private val repo: CitiOnboardingRepo) : OmniViewModel() {

    val nidValidFlag = MutableLiveData<Boolean>()

    private val nidErrorMessage = MutableLiveData<String>("")
    val birthdayValidFlag = MutableLiveData<Boolean>()

    private val cardActiveStatus = MediatorLiveData<CardActiveResponseData>()
    private val registerTermsUrl = MediatorLiveData<RegisterTermsUrlData>()
    private val identityDifferentiate = MediatorLiveData<IdentityDifferentiateData>()
    val identityErrorStatus = MediatorLiveData<OmniResponseStatus>()
    val createUserErrorStatus = MediatorLiveData<OmniResponseStatus>()
    val systemSetting = MediatorLiveData<SystemSettingData>()

    val cardInfoValidationLiveData = MutableLiveData<CardInfoValidation>()
    /**
     * Starts as three "not validated" values until a validator or markCardAlreadyActivated runs.
     */
    private val cardInfoValidation = CardInfoValidation("not validated", "not validated", "not validated")

    private val validationFlag = MediatorLiveData<Boolean>()

    val verifyUserCodeResult = MediatorLiveData<VerifyUserCodeData>()
    val cardActivationResult = MediatorLiveData<CardActivationData>()

    var userInfo = UserInfoDao()
    val otpResponse = MediatorLiveData<OTPResponse>()
    val verifyOtpResponse = MediatorLiveData<OmniHeaderGenericResponse>()
    val noteDataResponse = MediatorLiveData<NoteDataResponse>()
    val oneTimeTokenData = MediatorLiveData<GetOneTimeTokenData>()
    var pendingTxId: String? = ""
    val createUserMemberResult = MediatorLiveData<CreateUserMemberData>()
    var maskedId = ""
    var otpToken = ""
    val systemTimeResult = MediatorLiveData<SystemTimeResponseData>()
    val loginResult = MediatorLiveData<LoginResponseData>()
    val changeUserDeviceResult = MediatorLiveData<OmniHeaderGenericResponse>()
    val cancelPassResult = MediatorLiveData<OmniHeaderGenericResponse>()
    val systemBulletinResult = MediatorLiveData<SystemBulletinPreLoginResponse>()
    val userRegisterInfo = UserRegisterInfo()
    val esEnrollStatusInfo = ESEnrollStatusInfo()
    var savedUserCode = ""
    var birthDate = ""
    var identityNumber = ""
    var birthDateStr = ""

    private val progressState = MutableLiveData<Boolean>()
    /**
     * These start as true, so they read as valid until a setter passes false.
     */
    private val cardNumberValidFlag = MutableLiveData<Boolean>(true)
    private val cardExpiryValidFlag = MutableLiveData<Boolean>(true)
    private val termsAcceptedFlag = MutableLiveData<Boolean>(true)

    private val dateTimeText = MutableLiveData<String>("")
    val cardStatusData = MutableLiveData<CardStatusData>()
    val cardActiveLiveData = MutableLiveData<CardActiveResponseData>()
    val onboardingWaitingRoom = MediatorLiveData<CFWaitingRoomResponse>()
    val loginWaitingRoom = MediatorLiveData<CFWaitingRoomResponse>()
    val cardStatusResult = MediatorLiveData<CardStatusData>()

    val nidValidLiveData: LiveData<Boolean>
        get() = nidValidFlag

    val nidErrorMessageLiveData: LiveData<String>
        get() = nidErrorMessage

    val birthdayValidLiveData: LiveData<Boolean>
        get() = birthdayValidFlag

    val cardExpiryValidLiveData: LiveData<Boolean>
        get() = cardExpiryValidFlag

    val cardNumberValidLiveData: LiveData<Boolean>
        get() = cardNumberValidFlag

    val termsAcceptedLiveData: LiveData<Boolean>
        get() = termsAcceptedFlag

    val dateTimeLiveData: LiveData<String>
        get() = dateTimeText

    /**
     * This getter and cardActiveStatusLiveData both return cardActiveStatus.
     */
    val cardActiveResult: MediatorLiveData<CardActiveResponseData>
        get() = cardActiveStatus

    val cardActiveStatusLiveData: MediatorLiveData<CardActiveResponseData>
        get() = cardActiveStatus

    val registerTermsUrlData: MediatorLiveData<RegisterTermsUrlData>
        get() = registerTermsUrl

    val identityDifferentiateData: MediatorLiveData<IdentityDifferentiateData>
        get() = identityDifferentiate

    val systemBulletinLiveData: MediatorLiveData<SystemBulletinPreLoginResponse>
        get() = systemBulletinResult

    val systemTimeLiveData: MediatorLiveData<SystemTimeResponseData>
        get() = systemTimeResult

    val cancelPassLiveData: MediatorLiveData<OmniHeaderGenericResponse>
        get() = cancelPassResult

    val loginResultLiveData: MediatorLiveData<LoginResponseData>
        get() = loginResult

    val changeUserDeviceLiveData: MediatorLiveData<OmniHeaderGenericResponse>
        get() = changeUserDeviceResult

    val progressLiveData: LiveData<Boolean>
        get() = progressState

    /**
     * Resolves through progressLiveData to progressState.
     */
    val progressStateLiveData: LiveData<Boolean>
        get() = progressLiveData

    /**
     * Values below 10 get a leading zero, e.g. 7 becomes "07" and 12 stays "12".
     */
    private fun padTwoDigits(date: Int): String {
        return if (date < 10) "0$date" else date.toString()
    }

    /**
     * The two sentinel codes are checked before the date, so "not validated" or "VALIDATION_FAIL"
     * decides the result whatever the date holds. A date must pass both checkEffectiveDate and
     * checkEffectiveDateMMYY to get "success". The result goes only into cardInfoValidation, and
     * callers publish it.
     */
    private fun validateCardExpiry(date: String?, dataValidationCode: String?) {
        when {
            // The stored code is either a sentinel ("not validated", "success") or a localized
            // message. Observers should treat any other value as text to show.
            dataValidationCode == "not validated" -> cardInfoValidation.cardExpiryVaidationCode = "not validated"
            dataValidationCode == "VALIDATION_FAIL" -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_incorrect)
            date.isNullOrEmpty() -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_empty)
            DateUtils.checkEffectiveDate(date!!) -> {
                val effectiveDate = DateUtils.checkEffectiveDateMMYY(date)
                if (effectiveDate) cardInfoValidation.cardExpiryVaidationCode = "success" else cardInfoValidation.cardExpiryVaidationCode =
                    OmniApplication.mContext.resources
                        .getString(R.string.error_text_card_validity_incorrect)

            }
            else -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_incorrect)
        }
    }

    /**
     * Same order as validateCardExpiry: the sentinel codes first, then empty input, then
     * checkCreditCardNumber.
     */
    private fun validateCardNumber(creditCardNumber: String?, dataValidationCode: String?) {
        when {
            dataValidationCode == "not validated" -> cardInfoValidation.cardNumberValidationCode = "not validated"
            dataValidationCode == "VALIDATION_FAIL" -> cardInfoValidation.cardNumberValidationCode =
                OmniApplication.mContext.resources
                    .getString(R.string.error_text_card_number_incorrect)
            creditCardNumber.isNullOrEmpty() -> cardInfoValidation.cardNumberValidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_number_empty)
            ValidateUtil.checkCreditCardNumber(creditCardNumber!!) -> cardInfoValidation.cardNumberValidationCode = "success"
            else -> cardInfoValidation.cardNumberValidationCode =
                OmniApplication.mContext.resources
                    .getString(R.string.error_text_card_number_incorrect)
        }
    }

    /**
     * An empty string means the terms were accepted. Any other value is the message to show.
     */
    private fun validateTermsAndConditions(isTermsAndConditions: Boolean) {
        cardInfoValidation.termsAndConditionsErrorCode = when {
            isTermsAndConditions -> ""
            else -> OmniApplication.mContext.getString(R.string.error_text_terms_and_conditions)
        }
    }

    fun fetchSysBulletin() {
        val result = repo.sysBulletin
        systemBulletinResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    systemBulletinResult.l(it.data)
                }

                override fun onSuccess() {
                    systemBulletinResult.l(it.data)
                }
            })
        }
    }

    fun verifyOtp(txID: String?, otp: String?, opaque: String?) {
        val result = repo.verifyOtp(false, txID, otp, opaque)
        verifyOtpResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    verifyOtpResponse.l(it.data)
                }

                override fun onSuccess() {
                    verifyOtpResponse.l(it.data)
                }
            })
        }
    }

    fun checkLoginWaitingRoom() {
        val result = repo.checkForLoginWaitingRoom()
        loginWaitingRoom.addSource(result) { response ->
            postResponse(loginWaitingRoom, response)
        }
    }

    fun verifyUserId(userCode: String?) {
        val result = repo.verifyUserId(userCode)
        verifyUserCodeResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    verifyUserCodeResult.l(it.data)
                }

                override fun onSuccess() {
                    verifyUserCodeResult.l(it.data)
                }
            })
        }
    }

    fun checkOnBoardingWaitingRoom() {
        val result = repo.checkForOnBoardingWaitingRoom()
        onboardingWaitingRoom.addSource(result) { response ->
            postResponse(onboardingWaitingRoom, response)
        }
    }

    fun fetchSystemSetting(loginFlag: Boolean, paraName: String) {
        val result = repo.getSystemSetting(loginFlag, paraName)
        systemSetting.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    systemSetting.l(it.data)
                }

                override fun onSuccess() {
                    systemSetting.l(it.data)
                }
            })
        }
    }

    /**
     * On error, a response that carries omniHeaderValueResponse goes to createUserMemberResult.
     * Otherwise only the response status goes to createUserErrorStatus, so observers need both.
     */
    fun createUserMember(userInfoDao: UserInfoDao?) {
        val result = repo.createUserMember(userInfoDao)
        createUserMemberResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    if (it.data?.omniHeaderValueResponse != null) {
                        createUserMemberResult.l(it.data)
                    } else {
                        createUserErrorStatus.l(it.omniResponseStatus)
                    }
                }

                override fun onSuccess() {
                    createUserMemberResult.l(it.data)
                }
            })
        }
    }

    fun doLogin(mapParam: LinkedHashMap<String, Any>, bioUpgraded: String?) {
        val result = repo.doLogin(mapParam, bioUpgraded)
        loginResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    loginResult.l(it.data)
                }

                override fun onSuccess() {
                    loginResult.l(it.data)
                }
            })
        }
    }

    fun fetchSystemTime(mapParam: LinkedHashMap<String, Any>) {
        val result = repo.getSystemTime(mapParam)
        systemTimeResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    systemTimeResult.l(it.data)
                }

                override fun onSuccess() {
                    systemTimeResult.l(it.data)
                }
            })
        }
    }

    /**
     * cardActiveResult, cardActiveStatusLiveData and cardActiveStatus are one object. The non-null
     * data also goes to the separate cardActiveLiveData.
     */
    fun fetchCardActiveStatus(mapParam: LinkedHashMap<String, Any>) {
        val result = repo.getCardActiveStatus(mapParam)
        cardActiveStatus.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    cardActiveResult.l(it.data)
                    cardActiveLiveData.o(it.data!!)
                }

                override fun onSuccess() {
                    cardActiveResult.l(it.data)
                    cardActiveLiveData.o(it.data!!)
                }
            })
        }
    }

    /**
     * Errors split the same way as in createUserMember: header-bearing data goes to
     * identityDifferentiateData, otherwise the status goes to identityErrorStatus. On success,
     * null data is dropped.
     */
    fun identityDifferentiate(nID: String, bDate: String) {
        val result = repo.identityDifferentiate(nID, bDate)
        identityDifferentiate.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    if (it.data?.omniHeaderValueResponse != null) {
                        // identityDifferentiateData returns the same mediator as the
                        // identityDifferentiate property.
                        identityDifferentiateData.l(it.data)
                    } else {
                        identityErrorStatus.l(it.omniResponseStatus)
                    }
                }

                override fun onSuccess() {
                    if (it.data != null)
                        identityDifferentiateData.l(it.data)
                }
            })
        }
    }

    /**
     * The repo receives the ID under the single key "nID".
     */
    fun fetchCardStatus(nID: String) {
        val reqParams = LinkedHashMap<String, Any>()
        reqParams["nID"] = nID
        val result = repo.getCardStatus(reqParams)
        cardStatusResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    cardStatusResult.l(it.data)
                    cardStatusData.o(it.data!!)
                }

                override fun onSuccess() {
                    cardStatusResult.l(it.data)
                    cardStatusData.o(it.data!!)
                }
            })
        }
    }

    fun changeUserDevice() {
        val result = repo.changeUserDevice()
        changeUserDeviceResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    changeUserDeviceResult.l(it.data)
                }

                override fun onSuccess() {
                    changeUserDeviceResult.l(it.data)
                }
            })
        }
    }

    fun cancelPass() {
        val result = repo.cancelPass()
        cancelPassResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    cancelPassResult.l(it.data)
                }

                override fun onSuccess() {
                    cancelPassResult.l(it.data)
                }
            })
        }
    }

    fun fetchNotes(isLogin: Boolean, noteType: String) {
        val result = repo.getNotes(isLogin, noteType)
        noteDataResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    noteDataResponse.l(it.data)
                }

                override fun onSuccess() {
                    noteDataResponse.l(it.data)
                }
            })
        }
    }

    /**
     * The number is stripped of its display formatting, and expiry loses its slash, e.g. "12/27"
     * becomes "1227". Any missing part of userInfo puts a null value into the map, which is why it
     * is typed Any?.
     */
    fun activateCard() {
        val reqParams = LinkedHashMap<String, Any?>()
        reqParams["ccNO"] = FormatUtil.removeCreditCardFormat(userInfo.creditCardInfoData?.creditCardNum)
        reqParams["expDate"] = userInfo.creditCardInfoData?.expDate?.replace("/", "")
        reqParams["nID"] = userInfo.personalData?.nID
        val result = repo.startCardActivation(reqParams)
        cardActivationResult.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    cardActivationResult.l(it.data)
                }

                override fun onSuccess() {
                    cardActivationResult.l(it.data)
                }
            })
        }
    }

    fun fetchOneTimeToken(loginFlag: Boolean, targetTxID: String) {
        val result = repo.getOneTimeTokenData(loginFlag, targetTxID)
        oneTimeTokenData.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    oneTimeTokenData.l(it.data)
                }

                override fun onSuccess() {
                    oneTimeTokenData.l(it.data)
                }
            })
        }
    }

    fun fetchRegisterTermsUrl(termType: LinkedHashMap<String, Any>) {
        val result = repo.getDBSRegisterTermsUrl(termType)
        registerTermsUrl.addSource(result) { response ->
            postResponse(registerTermsUrl, response)
        }
    }

    /**
     * When isWrongCC or isWrongExpDate is true, that field is not checked again, and its earlier
     * code in cardInfoValidation stays. The terms code is always recomputed.
     */
    fun validateCardForm(creditCardNumber: String, date: String, isTermsAndConditions: Boolean, dataValidationCode: String, isWrongExpDate: Boolean, isWrongCC: Boolean) {
        if (!isWrongCC) {
            validateCardNumber(creditCardNumber, dataValidationCode)
        }
        if (!isWrongExpDate) {
            validateCardExpiry(date, dataValidationCode)
        }
        validateTermsAndConditions(isTermsAndConditions)
        // The value passed is the single cardInfoValidation instance held by this view model,
        // which the validators change in place.
        cardInfoValidationLiveData.l(cardInfoValidation)
    }

    /**
     * Only the expiry code is recomputed. The card number and terms codes keep their last values.
     */
    fun validateCardExpiry2(date: String, dataValidationCode: String) {
        validateCardExpiry(date, dataValidationCode)
        cardInfoValidationLiveData.l(cardInfoValidation)
    }

    /**
     * Empty input is rejected without calling checkBirthday.
     */
    fun validateBirthday(dob: String) {
        when {
            dob.isEmpty() -> {
                this.birthdayValidFlag.o(false)
            }
            else -> {
                this.birthdayValidFlag.o(DateUtils.checkBirthday(OmniApplication.mContext, dob, false))
            }
        }
    }

    /**
     * Comparing with true means a flag that has never been set (null) counts as invalid.
     */
    fun isBothValid(): Boolean {
        return (nidValidFlag.e() == true && birthdayValidFlag.e() == true)
    }

    // Accepts user IDs, resident permits and tax IDs matching the configured patterns
    fun validateNidInput(nidEditText: String) {
        if (nidEditText.isEmpty()) {
            nidValidFlag.o(false)
            nidErrorMessage.o(OmniApplication.mContext.getString(R.string.please_enter_user_id_with_slash))
        } else {
            when {
                // Patterns come from string resources and are compiled again on each call.
                Regex(OmniApplication.mContext.getString(R.string.userid_format_regular_expression))
                        .matches(nidEditText) -> {
                    when {
                        Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression2))
                                .matches(nidEditText) -> {
                            nidValidFlag.o(true)
                            nidErrorMessage.o("")
                        }
                        Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression3))
                                .matches(nidEditText) -> {
                            when {
                                SharedMethods.validateUserIDforROC(nidEditText) -> {
                                    nidValidFlag.o(true)
                                    nidErrorMessage.o("")
                                }
                                else -> {
                                    nidValidFlag.o(false)
                                    nidErrorMessage.o(
                                        OmniApplication.mContext.getString(
                                            R.string.validate_onboarding_id_format_fail
                                        )
                                    )
                                }
                            }
                        }
                        else -> {
                            nidValidFlag.o(false)
                            nidErrorMessage.o(
                                OmniApplication.mContext.getString(
                                    R.string.validate_onboarding_id_format_fail
                                )
                            )
                        }
                    }
                }
                Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression))
                        .matches(nidEditText) -> {
                    nidValidFlag.o(true)
                    nidErrorMessage.o("")
                }
                Regex(OmniApplication.mContext.getString(R.string.tex_id_regular_expression))
                        .matches(nidEditText) -> {
                    nidValidFlag.o(true)
                    nidErrorMessage.o("")
                }
                else -> {
                    nidValidFlag.o(false)
                    nidErrorMessage.o(
                        OmniApplication.mContext.getString(
                            R.string.validate_onboarding_id_format_fail
                        )
                    )
                }
            }
        }
    }

    fun setProgressState(status: Boolean) {
        progressState.o(status)
    }

    fun setTermsAcceptedFlag(isExpand: Boolean) {
        termsAcceptedFlag.l(isExpand)
    }

    fun setCardExpiryValidFlag(isExpand: Boolean) {
        cardExpiryValidFlag.l(isExpand)
    }

    fun setCardNumberValidFlag(isExpand: Boolean) {
        cardNumberValidFlag.l(isExpand)
    }

    /**
     * Uses the device's default time zone. Calendar.MONTH is zero-based, hence the +1. With month
     * index 2, day 5, hour 9 and minute 7, the text becomes "<year>/03/05 09:07".
     */
    fun updateDateTime() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = padTwoDigits(cal[Calendar.MONTH] + 1)
        val day = padTwoDigits(cal[Calendar.DAY_OF_MONTH])
        val hour = padTwoDigits(cal[Calendar.HOUR_OF_DAY])
        val minute = padTwoDigits(cal[Calendar.MINUTE])
        dateTimeText.o("$year/$month/$day $hour:$minute")
    }

    /**
     * The card number code carries the already-activated message, and expiry is forced to
     * "success", so only the number field reports. The terms code is left as is.
     */
    fun markCardAlreadyActivated() {
        cardInfoValidation.cardNumberValidationCode =
            OmniApplication.mContext.resources
                .getString(R.string.card_already_activated)
        cardInfoValidation.cardExpiryVaidationCode = "success"
        cardInfoValidationLiveData.l(cardInfoValidation)
    }

    fun requireOtp(txID: String?, extension: String?, email: String?) {
        val result = repo.requireOtp(false, txID, extension, email)
        otpResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2 {
                override fun onError() {
                    otpResponse.l(it.data)
                }

                override fun onSuccess() {
                    otpResponse.l(it.data)
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        nidValidFlag.l(true)
        nidErrorMessage.l("")
        identityDifferentiate.l(null)
        systemSetting.l(null)
        verifyUserCodeResult.l(null)
        registerTermsUrl.l(null)
        cardActiveStatus.l(null)
        validationFlag.l(false)
        verifyUserCodeResult.l(null)
        identityErrorStatus.l(null)
        otpResponse.l(null)
        verifyOtpResponse.l(null)
        noteDataResponse.l(null)
        createUserMemberResult.l(null)
        oneTimeTokenData.l(null)
        cardActivationResult.l(null)
        systemTimeResult.l(null)
        loginResult.l(null)
        changeUserDeviceResult.l(null)
        cancelPassResult.l(null)
        cardStatusResult.l(null)
        systemBulletinResult.l(null)
        onboardingWaitingRoom.l(null)
        loginWaitingRoom.l(null)
    }

}
