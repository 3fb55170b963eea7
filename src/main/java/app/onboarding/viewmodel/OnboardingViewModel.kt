/*
 * Exposes onboarding and pre-login results as MediatorLiveData fields, one for each repository
 * call. Each request method asks CitiOnboardingRepo for a LiveData and attaches it as a source of
 * its matching mediator. When that source emits an OmniResponseHandler, the handler goes to
 * handleResponse or postResponse, both from OmniViewModel. The handler's data is then posted to
 * the same mediator. A MediatorLiveData only observes its sources while it has an active observer,
 * so a UI must observe a field for its request's result to arrive. Only the special-event path
 * removes its previous source. The other request methods add a new source on every call.
 */
package app.onboarding.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import app.viewmodel.OmniViewModel

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.CmpOfferResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.SystemBulletinPreLoginResponse
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.Ld1DowntimeAnnounceResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.waitingroom.CFWaitingRoomResponse
import com.lorsatix.cardplus.tw.data.model.log.SpecialEventData
import com.lorsatix.cardplus.tw.data.model.login.BGImageApiResponse
import com.lorsatix.cardplus.tw.data.repo.citionboarding.CitiOnboardingRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.SwitchImageType
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

class OnboardingViewModel(private val repo: CitiOnboardingRepo) : OmniViewModel() {

    // region === LiveData Members ===
    val bgImage: MediatorLiveData<BGImageApiResponse> = MediatorLiveData()
    val systemBulletin: MediatorLiveData<SystemBulletinPreLoginResponse> = MediatorLiveData()
    val specialEvent: MediatorLiveData<OmniHeaderGenericResponse> = MediatorLiveData()
    val loginWaitingRoom: MediatorLiveData<CFWaitingRoomResponse> = MediatorLiveData()
    val onboardingWaitingRoom: MediatorLiveData<CFWaitingRoomResponse> = MediatorLiveData()
    val ld1Downtime: MediatorLiveData<Ld1DowntimeAnnounceResponseData> = MediatorLiveData()
    private val cmpOffer: MediatorLiveData<CmpOfferResponse> = MediatorLiveData()
    /**
     * The LiveData that sendSpecialEvent last attached to specialEvent, kept so the next call can
     * detach it. It is null until the first call.
     */
    private var specialEventSource: LiveData<*>? = null
    //endregion

    fun getSystemBulletinData(): MediatorLiveData<SystemBulletinPreLoginResponse> = systemBulletin

    //region === Handling Response ===

    /** Handles the response of a special event, [SpecialEventData] */
    private fun handleSpecialEventResponse(handler: OmniResponseHandler<OmniHeaderGenericResponse>) = handleResponse(handler, object : ResponseListener2() {
        override fun onError() {
            // Both branches post handler.data, so observers get the response on failure as well as
            // success and must inspect it themselves. postValue delivers on the main thread, and
            // quick successive posts keep only the last value.
            specialEvent.postValue(handler.data)
        }

        override fun onSuccess() {
            Log.d("Special Event", "Event Sent Successfully")
            specialEvent.postValue(handler.data)
        }
    })

    /** Posts the LD1 downtime announcement result */
    private fun postLd1DowntimeResult(handler: OmniResponseHandler<Ld1DowntimeAnnounceResponseData>) {
        postResponse(ld1Downtime, handler)
    }

    private fun postLoginWaitingRoomResult(handler: OmniResponseHandler<CFWaitingRoomResponse>) {
        postResponse(loginWaitingRoom, handler)
    }

    private fun postOnboardingWaitingRoomResult(handler: OmniResponseHandler<CFWaitingRoomResponse>) {
        postResponse(onboardingWaitingRoom, handler)
    }

    private fun postBgImageResult(handler: OmniResponseHandler<BGImageApiResponse>) {
        postResponse(bgImage, handler)
    }

    /** Handles the response of System Bulletin [SystemBulletinPreLoginResponse] */
    private fun handleSystemBulletinResponse(handler: OmniResponseHandler<SystemBulletinPreLoginResponse>) {
        // As with special events, success and error both post handler.data, so systemBulletin
        // observers cannot tell the outcome apart except from the data.
        handleResponse(handler, object : ResponseListener2() {
            override fun onError() {
                systemBulletin.postValue(handler.data)
            }

            override fun onSuccess() {
                systemBulletin.postValue(handler.data)
            }
        })
    }
    //endregion

    //region === Send Requests to Repo ===

    /** Sends a special event request for logging */
    fun sendSpecialEvent(eventType: String, eventDescription: String) {

        // Request body: loginFlag is always "N", and specialEventList holds exactly one event
        // built from the two arguments.
        val inputParam = mutableMapOf<String, Any>()

        val specialEventNeeded = ArrayList<SpecialEventData.SpecialEvent>()
        val specialR = SpecialEventData.SpecialEvent(
            eventType,
            eventDescription
        )
        specialEventNeeded.add(specialR)
        inputParam["loginFlag"] = "N"
        inputParam["specialEventList"] = specialEventNeeded
        // Each call replaces the previous source with a new one. MediatorLiveData throws IllegalArgumentException if a
        // LiveData already added here is added again with a different observer, and this new
        // lambda is always a different observer.
        specialEventSource?.let { specialEvent.removeSource(it) }
        val source = repo.sendSpecialEventForLogging(inputParam)
        specialEventSource = source
        // The response reaches handleSpecialEventResponse only while specialEvent has an active
        // observer of its own.
        specialEvent.addSource(source) {
            handleSpecialEventResponse(it)
        }
    }

    /** Check if there is any LD1 downtime service going on */
    fun checkLd1Downtime() {
        // Earlier sources are never removed here, so after two calls both LiveData objects
        // returned by the repo feed ld1Downtime.
        ld1Downtime.addSource(repo.checkForLD1DowntimeAnnouncement()) {
            postLd1DowntimeResult(it)
        }
    }

    fun checkLoginWaitingRoom() {
        // Same pattern as checkLd1Downtime: each call attaches another repo LiveData to
        // loginWaitingRoom without removing earlier ones.
        loginWaitingRoom.addSource(repo.checkForLoginWaitingRoom()) {
            postLoginWaitingRoomResult(it)
        }
    }

    fun checkOnboardingWaitingRoom() {
        // Same pattern for the onboarding waiting room, posting into onboardingWaitingRoom.
        onboardingWaitingRoom.addSource(repo.checkForOnBoardingWaitingRoom()) {
            postOnboardingWaitingRoomResult(it)
        }
    }

    //endregion

    // called when viewModel is cleared from memory
    override fun onCleared() {
        super.onCleared()
        // postValue is asynchronous, so these nulls reach any still-attached observers after
        // clearing has returned. cmpOffer is not among the six fields reset here.
        bgImage.postValue(null)
        systemBulletin.postValue(null)
        specialEvent.postValue(null)
        loginWaitingRoom.postValue(null)
        onboardingWaitingRoom.postValue(null)
        ld1Downtime.postValue(null)
    }

    fun loadSwitchImage(switchPara: SwitchImageType) {
        val callback = repo.getSwitchImage(switchPara)
        // Each load attaches the returned LiveData as another source of bgImage, alongside any
        // attached by earlier loads.
        bgImage.addSource(callback) {
            postBgImageResult(it)
        }
    }

    fun loadSystemBulletin() {
        val callback = repo.getSysBulletin()
        // The bulletin result goes through handleSystemBulletinResponse, which posts it whatever
        // the outcome.
        systemBulletin.addSource(callback) {
            handleSystemBulletinResponse(it)
        }
    }

}
