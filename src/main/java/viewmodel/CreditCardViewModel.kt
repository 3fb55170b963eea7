package viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import card.activation.ui.CreditCardActiveFragment
import cardactive.viewmodel.CardActiveViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.changeUserData.response.GetOneTimeTokenData
import com.lorsatix.cardplus.tw.data.model.home.CreditCardInfo
import com.lorsatix.cardplus.tw.data.model.home.HomeLandingInfo
import com.lorsatix.cardplus.tw.data.repo.home.CardActiveServiceRepo
import com.lorsatix.cardplus.tw.data.repo.register.RegisterRepo
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.HomeLandingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * Activation of one of the logged-in customer's cards (CreditCardActiveFragment, whose card it is):
 * a one-time token for the activation, the activation itself (activeCard) with the typed valid-thru
 * month, then the home landing, which gives the cards as they now stand.
 */
class CreditCardViewModel(private val repo: CardActiveServiceRepo, registerRepo: RegisterRepo) :
    CardActiveViewModel(repo, registerRepo) {
    private var fragment: CreditCardActiveFragment? = null
    private var activity: ActivityBase? = null
    private val oneTimeTokenResult = MediatorLiveData<GetOneTimeTokenData>()
    private val homeLandingInfo = MediatorLiveData<HomeLandingInfo>()
    private val activationResponse = MediatorLiveData<OmniHeaderGenericResponse>()
    private val activationSucceeded = MutableLiveData<Boolean>()

    init {
        activationResponse.addSource(activeCardResult) { event ->
            event.getContentIfNotHandled()?.let { activationResponse.value = it }
        }
    }

    fun setFragment(fragment: CreditCardActiveFragment) {
        this.fragment = fragment
    }

    /** The screen that shows the bank's refusals. */
    fun setActivity(activity: ActivityBase) {
        this.activity = activity
    }

    fun getOneTimeTokenResult(): MutableLiveData<GetOneTimeTokenData> = oneTimeTokenResult

    fun getHomeLandingInfo(): MutableLiveData<HomeLandingInfo> = homeLandingInfo

    fun getActivationResponse(): MutableLiveData<OmniHeaderGenericResponse> = activationResponse

    fun getActivationSucceeded(): MutableLiveData<Boolean> = activationSucceeded

    fun getSelectedCard(): CreditCardInfo? = fragment?.getCreditCardData()

    /** A refused token ends the wait, and the activity shows why (or ends an expired session). */
    fun requestOneTimeToken(loginFlag: Boolean, targetTxID: String) {
        val result = repo.getOneTimeToken(loginFlag, targetTxID)
        oneTimeTokenResult.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    activity?.dismissProgressLoading()
                    activity?.let { host -> ResponseListener.handleResponseError(it.data, host) }
                    oneTimeTokenResult.value = it.data
                }

                override fun onSuccess() {
                    oneTimeTokenResult.value = it.data
                }
            })
        }
    }

    /** Activates the selected card with the typed valid-thru month (MM/YY). */
    fun activateCard(expDate: String) {
        activeCard(linkedMapOf<String, Any>("ccNO" to getSelectedCard()!!.getCcNO(), "expDate" to FormatUtil.removeDateFormatted(expDate)))
    }

    /** The answer, whatever it is, goes to getHomeLandingInfo; HomeLandingUtil keeps the cards. */
    fun fetchHomeLandingInfo() {
        val result = repo.getHomeLandingInfo()
        homeLandingInfo.addSource(result) {
            handleResponse(it, object : ResponseListener2() {
                override fun onError() {
                    homeLandingInfo.value = it.data
                }

                override fun onSuccess() {
                    HomeLandingUtil.setCreditCardList(it.data.body?.ccList)
                    homeLandingInfo.value = it.data
                }
            })
        }
    }
}
