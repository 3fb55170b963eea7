/*
 * Fetches pre-login and post-login CMS content through the repository and exposes the results as
 * LiveData. Each request method adds the repository's LiveData as a source of the matching
 * mediator. Each emission goes to a companion handler, which hands it to the inherited
 * handleResponse with a listener. On success the listener posts the payload to the mediator; on
 * error it posts true to the error LiveData. The two flows share no state.
 */
package app.cms

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.cms.response.PostLoginCmsResp
import com.lorsatix.cardplus.tw.data.model.cms.response.PreLoginCmsResp
import com.lorsatix.cardplus.tw.data.repo.cms.CMSRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

open class CmsViewModel(private val repo: CMSRepo) :
    OmniViewModel() {

    private val postLoginCms: MediatorLiveData<PostLoginCmsResp> = MediatorLiveData()
    val postLoginError: MediatorLiveData<Boolean> = MediatorLiveData()
    private val preLoginCms: MediatorLiveData<PreLoginCmsResp> = MediatorLiveData()
    val preLoginError: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Open so a subclass can supply other LiveData; by default observers read the private mediator
     * that the handlers post to.
     */
    open val postLoginCmsData: MediatorLiveData<PostLoginCmsResp>
        get() = postLoginCms

    open val preLoginCmsData: MediatorLiveData<PreLoginCmsResp>
        get() = preLoginCms

    companion object {
        private fun handlePostLogin(viewModel: CmsViewModel, cmpsResp: OmniResponseHandler<PostLoginCmsResp>) {
            viewModel.handleResponse(cmpsResp, object : OmniViewModel.ResponseListener2() {
                override fun onSuccess() {
                    // The cast is to a nullable type, so a null payload is posted and observers
                    // can receive null on success.
                    viewModel.postLoginCms.postValue(cmpsResp.data as PostLoginCmsResp?)
                }

                override fun onError() {
                    viewModel.postLoginError.postValue(true)
                }
            })
        }

        private fun handlePreLogin(viewModel: CmsViewModel, cmpsResp: OmniResponseHandler<PreLoginCmsResp>) {
            viewModel.handleResponse(cmpsResp, object : OmniViewModel.ResponseListener2() {
                override fun onSuccess() {
                    viewModel.preLoginCms.postValue(cmpsResp.data as PreLoginCmsResp?)
                }

                override fun onError() {
                    viewModel.preLoginError.postValue(true)
                }
            })
        }
    }

    fun requestPostLogin(url: String, offerIdList: List<String>) {
        // A MediatorLiveData observes its sources only while it has an active observer, so a
        // response is handled only once something observes postLoginCmsData.
        postLoginCms.addSource(repo.cmsPostLoginReq(url, offerIdList)) {
            handlePostLogin(this, it)
        }
    }

    fun requestPreLogin(url: String, maxBanner: String) {
        preLoginCms.addSource(repo.cmsPreLoginReq(url, maxBanner)) {
            handlePreLogin(this, it)
        }
    }
}
