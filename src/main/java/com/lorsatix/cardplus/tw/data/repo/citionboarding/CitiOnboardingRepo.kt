/*
 * Gathers the pre-login and onboarding calls into one stateless repository. Every method builds a
 * body, picks a transaction name and passes both, with a response class, to the inherited post,
 * then returns its LiveData. Several names are borrowed from the companions of OtpRepo,
 * RegisterRepo, SystemSettingRepo, NoteRepo, CardActiveServiceRepo and
 * StandAloneActiveCreditCardRepo, so those constants decide which APIs these calls reach. Any
 * order between calls is kept by the callers, not here.
 */
package com.lorsatix.cardplus.tw.data.repo.citionboarding

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.NoteDataResponse
import com.lorsatix.cardplus.tw.data.model.base.OTPResponse
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.citionboarding.CardStatusData
import com.lorsatix.cardplus.tw.data.model.citionboarding.SystemBulletinPreLoginResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.Ld1DowntimeAnnounceResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.SystemTimeResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.waitingroom.CFWaitingRoomResponse
import com.lorsatix.cardplus.tw.data.model.login.BGImageApiResponse
import com.lorsatix.cardplus.tw.data.model.register.CreateUserMemberData
import com.lorsatix.cardplus.tw.data.model.register.IdentityDifferentiateData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.data.model.register.VerifyUserCodeData
import com.lorsatix.cardplus.tw.data.model.register.response.CardActivationData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.home.CardActiveServiceRepo
import com.lorsatix.cardplus.tw.data.repo.note.NoteRepo
import com.lorsatix.cardplus.tw.data.repo.otp.OtpRepo
import com.lorsatix.cardplus.tw.data.repo.register.RegisterRepo
import com.lorsatix.cardplus.tw.data.repo.systemsetting.SystemSettingRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.SwitchImageType
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo

/**
 * The bank's calls before and around login: the login screen's checks (bulletin, downtime notice,
 * waiting rooms, background image, special events), registration (identity, card, user ID, the
 * member itself), login, forgotten user ID or password, OTPs, notes, terms and one-time tokens.
 */
class CitiOnboardingRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {

    /**
     * loginFlag is fixed at false, and the answer is read as the pre-login bulletin type.
     */
    fun getSysBulletin(): LiveData<OmniResponseHandler<SystemBulletinPreLoginResponse>> =
        post(GET_SYS_BULLETIN, mapOf("loginFlag" to false), SystemBulletinPreLoginResponse::class.java)

    /**
     * The caller's txID travels under the key otpType, and the name posted is OtpRepo.VERIFY_OTP.
     * Null arguments stay in the map as null values and their keys are not dropped. For example,
     * opaque = null still sends an opaque entry.
     */
    fun verifyOtp(loginFlag: Boolean, txID: String?, otp: String?, opaque: String?): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(OtpRepo.VERIFY_OTP, mapOf("loginFlag" to loginFlag, "otpType" to txID, "otp" to otp, "opaque" to opaque), OmniHeaderGenericResponse::class.java)

    /**
     * txID goes under otpType, the same key verifyOtp uses. extension and email may be null and
     * are then sent as null entries.
     */
    fun requireOtp(loginFlag: Boolean, txID: String?, extension: String?, email: String?): LiveData<OmniResponseHandler<OTPResponse>> =
        post(OtpRepo.SEND_OTP, mapOf("loginFlag" to loginFlag, "otpType" to txID, "extension" to extension, "email" to email), OTPResponse::class.java)

    /**
     * Uses room type LOGIN. The shared request is built in checkWaitingRoom.
     */
    fun checkForLoginWaitingRoom(): LiveData<OmniResponseHandler<CFWaitingRoomResponse>> = checkWaitingRoom("LOGIN")

    /**
     * The same call, with room type ONBOARDING.
     */
    fun checkForOnBoardingWaitingRoom(): LiveData<OmniResponseHandler<CFWaitingRoomResponse>> = checkWaitingRoom("ONBOARDING")

    /**
     * The two public checks differ only in roomType, which is the body's single entry. The return
     * type here is inferred from post.
     */
    private fun checkWaitingRoom(roomType: String) =
        post(CHECK_WAITING_ROOM, mapOf("roomType" to roomType), CFWaitingRoomResponse::class.java)

