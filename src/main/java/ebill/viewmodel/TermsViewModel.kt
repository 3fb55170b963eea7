/*
 * Loads the terms URL for a TermType and login flag into termsUrlResult. The repository LiveData
 * is attached as a source of termsUrlResult. Its responses go through handleResponse, and both the
 * error and success callbacks store response.data, which may be null. onCleared clears the result.
 */
package ebill.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.bill.EbillApplicationConfirmRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

open class TermsViewModel(private val repo: EbillApplicationConfirmRepo) : OmniViewModel() {

    private var termsUrlResult: MediatorLiveData<InstallmentTermsUrlData?> = MediatorLiveData()
    /**
     * Overriding this open getter does not redirect fetchTermsUrl, which writes to the private
     * termsUrlResult directly.
     */
    open fun getTermsUrlResult() = termsUrlResult

    fun fetchTermsUrl(termType: TermType, loginFlag: Boolean) {
        termsUrlResult.addSource(repo.getTermsUrl(termType, loginFlag)) { data ->
            handleTermsResponse(this, data)
        }
    }

    private fun handleTermsResponse(
        ebillApplicationViewModel: TermsViewModel,
        it: OmniResponseHandler<InstallmentTermsUrlData>
    ) {
        ebillApplicationViewModel.handleResponse(it, object : ResponseListener2() {
            override fun onError() {
                ebillApplicationViewModel.termsUrlResult.value = it.data
            }

            override fun onSuccess() {
                ebillApplicationViewModel.termsUrlResult.value = it.data
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        termsUrlResult.value = null
    }
}
