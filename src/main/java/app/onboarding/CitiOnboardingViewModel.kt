/*
 * Backs the onboarding, card activation and pre-login screens. Each public request method asks
 * CitiOnboardingRepo for a LiveData and attaches it as a source of a MediatorLiveData. Each
 * emission is then relayed through handleResponse or postResponse to the screen. The local form
 * checks for the ID field, birthday, card number, expiry and terms run synchronously and publish
 * booleans, localized error strings, or one shared CardInfoValidation object. Screens read results
 * through public mediators or read-only getter aliases, and several aliases return the same
 * underlying object. A mediator subscribes to its sources only while it is observed, so a
 * request's result reaches the screen once the matching LiveData is observed.
 */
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
 * All network work goes through repo. Nothing in this class calls removeSource, so the LiveData
 * from every earlier request stays attached to its mediator alongside the newest one.
 */
class CitiOnboardingViewModel(private val repo: CitiOnboardingRepo) : OmniViewModel() {

    /**
     * Public and mutable. nidValidLiveData returns this same object read-only, validateNidInput
     * writes it on every call, isBothValid reads it, and onCleared resets it to true.
     */
    val nidValidFlag = MutableLiveData<Boolean>()

    /**
     * Starts as an empty string and holds the localized message that matches the latest
     * nidValidFlag value. It is set back to an empty string each time the input passes.
     */
    private val nidErrorMessage = MutableLiveData<String>("")
    val birthdayValidFlag = MutableLiveData<Boolean>()

    /**
     * cardActiveResult, cardActiveStatusLiveData and fetchCardActiveStatus all use this one
     * mediator, so observing any of those names observes the same object.
     */
    private val cardActiveStatus = MediatorLiveData<CardActiveResponseData>()
    private val registerTermsUrl = MediatorLiveData<RegisterTermsUrlData>()
    private val identityDifferentiate = MediatorLiveData<IdentityDifferentiateData>()
    val identityErrorStatus = MediatorLiveData<OmniResponseStatus>()
    val createUserErrorStatus = MediatorLiveData<OmniResponseStatus>()
    val systemSetting = MediatorLiveData<SystemSettingData>()

    val cardInfoValidationLiveData = MutableLiveData<CardInfoValidation>()
    /**
     * This single instance is mutated in place by the three private validators and by
     * markCardAlreadyActivated, then posted again as the same reference. The number and expiry
     * codes hold "not validated", "success" or a localized error text. The terms code holds an
     * empty string or a localized error text.
     */
    private val cardInfoValidation = CardInfoValidation("not validated", "not validated", "not validated")

    private val validationFlag = MediatorLiveData<Boolean>()

    val verifyUserCodeResult = MediatorLiveData<VerifyUserCodeData>()
    val cardActivationResult = MediatorLiveData<CardActivationData>()

    /**
     * activateCard reads the card number, expiry and nid from this object, so it must be filled
     * before activateCard is called. It is a var so a screen can assign a fresh instance.
     */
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
     * These three flags start as true, so observers see a valid state until one of the set...Flag
     * methods posts a different value.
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
     * Resolves through progressLiveData to progressState, so both getters return the same object
     * that setProgressState writes.
     */
    val progressStateLiveData: LiveData<Boolean>
        get() = progressLiveData

    /**
     * Left-pads single-digit values to two characters: 7 becomes "07", while 12 stays "12". The
     * inputs from updateDateTime are never negative, so no other case arises.
     */
    private fun padTwoDigits(date: Int): String {
        return if (date < 10) "0$date" else date.toString()
    }

