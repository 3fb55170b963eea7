/*
 * Creates CloseFlagViewModel with the stored application and throws IllegalArgumentException for
 * any other request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lorsatix.cardplus.tw.services.setted.OmniApplication

class OmniViewModelFactory(private val application: OmniApplication) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for supertypes such as ViewModel, which then receive a CloseFlagViewModel.
        if (modelClass.isAssignableFrom(CloseFlagViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CloseFlagViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
