/*
 * Fetches the general e-statement and the CITI-CC-STMT and CITI-PL-STMT statements into three
 * nullable MediatorLiveData results. Each fetch attaches the repository LiveData as a source. Its
 * callback passes the response to the inherited handleResponse with a ResponseListener2. Both
 * onError and onSuccess of that listener write response.data, which may be null, to the matching
 * result. Observers therefore cannot tell the two outcomes apart from which callback ran, only
 * from the data. onCleared nulls all three results.
 */
package ebill.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.repo.bill.ElectronicBillRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

class ElectronicBillViewModel(private val repo: ElectronicBillRepo) : OmniViewModel() {

    private var billResult: MediatorLiveData<ElectronicBillData?> = MediatorLiveData()
    private var citiCcStatementResult: MediatorLiveData<CitiEStatementData?> = MediatorLiveData()
    private var citiPlStatementResult: MediatorLiveData<CitiEStatementData?> = MediatorLiveData()

    fun getCitiCcStatementResult(): MediatorLiveData<CitiEStatementData?> {
        return citiCcStatementResult
    }

    fun getCitiPlStatementResult(): MediatorLiveData<CitiEStatementData?> {
        return citiPlStatementResult
    }

    fun getBillResult(): MediatorLiveData<ElectronicBillData?> {
        return billResult
    }

    fun fetchCitiCcStatement() {
        // The type string given to getCitiBill is the only difference between the two Citi
        // fetches. Repeated calls add sources without removing earlier ones.
        citiCcStatementResult.addSource(repo.getCitiBill("CITI-CC-STMT")) {
            handleCitiCcResponse(this, it)
        }
    }

    fun fetchCitiPlStatement() {
        citiPlStatementResult.addSource(repo.getCitiBill("CITI-PL-STMT")) {
            handleCitiPlResponse(this, it)
        }
    }

    fun fetchBill() {
        billResult.addSource(repo.getBill()) {
            handleBillResponse(this, it)
        }
    }

    private fun handleCitiPlResponse(
        electronicBillViewModel: ElectronicBillViewModel,
        response: OmniResponseHandler<CitiEStatementData>
    ) {
        electronicBillViewModel.handleResponse(response, object : ResponseListener2() {
            override fun onError() {
                electronicBillViewModel.citiPlStatementResult.value = response.data
            }

            override fun onSuccess() {
                electronicBillViewModel.citiPlStatementResult.value = response.data
            }
        })
    }

    private fun handleCitiCcResponse(
        electronicBillViewModel: ElectronicBillViewModel,
        response: OmniResponseHandler<CitiEStatementData>
    ) {
        electronicBillViewModel.handleResponse(response, object : ResponseListener2() {
            override fun onError() {
                electronicBillViewModel.citiCcStatementResult.value = response.data
            }

            override fun onSuccess() {
                electronicBillViewModel.citiCcStatementResult.value = response.data
            }
        })
    }

    private fun handleBillResponse(
        electronicBillViewModel: ElectronicBillViewModel,
        response: OmniResponseHandler<ElectronicBillData>
    ) {
        electronicBillViewModel.handleResponse(response, object : ResponseListener2() {
            override fun onError() {
                electronicBillViewModel.billResult.value = response.data
            }

            override fun onSuccess() {
                electronicBillViewModel.billResult.value = response.data
            }
        })

    }

    /**
     * Setting the values to null pushes null to any observer still attached. Here super.onCleared
     * runs first, the reverse of the order in EStatementViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        billResult.value = null
        citiCcStatementResult.value = null
        citiPlStatementResult.value = null
    }
}
