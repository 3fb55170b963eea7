/*
 * Exposes a pre-login notice and three terms links as observable holders for a screen to watch.
 * Each load method attaches a repository LiveData to its holder. Every response goes through the
 * inherited handleResponse, and both the success and error callbacks post response.data, so
 * observers get whatever data came back either way. onCleared resets all four holders to null
 * before the base cleanup runs.
 */
package app.prelogin

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.home.PreloginCardActive.PreloginCardRegistrationServiceRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType

class PreloginCardViewModel(
    private val repo: PreloginCardRegistrationServiceRepo
) : OmniViewModel() {
    private val tag = PreloginCardViewModel::class.java.simpleName

    /**
     * Nullable so that a response without data, or the reset in onCleared, can be published as
     * null.
     */
    val notice = MediatorLiveData<GetNoticeData?>()   //公告
    val firstTermsUrl = MediatorLiveData<RegisterTermsUrlData?>()
    val secondTermsUrl = MediatorLiveData<RegisterTermsUrlData?>()
    val thirdTermsUrl = MediatorLiveData<RegisterTermsUrlData?>()

    fun loadNotice(noteType: String?, isLogin: Boolean) {
        // A MediatorLiveData only observes its sources while it has an active observer, so nothing
        // is posted until the screen observes notice.
        notice.addSource(repo.callGetNotice(noteType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    // postValue hands the value to the main thread; if several are posted before
                    // it runs, only the last one is delivered.
                    notice.postValue(response.data)
                }
                override fun onSuccess() {
                    notice.postValue(response.data)
                }
            })
        }
    }

    /**
     * Follows the same pattern as loadNotice; the caller decides which TermType fills which of the
     * three terms holders.
     */
    fun loadThirdTerms(termType: TermType, isLogin: Boolean) {
        thirdTermsUrl.addSource(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    thirdTermsUrl.postValue(response.data)
                }

                override fun onSuccess() {
                    thirdTermsUrl.postValue(response.data)
                }
            })
        }
    }

    fun loadSecondTerms(termType: TermType, isLogin: Boolean) {
        secondTermsUrl.addSource(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    secondTermsUrl.postValue(response.data)
                }

                override fun onSuccess() {
                    secondTermsUrl.postValue(response.data)
                }
            })
        }
    }

    fun loadFirstTerms(termType: TermType, isLogin: Boolean) {
        firstTermsUrl.addSource(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2() {
                override fun onError() {
                    firstTermsUrl.postValue(response.data)
                }

                override fun onSuccess() {
                    firstTermsUrl.postValue(response.data)
                }
            })
        }
    }

    override fun onCleared() {
        // These nulls are posted asynchronously, so observers see them only after the main thread
        // handles them.
        notice.postValue(null)
        firstTermsUrl.postValue(null)
        secondTermsUrl.postValue(null)
        thirdTermsUrl.postValue(null)
        super.onCleared()
    }
}
