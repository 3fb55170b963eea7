/*
 * Base view model that routes an OmniResponseHandler's status to a ResponseListener2 callback.
 * postResponse builds an anonymous listener whose two callbacks both post the handler's data into
 * a MediatorLiveData, while handleResponse takes a listener from the caller. Statuses other than
 * ERROR and SUCCESS trigger neither callback.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseHandler
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus

open class OmniViewModel : ViewModel() {

    /**
     * Widened to public; only delegates to the superclass.
     */
    public override fun onCleared() {
        super.onCleared()
    }

    // Both outcomes forward the handler's data to the given live data.
    fun <T> postResponse(request: MediatorLiveData<T>, response: OmniResponseHandler<out T>) {
        // postValue hands the update to the main thread, so this may run on a background thread;
        // with a status other than ERROR or SUCCESS nothing is posted.
        dispatchStatus(response.omniResponseStatus, object : ResponseListener2() {
            override fun onError() {
                request.postValue(response.data)
            }
            override fun onSuccess() {
                request.postValue(response.data)
            }
        })
    }

    fun handleResponse(
        omniResponseHandler: OmniResponseHandler<out OmniHeaderGenericResponse>,
        omniServiceResponseListner: ResponseListener2
    ) {
        when (omniResponseHandler.omniResponseStatus) {
            OmniResponseStatus.ERROR -> {
                omniServiceResponseListner.onError()
            }
            OmniResponseStatus.SUCCESS -> {
                omniServiceResponseListner.onSuccess()
            }
            else -> {
            }
        }
    }

    private fun dispatchStatus(
        omniResponseStatus: OmniResponseStatus,
        omniServiceResponseListner: ResponseListener2
    ) {
        when (omniResponseStatus) {
            OmniResponseStatus.ERROR -> {
                omniServiceResponseListner.onError()
            }
            OmniResponseStatus.SUCCESS -> {
                omniServiceResponseListner.onSuccess()
            }
            else -> {
            }
        }
    }

    /**
     * Callback pair chosen by response status.
     */
    abstract class ResponseListener2 {
        abstract fun onSuccess()

        abstract fun onError()
    }
}
