/*
 * Backs the home screen by pairing each fetch method with a MediatorLiveData field: the method
 * attaches a repository LiveData, and the inherited handleResponse callback posts the result for
 * the screen to observe. A second path is driven by location. The screen stores a fix with
 * setLocation, and updateLocation then decides whether it is the first fix or a move of at least 5
 * km. In those cases it fetches nearby deals and, unless the country check is skipped, resolves
 * the country on a background thread. Reference coordinates, the user country and the home-landing
 * values are persisted through ActivityUiUtil preferences and OmniApplication statics shared with
 * other screens.
 */
package cardactive.viewmodel

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.crosssell.LoanDataHolder
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.model.citionboarding.CmpOfferResponse
import com.lorsatix.cardplus.tw.data.model.home.AnnouncementInfoResponse
import com.lorsatix.cardplus.tw.data.model.home.DaoCrossSellResponse
import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse
import com.lorsatix.cardplus.tw.data.model.home.GetMarketingNoteResponse
import com.lorsatix.cardplus.tw.data.model.home.GiftboxPopupData
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.model.home.LoanSummaryData
import com.lorsatix.cardplus.tw.data.model.home.PushNotificationInfo
import com.lorsatix.cardplus.tw.data.model.home.VoucherCountData
import com.lorsatix.cardplus.tw.data.model.home.WeatherGreetingResponse
import com.lorsatix.cardplus.tw.data.model.login.BGImageApiResponse
import com.lorsatix.cardplus.tw.data.model.logout.LogoutData
import com.lorsatix.cardplus.tw.data.model.nearByDeals.NearByDealsResponse
import com.lorsatix.cardplus.tw.data.model.payment.UserTypeData
import com.lorsatix.cardplus.tw.data.repo.home.HomeRepo
import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase
import com.lorsatix.cardplus.tw.services.http.typeMapping.SwitchImageType
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.LogoutTypeEnum
import com.lorsatix.cardplus.tw.util.PWebDealsUtil
import com.lorsatix.cardplus.tw.util.convertToLoginResponseData
import com.lorsatix.cardplus.tw.util.httputils.HomeLandingUtil
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.LocationUtil
import com.google.gson.Gson
import app.store.InboxPreferences
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Takes the repository behind every remote call. State lives in the LiveData fields the screen
 * observes, plus the location fields below.
 */
class HomeViewModel(private val homeRepo: HomeRepo) : OmniViewModel() {
    /**
     * Latest fix handed in by setLocation. While it is null, updateLocation, fetchNearByDeals and
     * startLocationLookup return without doing anything.
     */
    private var lastLocation: Location? = null
    /**
     * False until updateLocation handles its first fix. That first call fetches deals and fires
     * onLocationInitialized without any distance check.
     */
    private var locationInitialized = false

    val bgImage = MediatorLiveData<BGImageApiResponse>()
    val userType = MediatorLiveData<UserTypeData>()
    val loanSummary = MediatorLiveData<LoanSummaryData>()
    val logout = MediatorLiveData<LogoutData>()
    val billOverview = MediatorLiveData<GetBillOverViewResponse>()
    val homeLanding = MediatorLiveData<HomeLandingInfo>()
    val weatherGreeting = MediatorLiveData<WeatherGreetingResponse>()
    val announcement = MediatorLiveData<AnnouncementInfoResponse>()
    val pushNotification = MediatorLiveData<PushNotificationInfo>()
    val electronicBill = MediatorLiveData<ElectronicBillData>()
    val citiBill = MediatorLiveData<CitiEStatementData>()
    val ratingResult = MediatorLiveData<OmniHeaderGenericResponse>()
    val marketingNote = MediatorLiveData<GetMarketingNoteResponse>()
    /**
     * Weak reference to the application-wide context, read wherever preferences or the location
     * helpers need a Context.
     */
    private val contextRef = WeakReference<Context>(OmniApplication.mContext)
    /**
     * Written from background tasks with postValue and exposed read-only through nearByDeals.
     */
    private val nearByDealsData = MutableLiveData<NearByDealsResponse>()
    val nearByDeals: LiveData<NearByDealsResponse>
        get() = nearByDealsData
    /**
     * Set to true when a country code cannot be resolved or the deals request fails. Nothing in
     * this class sets it back to false.
     */
    val locationError = MutableLiveData(false)
    val locationErrorLiveData: LiveData<Boolean>
        get() = locationError
    val locationFlag = MutableLiveData(false)
    val voucherCount = MediatorLiveData<VoucherCountData>()
    private val giftboxPopup = MediatorLiveData<GiftboxPopupData?>()
    val cmpOffer = MediatorLiveData<CmpOfferResponse>()
    val cmpOfferContact = MediatorLiveData<OmniHeaderGenericResponse>()
    val cmpOfferAccept = MediatorLiveData<OmniHeaderGenericResponse>()
    val cmpEndSession = MediatorLiveData<OmniHeaderGenericResponse>()
    val cmpOfferStale = MediatorLiveData<Boolean?>()
    val cmpCacheExpired = MediatorLiveData<Boolean?>()
    /**
     * Pairs of an Int key and a flag, holding at most one pair per key, built up by addSelection.
     */
    val selections = MediatorLiveData<List<Pair<Int, Boolean>>>()
    private val daoCrossSellData = MediatorLiveData<DaoCrossSellResponse?>()
    val daoCrossSell: LiveData<DaoCrossSellResponse?>
        get() = daoCrossSellData

