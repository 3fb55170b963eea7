/*
 * Holds two LiveData streams: the result of updating the master contract and the terms URL data.
 * Each call adds the repository's LiveData as a source and forwards every emission through
 * postResponse into the matching mediator. onCleared posts null to both.
 */
package app.installment.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.installment.MasterContractResponse
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.data.repo.installment.InstallmentHomeRepo
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType

open class InstallmentContractViewModel(private val installmentHomeRepo: InstallmentHomeRepo) : OmniViewModel() {

    private var masterContract = MediatorLiveData<MasterContractResponse>()
    private var termsUrl = MediatorLiveData<InstallmentTermsUrlData>()

    val termsUrlLiveData: MediatorLiveData<InstallmentTermsUrlData>
    get() = termsUrl
    fun getMasterContract(): MediatorLiveData<MasterContractResponse>{
        return masterContract
    }

    fun updateMasterContract(flag: String, url: String) {
        val call = installmentHomeRepo.updateMasterContract(flag, url)

        // Each call adds another source to the same mediator, so results from every update call
        // are delivered through masterContract.
        masterContract.addSource(call) { postResponse(masterContract, it) }
    }
    fun fetchTermsUrl(termType: TermType) {
        // The term type is passed straight to the repository; the response lands in termsUrl.
        termsUrl.addSource(installmentHomeRepo.getContract(termType)){ postResponse(termsUrl, it) }
    }

    override fun onCleared() {
        masterContract.postValue(null)
        termsUrl.postValue(null)
        super.onCleared()
    }
}
