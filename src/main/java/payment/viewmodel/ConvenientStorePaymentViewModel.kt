/*
 * Requests a convenience-store barcode from the repository and republishes each reply through one
 * MediatorLiveData that the UI observes. loadBarcode makes the repository's newest LiveData the
 * mediator's source, and each emission passes through handleResponse before its data is posted.
 */
package payment.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.payment.BarCodeData
import com.lorsatix.cardplus.tw.data.repo.payment.convenient.ConvenientStorePaymentRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler

open class ConvenientStorePaymentViewModel(private val repository: ConvenientStorePaymentRepo) :
    OmniViewModel() {

    private val barCodeData = MediatorLiveData<BarCodeData>()

    /**
     * Holds the source attached by the latest loadBarcode call, so the next call can detach it.
     */
    private var barcodeSource: LiveData<*>? = null

    /**
     * Whichever callback handleResponse invokes, the same it.data is posted, so observers get the
     * payload on error as well.
     */
    private fun handleBarcodeResponse(it: OmniResponseHandler<BarCodeData>) {
        handleResponse(it, object :
            ResponseListener2() {
            override fun onSuccess() {
                getBarCodeData().postValue(it.data)
            }

            override fun onError() {
                getBarCodeData().postValue(it.data)
            }
        })
    }

    @SuppressLint("LongLogTag")
    fun loadBarcode() {
        // Detaching the previous source first means a late reply from an earlier request cannot
        // overwrite the newer one.
        barcodeSource?.let { barCodeData.removeSource(it) }
        val source = repository.getConvenientStoreBarcode()
        barcodeSource = source
        barCodeData.addSource(
            source
        ) { response ->
            handleBarcodeResponse(response)
        }
    }

    fun getBarCodeData(): MediatorLiveData<BarCodeData> {
        return barCodeData
    }

    companion object {
        private val TAG = ConvenientStorePaymentViewModel::class.java.simpleName
    }
}
