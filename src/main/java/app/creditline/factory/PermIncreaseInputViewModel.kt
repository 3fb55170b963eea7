package app.creditline.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.OmniViewModel

/**
 * Step 1 of a permanent increase: Next needs a valid new limit and the credit-bureau consent.
 * nextButtonError is true while either is missing.
 */
class PermIncreaseInputViewModel : OmniViewModel() {
    private var checkboxChecked = false
    private var creditLimitError = true
    private val creditLimitEmptyError = MutableLiveData<Boolean>()
    private val nextButtonError = MutableLiveData<Boolean>()

    fun creditLimitEmptyError(): LiveData<Boolean> = creditLimitEmptyError

    fun nextButtonError(): LiveData<Boolean> = nextButtonError

    fun isCheckboxChecked(): Boolean = checkboxChecked

    fun setCheckboxChecked(checked: Boolean) {
        checkboxChecked = checked
        nextButtonError.value = creditLimitError || !checkboxChecked
    }

    fun setCreditLimitError(hasError: Boolean) {
        creditLimitError = hasError
        nextButtonError.value = creditLimitError || !checkboxChecked
    }
}