    /** Whether userCode may be taken as a new user ID. */
    fun verifyUserId(userCode: String?): LiveData<OmniResponseHandler<VerifyUserCodeData>> =
        post(RegisterRepo.VERIFY_USER_CODE, mapOf("userCode" to userCode), VerifyUserCodeData::class.java)

    /**
     * Uses SystemSettingRepo's transaction name with loginFlag and paraName, both sent as given.
     */
    fun getSystemSetting(loginFlag: Boolean, paraName: String): LiveData<OmniResponseHandler<SystemSettingData>> =
        post(SystemSettingRepo.GET_SYSTEM_SETTING, mapOf("loginFlag" to loginFlag, "paraName" to paraName), SystemSettingData::class.java)

    /** Creates the member; with the card's activation asked for, the bank activates the card too. */
    fun createUserMember(userInfoDao: UserInfoDao?): LiveData<OmniResponseHandler<CreateUserMemberData>> =
        post(if (userInfoDao?.creditCardInfoData?.isCardInactiveToggle == true) CardActiveServiceRepo.CREATE_USER_MEMBER_WITH_CARD_ACTIVE else CREATE_USER_MEMBER,
            userInfoDao, CreateUserMemberData::class.java)

    /**
     * Adds bioUpgraded to a copy of the caller's map, so the caller's map is not changed. If the
     * map already has a bioUpgraded key, that value is replaced. For example, {userCode: "u1"}
     * with bioUpgraded null becomes {userCode: "u1", bioUpgraded: null}.
     */
    fun doLogin(mapParam: Map<String, Any>, bioUpgraded: String?): LiveData<OmniResponseHandler<LoginResponseData>> =
        post(LOGIN, mapParam + ("bioUpgraded" to bioUpgraded), LoginResponseData::class.java)

    /**
     * The caller's map goes through unchanged as the body.
     */
    fun getSystemTime(mapParam: Map<String, Any>): LiveData<OmniResponseHandler<SystemTimeResponseData>> =
        post(GET_SYSTEM_TIME, mapParam, SystemTimeResponseData::class.java)

    /** Whether a card {ccNO, expDate, nID} is active, checked against its holder's ID. */
    fun getCardActiveStatus(mapParam: Map<out String?, Any?>): LiveData<OmniResponseHandler<CardActiveResponseData>> =
        post(GET_CARD_ACTIVE_STATUS, mapParam, CardActiveResponseData::class.java)

    /** Who the ID number and birth date (yyyyMMdd) belong to. */
    fun identityDifferentiate(nID: String, bDate: String): LiveData<OmniResponseHandler<IdentityDifferentiateData>> =
        post(IDENTITY_DIFFERENTIATE, mapOf("nID" to nID, "bDate" to bDate), IdentityDifferentiateData::class.java)

    /**
     * The body is the caller's map as given; the fields are chosen by the caller.
     */
    fun getCardStatus(mapParam: Map<String, Any>): LiveData<OmniResponseHandler<CardStatusData>> =
        post(GET_CARD_STATUS, mapParam, CardStatusData::class.java)

