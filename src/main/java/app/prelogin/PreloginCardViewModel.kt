package app.prelogin

import androidx.lifecycle.d0_2
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.home.PreloginCardActive.PreloginCardRegistrationServiceRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType

/**
 * Holds the pre-login notice and three terms URLs, each in its own holder that is filled from
 * repo.
 */
class PreloginCardViewModel(
    private val repo: PreloginCardRegistrationServiceRepo
) : OmniViewModel() {
    private val tag = PreloginCardViewModel::class.java.simpleName

    val notice = d0_2<GetNoticeData?>()   //公告
    val firstTermsUrl = d0_2<RegisterTermsUrlData?>()
    val secondTermsUrl = d0_2<RegisterTermsUrlData?>()
    val thirdTermsUrl = d0_2<RegisterTermsUrlData?>()

    /**
     * Error and success both pass response.data on, so observers get a value, possibly null,
     * whatever the outcome.
     */
    fun loadNotice(noteType: String?, isLogin: Boolean) {
        notice.p(repo.callGetNotice(noteType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2 {
                override fun onError() {
                    notice.l(response.data)
                }
                override fun onSuccess() {
                    notice.l(response.data)
                }
            })
        }
    }

    /**
     * The three terms loaders differ only in the holder they fill, so loading one leaves the other
     * two untouched.
     */
    fun loadThirdTerms(termType: TermType, isLogin: Boolean) {
        thirdTermsUrl.p(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2 {
                override fun onError() {
                    thirdTermsUrl.l(response.data)
                }

                override fun onSuccess() {
                    thirdTermsUrl.l(response.data)
                }
            })
        }
    }

    fun loadSecondTerms(termType: TermType, isLogin: Boolean) {
        secondTermsUrl.p(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2 {
                override fun onError() {
                    secondTermsUrl.l(response.data)
                }

                override fun onSuccess() {
                    secondTermsUrl.l(response.data)
                }
            })
        }
    }

    fun loadFirstTerms(termType: TermType, isLogin: Boolean) {
        firstTermsUrl.p(repo.getTermsUrl(termType, isLogin)) { response ->
            handleResponse(response, object : OmniViewModel.ResponseListener2 {
                override fun onError() {
                    firstTermsUrl.l(response.data)
                }

                override fun onSuccess() {
                    firstTermsUrl.l(response.data)
                }
            })
        }
    }

    /**
     * Each holder is given null before super.onCleared() runs.
     */
    override fun onCleared() {
        notice.l(null)
        firstTermsUrl.l(null)
        secondTermsUrl.l(null)
        thirdTermsUrl.l(null)
        super.onCleared()
    }
}
