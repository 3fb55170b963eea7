/*
 * Holds a close flag that postClose writes and observers read through the read-only closeFlag.
 */
package app.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorsatix.cardplus.tw.services.setted.OmniApplication

class CloseFlagViewModel(application: OmniApplication) : AndroidViewModel(application) {

    private val mutableCloseFlag = MutableLiveData<Boolean>()
    val closeFlag: LiveData<Boolean> = mutableCloseFlag

    fun postClose(setClose: Boolean) {
        // Assigning value requires the main thread, unlike postValue.
        mutableCloseFlag.value = setClose
    }
}