    /**
     * Sends null as the body, unlike the calls that send a map.
     */
    fun changeUserDevice(): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CHANGE_USER_DEVICE, null, OmniHeaderGenericResponse::class.java)

    /**
     * Also sends null as the body, with only the transaction name.
     */
    fun cancelPass(): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CANCEL_PASS, null, OmniHeaderGenericResponse::class.java)

    /**
     * isLogin is sent under the key loginFlag, and the transaction name is NoteRepo.GET_NOTE.
     */
    fun getNotes(isLogin: Boolean, noteType: String): LiveData<OmniResponseHandler<NoteDataResponse>> =
        post(NoteRepo.GET_NOTE, mapOf("loginFlag" to isLogin, "noteType" to noteType), NoteDataResponse::class.java)

    /** Activates a card {ccNO, expDate, nID} by its number, as the stand-alone activation does. */
    fun startCardActivation(mapParam: Map<String, Any?>): LiveData<OmniResponseHandler<CardActivationData>> =
        post(StandAloneActiveCreditCardRepo.STAND_ALONE_ACTIVATE_CARD, mapParam, CardActivationData::class.java)

    /**
     * Builds the same request as CardActiveServiceRepo.getOneTimeToken: loginFlag and targetTxID
     * under the same keys and the same transaction name.
     */
    fun getOneTimeTokenData(loginFlag: Boolean, targetTxID: String): LiveData<OmniResponseHandler<GetOneTimeTokenData>> =
        post(CardActiveServiceRepo.GET_ONE_TIME_TOKEN, mapOf("loginFlag" to loginFlag, "targetTxID" to targetTxID), GetOneTimeTokenData::class.java)

    /** The address of the terms {termType (a TermType code), loginFlag}. */
    fun getDBSRegisterTermsUrl(mapParam: Map<out String?, Any?>): LiveData<OmniResponseHandler<RegisterTermsUrlData>> =
        post(GET_TERMS_URL, mapParam, RegisterTermsUrlData::class.java)

    /**
     * The input map is posted as it is, and the answer is read as OmniHeaderGenericResponse.
     */
    fun sendSpecialEventForLogging(inputParam: Map<String, Any>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(SEND_SPECIAL_EVENT, inputParam, OmniHeaderGenericResponse::class.java)

    /**
     * Sends no body. The name posted is GetLD1DowntimeAnnouncement.
     */
    fun checkForLD1DowntimeAnnouncement(): LiveData<OmniResponseHandler<Ld1DowntimeAnnounceResponseData>> =
        post(GET_DOWNTIME_ANNOUNCEMENT, null, Ld1DowntimeAnnounceResponseData::class.java)

    /**
     * Sends the enum's code, not its name, under switchPara. HomeRepo.getSwitchImage builds the
     * identical request.
     */
    fun getSwitchImage(switchPara: SwitchImageType): LiveData<OmniResponseHandler<BGImageApiResponse>> =
        post(GET_SWITCH_IMAGE, mapOf("switchPara" to switchPara.code), BGImageApiResponse::class.java)

    /** Sends the customer's user ID by SMS once {nID, birthDate, cardNumber, effectiveDate} check out. */
    fun forgetUserCode(mapParam: Map<String, Any?>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(FORGET_USER_CODE, mapParam, OmniHeaderGenericResponse::class.java)

    /** Sends a new password by SMS once {nID, birthDate, cardNumber, effectiveDate, userCode} check out. */
    fun forgetPassword(mapParam: Map<String, Any?>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(FORGET_PASSWORD, mapParam, OmniHeaderGenericResponse::class.java)

    /**
     * These transaction names are public, and other repositories could refer to them. HomeRepo
     * declares its own GetSwitchImage constant with the same value as GET_SWITCH_IMAGE here, so
     * changing only one would make the two getSwitchImage calls reach different APIs.
     */
    companion object {
        const val GET_SYS_BULLETIN = "GetSysBulletin"
        const val CHECK_WAITING_ROOM = "CheckWaitingRoom"
        // createUserMember picks this name whenever the card's inactive toggle is anything but
        // true. That includes the case where userInfoDao or its card data is null. When the toggle
        // is true, it uses CardActiveServiceRepo's CreateUserMemberWithCardActive instead.
        const val CREATE_USER_MEMBER = "CreateUserMember"
        // This is the name doLogin posts under.
        const val LOGIN = "Login"
        const val GET_SYSTEM_TIME = "GetSystemTime"
        const val GET_CARD_ACTIVE_STATUS = "GetCardActiveStatus"
        const val IDENTITY_DIFFERENTIATE = "IdentityDifferentiate"
        const val GET_CARD_STATUS = "GetCardStatus"
        const val CHANGE_USER_DEVICE = "ChangeUserDevice"
        const val CANCEL_PASS = "CancelPass"
        const val GET_TERMS_URL = "GetTermsUrl"
        const val SEND_SPECIAL_EVENT = "SendSpecialEvent"
        const val GET_DOWNTIME_ANNOUNCEMENT = "GetLD1DowntimeAnnouncement"
        const val GET_SWITCH_IMAGE = "GetSwitchImage"
        const val FORGET_USER_CODE = "ForgetUserCode"
        const val FORGET_PASSWORD = "ForgetPassword"
    }
}
