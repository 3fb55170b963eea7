/*
 * Collects the home page's API calls in one stateless repository. Each method builds a body, which
 * is null, a caller's map or a small map of its own arguments. It names the transaction, mostly
 * from its own companion and twice from ElectronicBillRepo's. It then returns the LiveData that
 * the inherited post gives back, typed to the response class. The calls do not depend on each
 * other here, and any order between them is up to the caller.
 */
package com.lorsatix.cardplus.tw.data.repo.home

import android.content.Context
import androidx.lifecycle.LiveData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.model.citionboarding.CmpOfferResponse
import com.lorsatix.cardplus.tw.data.model.home.AnnouncementInfoResponse
import com.lorsatix.cardplus.tw.data.model.home.DaoCrossSellResponse
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse
import com.lorsatix.cardplus.tw.data.model.home.GetMarketingNoteResponse
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.model.home.LoanSummaryData
import com.lorsatix.cardplus.tw.data.model.home.PushNotificationInfo
import com.lorsatix.cardplus.tw.data.model.home.VoucherCountData
import com.lorsatix.cardplus.tw.data.model.home.WeatherGreetingResponse
import com.lorsatix.cardplus.tw.data.model.login.BGImageApiResponse
import com.lorsatix.cardplus.tw.data.model.logout.LogoutData
import com.lorsatix.cardplus.tw.data.model.payment.UserTypeData
import com.lorsatix.cardplus.tw.data.repo.bill.ElectronicBillRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.SwitchImageType
import com.lorsatix.cardplus.tw.services.network.service.OmniApiService
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniServiceRepo
import com.lorsatix.dbsquickbar.network.data.responseData.FunctionListResponse

/** What the home page loads: the bill, loans, greeting, notices, offers, the quick bar, and the logout. */
class HomeRepo(context: Context, service: OmniApiService) : OmniServiceRepo(context, service) {
    /**
     * Builds the same request as CitiOnboardingRepo.getSwitchImage: the enum's code under
     * switchPara.
     */
    fun getSwitchImage(switchPara: SwitchImageType): LiveData<OmniResponseHandler<BGImageApiResponse>> =
        post(GET_SWITCH_IMAGE, mapOf("switchPara" to switchPara.code), BGImageApiResponse::class.java)

    /**
     * This call, like getUserType and getVoucherCount below, sends no body, only the transaction
     * name.
     */
    fun getAllLoan(): LiveData<OmniResponseHandler<LoanSummaryData>> = post(GET_ALL_LOAN, null, LoanSummaryData::class.java)

    fun getUserType(): LiveData<OmniResponseHandler<UserTypeData>> = post(GET_USER_TYPE, null, UserTypeData::class.java)

    fun getVoucherCount(): LiveData<OmniResponseHandler<VoucherCountData>> = post(GET_VOUCHER_COUNT, null, VoucherCountData::class.java)

    /**
     * weatherCode is sent as given; the class does not map or check it.
     */
    fun getWeatherGreetingInfo(weatherCode: String): LiveData<OmniResponseHandler<WeatherGreetingResponse>> =
        post(GET_WEATHER_GREETING, mapOf("weatherCode" to weatherCode), WeatherGreetingResponse::class.java)

    /**
     * Sends no body, only the transaction name EndCmpSession.
     */
    fun endCmpSession(): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(END_CMP_SESSION, null, OmniHeaderGenericResponse::class.java)

    /**
     * logoutType is sent as given under a key of the same name.
     */
    fun getLogoutInfo(logoutType: String): LiveData<OmniResponseHandler<LogoutData>> =
        post(LOGOUT, mapOf("logoutType" to logoutType), LogoutData::class.java)

    fun getAnnouncementInfo(): LiveData<OmniResponseHandler<AnnouncementInfoResponse>> =
        post(GET_ANNOUNCEMENT, null, AnnouncementInfoResponse::class.java)

    /**
     * The caller's String map is the whole body. cmpOfferContact below takes Any? values instead.
     */
    fun cmpOfferAccept(map: Map<String, String>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CMP_OFFER_ACCEPT, map, OmniHeaderGenericResponse::class.java)

    /**
     * Sends no body.
     */
    fun getBillOverViewInfo(): LiveData<OmniResponseHandler<GetBillOverViewResponse>> =
        post(GET_BILL_OVERVIEW, null, GetBillOverViewResponse::class.java)

