/*
 * Exposes four card-activation and registration requests as LiveData streams for a view layer.
 * Each public method asks a repository for a source LiveData, attaches that source to its matching
 * MediatorLiveData, and passes every emitted response through the inherited handleResponse with a
 * listener. The error and success branches both post the response's data wrapped in Event, so
 * observers get a value either way and must judge the outcome from its contents. A repeated call
 * adds the newly returned source to the same mediator without removing earlier ones.
 */
package cardactive.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.home.PreLoginCardActiveData
import com.lorsatix.cardplus.tw.data.model.register.VerifyUserCodeData
import com.lorsatix.cardplus.tw.data.repo.home.CardActiveServiceRepo
import com.lorsatix.cardplus.tw.data.repo.register.RegisterRepo
import com.lorsatix.cardplus.tw.util.Event
import java.util.LinkedHashMap

open class CardActiveViewModel(
    private val cardActiveRepo: CardActiveServiceRepo,
    private val registerRepo: RegisterRepo
) : OmniViewModel() {

    /**
     * Fed only by activePreLoginCard, and typed to the pre-login payload rather than the generic
     * header response.
     */
    val preLoginResult = MediatorLiveData<Event<PreLoginCardActiveData>>()
    val createMemberResult = MediatorLiveData<Event<OmniHeaderGenericResponse>>()
    val verifyUserCodeResult = MediatorLiveData<Event<VerifyUserCodeData>>()
    val activeCardResult = MediatorLiveData<Event<OmniHeaderGenericResponse>>()

    /**
     * 信用卡開卡
     */
    fun activeCard(mapParam: LinkedHashMap<String, Any>) {
        // The repository call builds the request from mapParam, whose insertion order the
        // LinkedHashMap keeps.
        val its = cardActiveRepo.activeCreditCard(mapParam)
        // The mediator only forwards this source while it has an active observer, so nothing is
        // handled until the view observes activeCardResult.
        activeCardResult.addSource(its) {
            handleResponse(it, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    // postValue hands the value to the main thread, so if several responses arrive
                    // before it runs, observers see only the last one.
                    activeCardResult.postValue(Event(it.data))
                }

                override fun onSuccess() {
                    activeCardResult.postValue(Event(it.data))
                }
            })
        }
    }

    /**
     * 信用卡開卡
     */
    fun activePreLoginCard(mapParam: LinkedHashMap<String, Any>) {
        // Same flow as activeCard but through the pre-login repository call and into
        // preLoginResult.
        val its = cardActiveRepo.activeCreditCardForPreLogin(mapParam)
        preLoginResult.addSource(its) {
            handleResponse(it, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    preLoginResult.postValue(Event(it.data))
                }

                override fun onSuccess() {
                    preLoginResult.postValue(Event(it.data))
                }
            })
        }
    }

    fun createMemberWithCard(mapParam: LinkedHashMap<String, Any>) {
        val its = cardActiveRepo.createUserMemberWithCardActive(mapParam)

        createMemberResult.addSource(its) {
            handleResponse(it, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    createMemberResult.postValue(Event(it.data))
                }

                override fun onSuccess() {
                    createMemberResult.postValue(Event(it.data))
                }
            })
        }
    }

    /**
     * Unlike the other requests, this one takes a single code string and goes through
     * registerRepo.
     */
    fun verifyUserCode(userCode: String) {
        val its = registerRepo.verifyUserCode(userCode)

        verifyUserCodeResult.addSource(its) {
            handleResponse(it, object : OmniViewModel.ResponseListener2() {
                override fun onSuccess() {
                    verifyUserCodeResult.postValue(Event(it.data))
                }

                override fun onError() {
                    verifyUserCodeResult.postValue(Event(it.data))
                }
            })
        }
    }
}