    /** The account-opening cross-sell content, if the bank offers the customer one; a failure shows none. */
    fun fetchDaoCrossSell() {
        // onError is empty, so observers of daoCrossSell are not notified when the request fails.
        daoCrossSellData.addSource(homeRepo.getDaoCrossSell())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                daoCrossSellData.postValue(handler.data)
            }

            override fun onError() {
            }
        })
        }
    }

    fun getLocation(): Location? {
        return lastLocation
    }

    fun setLocation(location: Location) {
        lastLocation = location
    }

    fun fetchSwitchImage(switchPara: SwitchImageType) {
        // Each call adds another source to bgImage. MediatorLiveData keeps earlier sources
        // attached, so repeated calls can each deliver a response.
        bgImage.addSource(homeRepo.getSwitchImage(switchPara))
        { handler -> postResponse(bgImage, handler) }
    }

    fun fetchAllLoan() {
        // onSuccess and onError both post handler.data, so observers receive either outcome on the
        // same LiveData and tell them apart from the data itself. Most fetch methods below follow
        // this pattern.
        loanSummary.addSource(homeRepo.getAllLoan())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                loanSummary.postValue(handler.data)
            }

            override fun onError() {
                loanSummary.postValue(handler.data)
            }
        })
        }
    }

    fun fetchUserType() {
        userType.addSource(homeRepo.getUserType())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                userType.postValue(handler.data)
            }

            override fun onError() {
                userType.postValue(handler.data)
            }
        })
        }
    }

    fun fetchVoucherCount() {
        voucherCount.addSource(homeRepo.getVoucherCount())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                voucherCount.postValue(handler.data)
            }

            override fun onError() {
                voucherCount.postValue(handler.data)
            }
        })
        }
    }

    fun updateCountryIfChanged(countryCode: String) {
        // Pushes only when a user token is stored and the code is non-empty. For example, a stored
        // token with "JP" calls pushLocation, while an empty code does nothing.
        if (!ActivityUiUtil.getUserToken(contextRef.get()!!).isNullOrEmpty() && !countryCode.isEmpty()) {
            pushLocation(countryCode, ActivityUiUtil.getUserToken(contextRef.get()!!)!!)
        }
    }

    private fun startLocationLookup() {
        // A fresh single-thread executor runs the geocoding off the main thread. Calling shutdown
        // right after submitting lets the queued task finish and then releases the thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // With no stored location, the task ends without touching any LiveData or preference.
            getLocation()?.let { location ->
                val rawUserCountry =
                    LocationUtil.getCountryCode(this.contextRef.get()!!, location.latitude, location.longitude)
                if (!TextUtils.isEmpty(rawUserCountry)) {
                    // Only a "TW" code, compared case-insensitively, is written back as the user's
                    // country. Any other code is used only within this call.
                    if (rawUserCountry.equals("TW", true)) {
                        ActivityUiUtil.setUserCountry(
                            contextRef.get()!!,
                            rawUserCountry
                        )
                    }
                    val fromSharedPref = ActivityUiUtil.getUserCountry(this.contextRef.get()!!)
                    val isForeign =
                        LocationUtil.isForeignLocation(
                            this.contextRef.get()!!,
                            location.latitude,
                            location.longitude
                        )
                    // A push happens only for a foreign fix whose code differs from the stored
                    // country, for example stored "TW" and resolved "JP". pushLocation calls
                    // addSource, which must run on the main thread, hence the post to the main
                    // looper.
                    if (isForeign && !fromSharedPref.equals(rawUserCountry, true)) {
                        Handler(Looper.getMainLooper()).post { updateCountryIfChanged(rawUserCountry) }
                    }
                } else {
                    // An empty country code from the geocoder is reported through locationError
                    // instead.
                    locationError.postValue(true)
                }
            }
        }
        executor.shutdown()
    }

    fun fetchWeatherGreeting(weatherCode: String) {
        weatherGreeting.addSource(homeRepo.getWeatherGreetingInfo(weatherCode))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                weatherGreeting.postValue(handler.data)
            }

            override fun onError() {
                weatherGreeting.postValue(handler.data)
            }
        })
        }
    }

    fun updateCmpCacheExpiry() {
        // expireTime is a millisecond string compared as a BigDecimal against the current time.
        // compareTo below 1 means expiry is at or before now: "1000" against 2000 gives -1, and
        // equal values give 0, so both flags post true in either case.
        if (OmniApplication.getCmpCacheData().expireTime.length > 0) {
            cmpCacheExpired.postValue(
                BigDecimal(OmniApplication.getCmpCacheData().expireTime).compareTo(
                    BigDecimal(System.currentTimeMillis())
                ) < 1
            )
            cmpOfferStale.postValue(
                BigDecimal(OmniApplication.getCmpCacheData().expireTime).compareTo(
                    BigDecimal(System.currentTimeMillis())
                ) < 1
            )
        } else {
            // With no expiry time stored, the offer is treated as stale and cmpCacheExpired is
            // left as it was.
            cmpOfferStale.postValue(true)
        }
    }

    fun endCmpSession(): MediatorLiveData<OmniHeaderGenericResponse> {
        // Returns the same LiveData it feeds, so the caller can observe the end-of-session result
        // directly.
        cmpEndSession.addSource(homeRepo.endCmpSession())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                cmpEndSession.postValue(handler.data)
            }

            override fun onError() {
                cmpEndSession.postValue(handler.data)
            }
        })
        }
        return cmpEndSession
    }

    // Stores the "from" position as the new reference point once it is at least 5 km away.
    private fun hasMovedSignificantly(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double
    ): Boolean {
        // distanceBetween writes the distance in metres to index 0. The bearings it may add at
        // indexes 1 and 2 are not read.
        val distance = FloatArray(3)
        Location.distanceBetween(
            fromLatitude,
            fromLongitude,
            toLatitude,
            toLongitude,
            distance
        )
        val distanceInMeters = distance[0]
        // Converts metres to kilometres. 4800 m gives 4.8 km and returns false, while 5000 m gives
        // exactly 5.0 and counts as moved.
        val distanceInKm = distanceInMeters * 0.001
        return if (distanceInKm >= 5.0) {
            ActivityUiUtil.setLastLatitude(this.contextRef.get()!!, fromLatitude.toString())
            ActivityUiUtil.setLastLongitude(this.contextRef.get()!!, fromLongitude.toString())
            true
        } else {
            false
        }
    }

    fun fetchLogout() {
        // Requests logout with the type value of LOGOUT_TYPE_TWO.
        logout.addSource(homeRepo.getLogoutInfo(LogoutTypeEnum.LOGOUT_TYPE_TWO.type))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                logout.postValue(handler.data)
            }

            override fun onError() {
                logout.postValue(handler.data)
            }
        })
        }
    }

    fun fetchAnnouncement() {
        announcement.addSource(homeRepo.getAnnouncementInfo())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                announcement.postValue(handler.data)
            }

            override fun onError() {
                announcement.postValue(handler.data)
            }
        })
        }
    }

    fun acceptCmpOffer(code: String, ctaType: Boolean) {
        // LinkedHashMap keeps the request keys in insertion order. For example, ("A1", true) gives
        // {code=A1, ctaType=ACCEPT}, and false gives DECLINE.
        val cmpOfferAcceptMap: MutableMap<String, String> =
            LinkedHashMap()
        cmpOfferAcceptMap["code"] = code
        cmpOfferAcceptMap["ctaType"] =
            if (ctaType) "ACCEPT" else "DECLINE"
        cmpOfferAccept.addSource(homeRepo.cmpOfferAccept(cmpOfferAcceptMap))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                cmpOfferAccept.postValue(handler.data)
            }

            override fun onError() {
                cmpOfferAccept.postValue(handler.data)
            }
        })
        }
    }

    fun fetchBillOverview() {
        billOverview.addSource(homeRepo.getBillOverViewInfo())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                billOverview.postValue(handler.data)
            }

            override fun onError() {
                billOverview.postValue(handler.data)
            }
        })
        }
    }

    fun saveHomeLandingInfo(homeLandingInfo: HomeLandingInfo?) {
        // A null argument leaves every stored value untouched.
        if (homeLandingInfo != null) {
            ActivityUiUtil.setStatementFlag(
                this.contextRef.get()!!,
                homeLandingInfo.body.statmFlag
            )

            ActivityUiUtil.setPlStatementFlag(
                contextRef.get()!!,
                homeLandingInfo.body.plstamtFlag
            )
            // Ties the customer sequence number to the current HTTP session ID in the inbox
            // preferences.
            InboxPreferences.setCustomerSession(
                homeLandingInfo.body.custSeqNo,
                HttpUtilBase.sessionID
            )
            AATaggingBase.aaSN = homeLandingInfo.body.aaSn
            ActivityUiUtil.setAaSn(
                this.contextRef.get()!!, AATaggingBase.aaSN
            )
            ActivityUiUtil.setDaoId(
                contextRef.get()!!,
                homeLandingInfo.body.daoId
            )
            // A missing id, or the literal text "null", falls back to the placeholder
            // "customer_id" for tagging.
            if (homeLandingInfo.body.cif.isNullOrEmpty() || homeLandingInfo.body.cif == "null") {
                AATaggingBase.CUSTOMER_ID = "customer_id"
            } else {
                AATaggingBase.CUSTOMER_ID = homeLandingInfo.body.cif
            }

            // The card list is converted twice, so HomeLandingUtil and the shared login data each
            // get the result of their own conversion call.
            HomeLandingUtil.setCreditCardList(
                convertToLoginResponseData(
                    homeLandingInfo.body.ccList,
                    homeLandingInfo.body.ccList
                )
            )
            OmniApplication.sLoginData.ccList = convertToLoginResponseData(
                homeLandingInfo.body.ccList, homeLandingInfo.body.ccList
            )
            OmniApplication.sLoginData.custSeqNo = homeLandingInfo.body.custSeqNo

            OmniApplication.inactiveBlockCode = homeLandingInfo.body.inactiveBlockCode
            OmniApplication.ccLimit = homeLandingInfo.body.ccLimit
            OmniApplication.birthMD = homeLandingInfo.body.birthMD
            ActivityUiUtil.setNickname(
                contextRef.get()!!,
                homeLandingInfo.body.nickname
            )
            // ccLimit feeds both ccLimit and totalCreditLimitValue, so after this call the two
            // statics hold the same value.
            OmniApplication.totalCreditLimitValue = homeLandingInfo.body.ccLimit
            OmniApplication.availableCreditLimitValue = homeLandingInfo.body.avlBalance
        }
    }

    fun fetchMarketingNotice(loginType: String) {
        marketingNote.addSource(homeRepo.getMarketingNotice(loginType))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                marketingNote.postValue(handler.data)
            }

            override fun onError() {
                marketingNote.postValue(handler.data)
            }
        })
        }
    }

    fun submitCmpContact(btmSheet: java.util.ArrayList<String>?, bannerOffers: java.util.ArrayList<String>) {
        // This local map shadows the cmpOfferContact field, which is why the callbacks reach the
        // field through this@HomeViewModel. A null btmSheet is stored as a null value under its
        // key.
        val cmpOfferContact: MutableMap<String, Any?> =
            LinkedHashMap()

        cmpOfferContact["btmSheetOffers"] = btmSheet
        cmpOfferContact["bannerOffers"] = bannerOffers
        this.cmpOfferContact.addSource(homeRepo.cmpOfferContact(cmpOfferContact))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                this@HomeViewModel.cmpOfferContact.postValue(handler.data)
            }

            override fun onError() {
                this@HomeViewModel.cmpOfferContact.postValue(handler.data)
            }
        })
        }
    }

    fun pushLocation(countryCode: String, userToken: String) {
        // Sends the token and country code for location-based notifications.
        // updateCountryIfChanged calls this once a foreign country differs from the stored one.
        pushNotification.addSource(
            homeRepo.callLocationPushNotificationCall(userToken, countryCode)
        )
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                pushNotification.postValue(handler.data)
            }

            override fun onError() {
                pushNotification.postValue(handler.data)
            }
        })
        }
    }

    fun fetchCmpOffer() {
        cmpOffer.addSource(homeRepo.getCMPOffer())
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                cmpOffer.postValue(handler.data)
            }

            override fun onError() {
                cmpOffer.postValue(handler.data)
            }
        })
        }
    }

    fun updateLocation(callBack: LoanDataHolder.LocationCallback2) {
        // Without a stored location nothing happens, and neither callback method is invoked.
        getLocation()?.let { newLocation ->
            var latitude = ActivityUiUtil.getLastLatitude(contextRef.get()!!)
            var longitude = ActivityUiUtil.getLastLongitude(contextRef.get()!!)
            // First known position becomes the reference point.
            if ((latitude.isNullOrEmpty()) && longitude.isNullOrEmpty()) {
                ActivityUiUtil.setLastLatitude(
                    this.contextRef.get()!!,
                    newLocation.latitude.toString()
                )
                ActivityUiUtil.setLastLongitude(
                    this.contextRef.get()!!,
                    newLocation.longitude.toString()
                )
            }

            // The first fix skips the distance test entirely. It fetches deals, optionally
            // resolves the country and reports onLocationInitialized.
            if (!locationInitialized) {
                locationInitialized = true
                fetchNearByDeals()
                if (!ActivityUiUtil.isCountryCheckSkipped(this.contextRef.get()!!)) {
                    startLocationLookup()
                }
                callBack.onLocationInitialized()
            } else {
                // Later fixes are compared with the stored reference point. Only a move of at
                // least 5 km triggers onLocationChanged, a deals refresh and, unless the check is
                // skipped, another country lookup.
                if (latitude != "" && longitude != "") {
                    // When it returns true, hasMovedSignificantly also stores the new position as
                    // the reference, so the next move is measured from here.
                    if (hasMovedSignificantly(
                            newLocation.latitude,
                            newLocation.longitude, latitude!!.toDouble(), longitude!!.toDouble()
                        )
                    ) {
                        callBack.onLocationChanged()
                        fetchNearByDeals()
                        if (!ActivityUiUtil.isCountryCheckSkipped(this.contextRef.get()!!)) {
                            startLocationLookup()
                        }
                    }
                } else {
                    if (hasMovedSignificantly(
                            newLocation.latitude,
                            newLocation.longitude, latitude!!.toDouble(), longitude!!.toDouble()
                        )
                    ) {
                        callBack.onLocationChanged()
                        fetchNearByDeals()
                        if (!ActivityUiUtil.isCountryCheckSkipped(this.contextRef.get()!!)) {
                            startLocationLookup()
                        }
                    }
                }
            }

        }
    }

    fun submitRating(feedBackDescription: String, ratingPoints: String, suggestionList: List<String>) {
        // Passes the feedback text, the rating as a string and the chosen suggestions unchanged to
        // the repository.
        ratingResult.addSource(homeRepo.startSubmitRatingResult(feedBackDescription, ratingPoints, suggestionList))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                ratingResult.postValue(handler.data)
            }

            override fun onError() {
                ratingResult.postValue(handler.data)
            }
        })
        }
    }

    fun fetchBill(statementType: String) {
        // statementType selects which statement the repository fetches, and the result goes to
        // electronicBill.
        electronicBill.addSource(homeRepo.getBill(statementType))
        { handler -> handleResponse(handler, object : ResponseListener2() {
            override fun onSuccess() {
                electronicBill.postValue(handler.data)
            }

            override fun onError() {
                electronicBill.postValue(handler.data)
            }
        })
        }
    }

    fun fetchCitiBill(statementType: String) {
        citiBill.addSource(homeRepo.getCitiBill(statementType))
        { handler ->
            handleResponse(
                handler,
                object : ResponseListener2() {
                    override fun onSuccess() {
                        citiBill.postValue(handler.data)
                    }

                    override fun onError() {
                        citiBill.postValue(handler.data)
                    }
                })
        }
    }

    fun fetchHomeLanding() {
        // The posted HomeLandingInfo has the same type that saveHomeLandingInfo accepts. This
        // method only posts it and persists nothing itself.
        homeLanding.addSource(homeRepo.startCallHomeLanding())
        { handler ->
            handleResponse(
                handler,
                object : ResponseListener2() {
                    override fun onSuccess() {
                        homeLanding.postValue(handler.data)
                    }

                    override fun onError() {
                        homeLanding.postValue(handler.data)
                    }
                })
        }
    }

    fun fetchNearByDeals() {
        try {
            // Uses a single-element array so the background lambda can assign the resolved code
            // through a captured val.
            val countryCode = arrayOf("")
            getLocation()?.let { location ->
                val latLong =
                    location.latitude.toString() + "," + location.longitude.toString()
                val executor = Executors.newSingleThreadExecutor()
                executor.execute {
                    val rawUserCountry =
                        LocationUtil.getCountryCode(
                            contextRef.get(), location.latitude, location.longitude
                        )
                    countryCode[0] = rawUserCountry
                    // A foreign fix queries as "Reg"; anything else queries as "Local".
                    val userStatus: String =
                        if (LocationUtil.isForeignLocation(
                                contextRef.get()!!, location.latitude, location.longitude
                            )
                        ) "Reg" else "Local"
                    // Requests deals within "5km" for the lower-cased country code, so "TW"
                    // becomes "tw", with the fixed "OMNI" value.
                    PWebDealsUtil.getNearByDeals(
                        contextRef.get()!!,
                        userStatus,
                        "OMNI",
                        countryCode[0].lowercase(
                            Locale.getDefault()
                        ),
                        latLong,
                        "5km",
                        { response ->
                            Log.e(
                                "pewb>success>>",
                                response.toString()
                            )
                            // The response is turned into a string and parsed with Gson into
                            // NearByDealsResponse. postValue lets the update come from the
                            // background task.
                            nearByDealsData.postValue(
                                Gson().fromJson(
                                    response.toString(),
                                    NearByDealsResponse::class.java
                                )
                            )
                        },
                        { e ->
                            Log.e(
                                "pewb>fail>>", e.toString()
                            )
                            // A failed deals request is reported through the same flag as a failed
                            // country lookup.
                            locationError.postValue(true)
                        })
                }
                executor.shutdown()


            }
        } catch (ex: Exception) {
            Log.e("pewb>catch>fail>", ex.toString())
            // Only exceptions thrown while setting up the request reach this catch; those inside
            // the executor task do not. setValue runs on the caller's thread, which must be the
            // main thread.
            locationError.setValue(true)
        }
    }

    fun addSelection(newValue: Pair<Int, Boolean>) {
        // Treats a missing list as empty and keeps the first entry for each key. With [(1,true)],
        // adding (1,false) changes nothing, while adding (2,false) gives [(1,true),(2,false)].
        var current = selections.value ?: emptyList()
        if (current.none { it.first == newValue.first }) {
            current = current + newValue
            // A new list is built rather than mutated, so observers receive a distinct value.
            // setValue requires the main thread.
            selections.setValue(current)
        }
    }
}