    /**
     * Writes only cardExpiryVaidationCode and publishes nothing; callers post cardInfoValidation
     * afterwards. The dataValidationCode branches are checked before the date itself. For example,
     * "VALIDATION_FAIL" yields the incorrect-validity message even for a date that would otherwise
     * pass.
     */
    private fun validateCardExpiry(date: String?, dataValidationCode: String?) {
        when {
            dataValidationCode == "not validated" -> cardInfoValidation.cardExpiryVaidationCode = "not validated"
            dataValidationCode == "VALIDATION_FAIL" -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_incorrect)
            date.isNullOrEmpty() -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_empty)
            // A date reaches "success" only when both DateUtils checks accept it. A date that
            // passes checkEffectiveDate but fails checkEffectiveDateMMYY gets the same
            // incorrect-validity text as the else branch.
            DateUtils.checkEffectiveDate(OmniApplication.mContext, date, false) -> {
                val effectiveDate = DateUtils.checkEffectiveDateMMYY(date)
                if (effectiveDate) cardInfoValidation.cardExpiryVaidationCode = "success" else cardInfoValidation.cardExpiryVaidationCode =
                    OmniApplication.mContext.resources
                        .getString(R.string.error_text_card_validity_incorrect)

            }
            else -> cardInfoValidation.cardExpiryVaidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_validity_incorrect)
        }
    }

    /**
     * Uses the same precedence as the expiry check: a "not validated" code resets,
     * "VALIDATION_FAIL" forces the incorrect-number text, an empty or null number gets the
     * empty-number text, and only then does ValidateUtil decide between "success" and incorrect.
     */
    private fun validateCardNumber(creditCardNumber: String?, dataValidationCode: String?) {
        when {
            dataValidationCode == "not validated" -> cardInfoValidation.cardNumberValidationCode = "not validated"
            dataValidationCode == "VALIDATION_FAIL" -> cardInfoValidation.cardNumberValidationCode =
                OmniApplication.mContext.resources
                    .getString(R.string.error_text_card_number_incorrect)
            creditCardNumber.isNullOrEmpty() -> cardInfoValidation.cardNumberValidationCode = OmniApplication.mContext.resources.getString(R.string.error_text_card_number_empty)
            ValidateUtil.checkCreditCardNumber(OmniApplication.mContext, creditCardNumber, false) -> cardInfoValidation.cardNumberValidationCode = "success"
            else -> cardInfoValidation.cardNumberValidationCode =
                OmniApplication.mContext.resources
                    .getString(R.string.error_text_card_number_incorrect)
        }
    }

    /**
     * Sets an empty string when the terms are accepted; otherwise it sets the localized terms
     * error. This field is rewritten on every validateCardForm call.
     */
    private fun validateTermsAndConditions(isTermsAndConditions: Boolean) {
        cardInfoValidation.termsAndConditionsErrorCode = when {
            isTermsAndConditions -> ""
            else -> OmniApplication.mContext.getString(R.string.error_text_terms_and_conditions)
        }
    }

    /**
     * Each emission from the repo LiveData goes to handleResponse. Both the error and success
     * callbacks post it.data, so observers get the payload, possibly null, either way and must
     * read its header to tell the outcomes apart. The same relay pattern repeats in most request
     * methods below.
     */
    fun fetchSysBulletin() {
        val result = repo.getSysBulletin()
        systemBulletinResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    systemBulletinResult.postValue(it.data)
                }

                override fun onSuccess() {
                    systemBulletinResult.postValue(it.data)
                }
            })
        }
    }

    /**
     * The first argument passed to repo.verifyOtp is fixed to false, the same as in requireOtp.
     * txID, otp and opaque are forwarded unchanged, including nulls.
     */
    fun verifyOtp(txID: String?, otp: String?, opaque: String?) {
        val result = repo.verifyOtp(false, txID, otp, opaque)
        verifyOtpResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    verifyOtpResponse.postValue(it.data)
                }

                override fun onSuccess() {
                    verifyOtpResponse.postValue(it.data)
                }
            })
        }
    }

    /**
     * Unlike the handleResponse methods, each emission goes straight to the base-class
     * postResponse together with the target mediator.
     */
    fun checkLoginWaitingRoom() {
        val result = repo.checkForLoginWaitingRoom()
        loginWaitingRoom.addSource(result) { response ->
            postResponse(loginWaitingRoom, response)
        }
    }

    fun verifyUserId(userCode: String?) {
        val result = repo.verifyUserId(userCode)
        verifyUserCodeResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    verifyUserCodeResult.postValue(it.data)
                }

                override fun onSuccess() {
                    verifyUserCodeResult.postValue(it.data)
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

    /**
     * loginFlag and paraName are passed through unchanged. Every result, whether it succeeds or
     * fails, lands in the one systemSetting mediator, so concurrent calls with different paraName
     * values share a single output.
     */
    fun fetchSystemSetting(loginFlag: Boolean, paraName: String) {
        val result = repo.getSystemSetting(loginFlag, paraName)
        systemSetting.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    systemSetting.postValue(it.data)
                }

                override fun onSuccess() {
                    systemSetting.postValue(it.data)
                }
            })
        }
    }

    /**
     * Success always posts the payload. Failures are split by whether the server sent a header:
     * screens observe createUserMemberResult for answers the server returned, and
     * createUserErrorStatus for failures without such a payload.
     */
    fun createUserMember(userInfoDao: UserInfoDao?) {
        val result = repo.createUserMember(userInfoDao)
        createUserMemberResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    // A non-null omniHeaderValueResponse means the server answered with details to
                    // show, so the payload is posted to the normal result. Otherwise only the
                    // omniResponseStatus is available and goes to the error LiveData.
                    if (it.data?.omniHeaderValueResponse != null) {
                        createUserMemberResult.postValue(it.data)
                    } else {
                        createUserErrorStatus.postValue(it.omniResponseStatus)
                    }
                }

                override fun onSuccess() {
                    createUserMemberResult.postValue(it.data)
                }
            })
        }
    }

    /**
     * mapParam keeps insertion order because it is a LinkedHashMap. It is handed to repo.doLogin
     * together with bioUpgraded, which may be null.
     */
    fun doLogin(mapParam: LinkedHashMap<String, Any>, bioUpgraded: String?) {
        val result = repo.doLogin(mapParam, bioUpgraded)
        loginResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    loginResult.postValue(it.data)
                }

                override fun onSuccess() {
                    loginResult.postValue(it.data)
                }
            })
        }
    }

    fun fetchSystemTime(mapParam: LinkedHashMap<String, Any>) {
        val result = repo.getSystemTime(mapParam)
        systemTimeResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    systemTimeResult.postValue(it.data)
                }

                override fun onSuccess() {
                    systemTimeResult.postValue(it.data)
                }
            })
        }
    }

    /**
     * Feeds two outputs: the mediator itself through postValue, and cardActiveLiveData through
     * setValue. The setValue update is delivered synchronously on the main thread, where mediator
     * callbacks run.
     */
    fun fetchCardActiveStatus(mapParam: Map<out String?, Any?>) {
        val result = repo.getCardActiveStatus(mapParam)
        cardActiveStatus.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    cardActiveResult.postValue(it.data)
                    // it.data must be non-null in both branches, because the !! operator throws a
                    // NullPointerException on null.
                    cardActiveLiveData.setValue(it.data!!)
                }

                override fun onSuccess() {
                    cardActiveResult.postValue(it.data)
                    cardActiveLiveData.setValue(it.data!!)
                }
            })
        }
    }

    /**
     * Works like createUserMember: on error, a payload that carries a header goes to
     * identityDifferentiateData, which is the same object as the identityDifferentiate mediator,
     * and anything else goes to identityErrorStatus.
     */
    fun identityDifferentiate(nID: String, bDate: String) {
        val result = repo.identityDifferentiate(nID, bDate)
        identityDifferentiate.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    if (it.data?.omniHeaderValueResponse != null) {
                        identityDifferentiateData.postValue(it.data)
                    } else {
                        identityErrorStatus.postValue(it.omniResponseStatus)
                    }
                }

                override fun onSuccess() {
                    // A successful emission with no payload is dropped, so observers keep their
                    // previous value.
                    if (it.data != null)
                        identityDifferentiateData.postValue(it.data)
                }
            })
        }
    }

    /**
     * Wraps the single ID in a one-entry ordered map under the key "nID" before calling
     * repo.getCardStatus.
     */
    fun fetchCardStatus(nID: String) {
        val reqParams = LinkedHashMap<String, Any>()
        reqParams["nID"] = nID
        val result = repo.getCardStatus(reqParams)
        cardStatusResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    cardStatusResult.postValue(it.data)
                    // Like fetchCardActiveStatus, this writes both the mediator and
                    // cardStatusData, and it requires a non-null payload because of !!.
                    cardStatusData.setValue(it.data!!)
                }

                override fun onSuccess() {
                    cardStatusResult.postValue(it.data)
                    cardStatusData.setValue(it.data!!)
                }
            })
        }
    }

    fun changeUserDevice() {
        val result = repo.changeUserDevice()
        changeUserDeviceResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    changeUserDeviceResult.postValue(it.data)
                }

                override fun onSuccess() {
                    changeUserDeviceResult.postValue(it.data)
                }
            })
        }
    }

    fun cancelPass() {
        val result = repo.cancelPass()
        cancelPassResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    cancelPassResult.postValue(it.data)
                }

                override fun onSuccess() {
                    cancelPassResult.postValue(it.data)
                }
            })
        }
    }

    /**
     * isLogin and noteType pass straight to repo.getNotes. All note types share noteDataResponse,
     * so the latest emission wins.
     */
    fun fetchNotes(isLogin: Boolean, noteType: String) {
        val result = repo.getNotes(isLogin, noteType)
        noteDataResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    noteDataResponse.postValue(it.data)
                }

                override fun onSuccess() {
                    noteDataResponse.postValue(it.data)
                }
            })
        }
    }

    /**
     * Builds the request from userInfo rather than from parameters. If creditCardInfoData or
     * personalData is null, the matching entries become null values in the map.
     */
    fun activateCard() {
        val reqParams = LinkedHashMap<String, Any?>()
        reqParams["ccNO"] = FormatUtil.removeCreditCardFormat(userInfo.creditCardInfoData?.creditCardNum)
        // Drops every slash from the expiry, so an input such as "08/30" is sent as "0830". A null
        // expiry stays null.
        reqParams["expDate"] = userInfo.creditCardInfoData?.expDate?.replace("/", "")
        reqParams["nID"] = userInfo.personalData?.nid
        val result = repo.startCardActivation(reqParams)
        cardActivationResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    cardActivationResult.postValue(it.data)
                }

                override fun onSuccess() {
                    cardActivationResult.postValue(it.data)
                }
            })
        }
    }

    fun fetchOneTimeToken(loginFlag: Boolean, targetTxID: String) {
        val result = repo.getOneTimeTokenData(loginFlag, targetTxID)
        oneTimeTokenData.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    oneTimeTokenData.postValue(it.data)
                }

                override fun onSuccess() {
                    oneTimeTokenData.postValue(it.data)
                }
            })
        }
    }

    /**
     * Results are relayed through postResponse without handleResponse, like the waiting-room
     * checks.
     */
    fun fetchRegisterTermsUrl(termType: Map<out String?, Any?>) {
        val result = repo.getDBSRegisterTermsUrl(termType)
        registerTermsUrl.addSource(result) { response ->
            postResponse(registerTermsUrl, response)
        }
    }

    /**
     * Validates only the fields the two flags allow and then posts the shared object once. When
     * isWrongCC is true, for example, cardNumberValidationCode keeps whatever an earlier call or
     * markCardAlreadyActivated wrote there. The terms code is always recomputed.
     */
    fun validateCardForm(creditCardNumber: String, date: String, isTermsAndConditions: Boolean, dataValidationCode: String, isWrongExpDate: Boolean, isWrongCC: Boolean) {
        if (!isWrongCC) {
            validateCardNumber(creditCardNumber, dataValidationCode)
        }
        if (!isWrongExpDate) {
            validateCardExpiry(date, dataValidationCode)
        }
        validateTermsAndConditions(isTermsAndConditions)
        cardInfoValidationLiveData.postValue(cardInfoValidation)
    }

    /**
     * Re-runs only the expiry rule and reposts the whole shared object. The number and terms codes
     * keep their values from the previous run.
     */
    fun validateCardExpiry2(date: String, dataValidationCode: String) {
        validateCardExpiry(date, dataValidationCode)
        cardInfoValidationLiveData.postValue(cardInfoValidation)
    }

    /**
     * An empty string is marked invalid without calling DateUtils. Any other input takes its
     * result from DateUtils.checkBirthday. setValue means this must be called on the main thread.
     */
    fun validateBirthday(dob: String) {
        when {
            dob.isEmpty() -> {
                this.birthdayValidFlag.setValue(false)
            }
            else -> {
                this.birthdayValidFlag.setValue(DateUtils.checkBirthday(OmniApplication.mContext, dob, false))
            }
        }
    }

    /**
     * Compares against true, so a flag that was never set, and is therefore null, counts as
     * invalid.
     */
    fun isBothValid(): Boolean {
        return (nidValidFlag.value == true && birthdayValidFlag.value == true)
    }

    // Accepts user IDs, resident permits and tax IDs matching the configured patterns
    fun validateNidInput(nidEditText: String) {
        // Every path sets both nidValidFlag and nidErrorMessage, so observers never see a flag and
        // a message from different inputs. Each pattern is read from resources and compiled again
        // on every call, and Regex.matches requires the whole input to match.
        if (nidEditText.isEmpty()) {
            nidValidFlag.setValue(false)
            nidErrorMessage.setValue(OmniApplication.mContext.getString(R.string.please_enter_user_id_with_slash))
        } else {
            when {
                // Order matters here. Input that matches the user ID pattern is judged only by the
                // nested checks, so when those reject it, it never reaches the resident-permit or
                // tax patterns below.
                Regex(OmniApplication.mContext.getString(R.string.userid_format_regular_expression))
                        .matches(nidEditText) -> {
                    when {
                        Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression2))
                                .matches(nidEditText) -> {
                            nidValidFlag.setValue(true)
                            nidErrorMessage.setValue("")
                        }
                        // This is the only branch that adds a check beyond the pattern:
                        // SharedMethods.validateUserIDforROC decides whether the input is valid.
                        Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression3))
                                .matches(nidEditText) -> {
                            when {
                                SharedMethods.validateUserIDforROC(nidEditText) -> {
                                    nidValidFlag.setValue(true)
                                    nidErrorMessage.setValue("")
                                }
                                else -> {
                                    nidValidFlag.setValue(false)
                                    nidErrorMessage.setValue(
                                        OmniApplication.mContext.getString(
                                            R.string.validate_onboarding_id_format_fail
                                        )
                                    )
                                }
                            }
                        }
                        else -> {
                            nidValidFlag.setValue(false)
                            nidErrorMessage.setValue(
                                OmniApplication.mContext.getString(
                                    R.string.validate_onboarding_id_format_fail
                                )
                            )
                        }
                    }
                }
                // Reached only when the user ID pattern did not match. A match here or on the next
                // pattern is accepted with no further check.
                Regex(OmniApplication.mContext.getString(R.string.resident_permit_format_regular_expression))
                        .matches(nidEditText) -> {
                    nidValidFlag.setValue(true)
                    nidErrorMessage.setValue("")
                }
                Regex(OmniApplication.mContext.getString(R.string.tex_id_regular_expression))
                        .matches(nidEditText) -> {
                    nidValidFlag.setValue(true)
                    nidErrorMessage.setValue("")
                }
                else -> {
                    nidValidFlag.setValue(false)
                    nidErrorMessage.setValue(
                        OmniApplication.mContext.getString(
                            R.string.validate_onboarding_id_format_fail
                        )
                    )
                }
            }
        }
    }

    /**
     * setValue updates observers immediately and must run on the main thread. The three setters
     * below use postValue instead, so they can be called from any thread and are delivered later.
     */
    fun setProgressState(status: Boolean) {
        progressState.setValue(status)
    }

    /**
     * The parameter is forwarded unchanged as the accepted flag. If several posts happen before
     * delivery, only the last one is seen.
     */
    fun setTermsAcceptedFlag(isExpand: Boolean) {
        termsAcceptedFlag.postValue(isExpand)
    }

    fun setCardExpiryValidFlag(isExpand: Boolean) {
        cardExpiryValidFlag.postValue(isExpand)
    }

    fun setCardNumberValidFlag(isExpand: Boolean) {
        cardNumberValidFlag.postValue(isExpand)
    }

    /**
     * Produces a "yyyy/MM/dd HH:mm" string in the device's default time zone with a 24-hour clock.
     * Calendar.MONTH is zero-based, so a month index of 2 becomes "03", and a minute of 4 becomes
     * "04".
     */
    fun updateDateTime() {
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        val month = padTwoDigits(cal[Calendar.MONTH] + 1)
        val day = padTwoDigits(cal[Calendar.DAY_OF_MONTH])
        val hour = padTwoDigits(cal[Calendar.HOUR_OF_DAY])
        val minute = padTwoDigits(cal[Calendar.MINUTE])
        dateTimeText.setValue("$year/$month/$day $hour:$minute")
    }

    /**
     * Puts the already-activated message in the card number slot and marks the expiry as
     * "success". The terms code is left untouched, and the shared object is posted again.
     */
    fun markCardAlreadyActivated() {
        cardInfoValidation.cardNumberValidationCode =
            OmniApplication.mContext.resources
                .getString(R.string.card_already_activated)
        cardInfoValidation.cardExpiryVaidationCode = "success"
        cardInfoValidationLiveData.postValue(cardInfoValidation)
    }

    /**
     * The first argument passed to repo.requireOtp is fixed to false. extension and email may be
     * null and are forwarded as given.
     */
    fun requireOtp(txID: String?, extension: String?, email: String?) {
        val result = repo.requireOtp(false, txID, extension, email)
        otpResponse.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    otpResponse.postValue(it.data)
                }

                override fun onSuccess() {
                    otpResponse.postValue(it.data)
                }
            })
        }
    }

    /**
     * Posts default values back into the result holders: true for nidValidFlag, empty strings for
     * messages, false for validationFlag, and null for the request results. A result posted as
     * null makes observers receive null, so they must treat null as "no result".
     */
    override fun onCleared() {
        super.onCleared()
        nidValidFlag.postValue(true)
        nidErrorMessage.postValue("")
        identityDifferentiate.postValue(null)
        systemSetting.postValue(null)
        verifyUserCodeResult.postValue(null)
        registerTermsUrl.postValue(null)
        cardActiveStatus.postValue(null)
        validationFlag.postValue(false)
        verifyUserCodeResult.postValue(null)
        identityErrorStatus.postValue(null)
        otpResponse.postValue(null)
        verifyOtpResponse.postValue(null)
        noteDataResponse.postValue(null)
        createUserMemberResult.postValue(null)
        oneTimeTokenData.postValue(null)
        cardActivationResult.postValue(null)
        systemTimeResult.postValue(null)
        loginResult.postValue(null)
        changeUserDeviceResult.postValue(null)
        cancelPassResult.postValue(null)
        cardStatusResult.postValue(null)
        systemBulletinResult.postValue(null)
        onboardingWaitingRoom.postValue(null)
        loginWaitingRoom.postValue(null)
    }

}