    /**
     * loginType is sent as given.
     */
    fun getMarketingNotice(loginType: String): LiveData<OmniResponseHandler<GetMarketingNoteResponse>> =
        post(GET_MARKETING_NOTICE, mapOf("loginType" to loginType), GetMarketingNoteResponse::class.java)

    /**
     * Values may be null, and the map is posted as it is.
     */
    fun cmpOfferContact(map: Map<String, Any?>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(CMP_OFFER_CONTACT, map, OmniHeaderGenericResponse::class.java)

    /**
     * Sends the push token and country code under userToken and countryCode.
     */
    fun callLocationPushNotificationCall(userToken: String, countryCode: String): LiveData<OmniResponseHandler<PushNotificationInfo>> =
        post(PUSH_LOCATION, mapOf("userToken" to userToken, "countryCode" to countryCode), PushNotificationInfo::class.java)

    /**
     * Sends no body, and the answer is read as CmpOfferResponse.
     */
    fun getCMPOffer(): LiveData<OmniResponseHandler<CmpOfferResponse>> = post(GET_CMP_OFFER, null, CmpOfferResponse::class.java)

    /**
     * ratingPoints is a String, and suggestionList goes as one list entry; an empty list is still
     * sent.
     */
    fun startSubmitRatingResult(feedBackDescription: String, ratingPoints: String, suggestionList: List<String>): LiveData<OmniResponseHandler<OmniHeaderGenericResponse>> =
        post(SUBMIT_RATING, mapOf("feedBackDescription" to feedBackDescription, "ratingPoints" to ratingPoints, "suggestionList" to suggestionList), OmniHeaderGenericResponse::class.java)

    /**
     * Posts under ElectronicBillRepo's GET_E_BILL name, so changing that constant changes this
     * call.
     */
    fun getBill(statementType: String): LiveData<OmniResponseHandler<ElectronicBillData>> =
        post(ElectronicBillRepo.GET_E_BILL, mapOf("statementType" to statementType), ElectronicBillData::class.java)

    /**
     * Follows the same pattern, with ElectronicBillRepo.GET_CITI_E_STATEMENT and a
     * CitiEStatementData response.
     */
    fun getCitiBill(statementType: String): LiveData<OmniResponseHandler<CitiEStatementData>> =
        post(ElectronicBillRepo.GET_CITI_E_STATEMENT, mapOf("statementType" to statementType), CitiEStatementData::class.java)

    /**
     * HomeLanding is also posted by EditProfileRepo and CardActiveServiceRepo, each through its
     * own constant with the same value.
     */
    fun startCallHomeLanding(): LiveData<OmniResponseHandler<HomeLandingInfo>> = post(HOME_LANDING, null, HomeLandingInfo::class.java)

    /**
     * Sends no body.
     */
    fun getDaoCrossSell(): LiveData<OmniResponseHandler<DaoCrossSellResponse>> = post(GET_DAO_CROSS_SELL, null, DaoCrossSellResponse::class.java)

    /**
     * The response type comes from the quick-bar library's package, not from this app's models.
     */
    fun getFunctionList(): LiveData<OmniResponseHandler<FunctionListResponse>> = post(GET_FUNCTION_LIST, null, FunctionListResponse::class.java)

    /**
     * These are the transaction names the methods above send. GET_SWITCH_IMAGE and HOME_LANDING
     * repeat values declared in other repositories, and those pairs stay on the same APIs only
     * while their values match.
     */
    companion object {
        const val GET_SWITCH_IMAGE = "GetSwitchImage"
        const val GET_ALL_LOAN = "GetAllLoan"
        const val GET_USER_TYPE = "GetUserType"
        const val GET_VOUCHER_COUNT = "GetVoucherCount"
        const val GET_WEATHER_GREETING = "GetWeatherGreeting"
        const val END_CMP_SESSION = "EndCmpSession"
        const val LOGOUT = "Logout"
        const val GET_ANNOUNCEMENT = "GetAnnouncement"
        const val CMP_OFFER_ACCEPT = "CmpOfferAccept"
        const val GET_BILL_OVERVIEW = "GetBillOverview"
        const val GET_MARKETING_NOTICE = "GetMarketingNotice"
        const val CMP_OFFER_CONTACT = "CmpOfferContact"
        const val PUSH_LOCATION = "PushLocation"
        const val GET_CMP_OFFER = "GetCmpOffer"
        const val SUBMIT_RATING = "SubmitRating"
        const val HOME_LANDING = "HomeLanding"
        const val GET_DAO_CROSS_SELL = "GetDaoCrossSell"
        const val GET_FUNCTION_LIST = "GetFunctionList"
    }
}
