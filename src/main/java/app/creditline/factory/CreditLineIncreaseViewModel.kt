package app.creditline.factory

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.OmniViewModel
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse.CreditLineResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.SaveCreditInfoResponse
import com.lorsatix.cardplus.tw.data.repo.creditline.PermanentIncreaseRepo
import java.util.regex.Pattern

/**
 * Step 2 of a permanent increase: checks the employment and contact details and saves them to the
 * case. Each error flag is true while its field is wrong; a field is checked when it loses focus
 * (hasFocus false), and typing into it clears its "empty" error. The contact details kept by
 * storeContactInfo fill the page again when the customer comes back to it.
 */
class CreditLineIncreaseViewModel(private val repo: PermanentIncreaseRepo) : OmniViewModel() {
    private var caseNo: String? = null
    private var jcicFlag = true
    var mIncreaseAmount = ""
    var jobTitle = ""
    var phoneType = ""
    var companyTelephone = ""
    var areaCode = ""
    var extension = ""

    val companyTelephoneError = MutableLiveData<Boolean>()
    val jobPositionError = MutableLiveData<Boolean>()
    val companyNameError = MutableLiveData<Boolean>()
    val companyNameValidationError = MutableLiveData<Boolean>()
    val emptyTelephoneError = MutableLiveData<Boolean>()
    val emptyMobileNumberError = MutableLiveData<Boolean>()
    val mobileNumberFormatError = MutableLiveData<Boolean>()
    val areaCodeError = MutableLiveData<Boolean>()
    val saveCreditInfoResponse = MediatorLiveData<SaveCreditInfoResponse>()

    fun initEditData(creditData: CreditLineResponse, jcicFlag: Boolean, increaseAmount: String) {
        caseNo = creditData.caseNo
        this.jcicFlag = jcicFlag
        mIncreaseAmount = increaseAmount
    }

    /** A page shown again starts without the errors of its last showing. */
    fun initNewData() {
        for (error in listOf(companyTelephoneError, jobPositionError, companyNameError, companyNameValidationError,
                emptyTelephoneError, emptyMobileNumberError, mobileNumberFormatError, areaCodeError)) {
            error.value = false
        }
    }

    fun setPhoneType(type: CharSequence) {
        phoneType = type.toString()
    }

    fun matchesFormat(regex: String, text: String): Boolean = Pattern.matches(regex, text)

    fun onJobTitleChanged(hasFocus: Boolean, text: String) {
        if (text.isNotEmpty()) jobPositionError.value = false
    }

    fun onCompanyNameChanged(hasFocus: Boolean, text: String) {
        if (text.isNotEmpty()) companyNameError.value = false
    }

    fun onOfficePhoneChanged(hasFocus: Boolean, text: String) {
        if (text.isNotEmpty()) emptyTelephoneError.value = false
    }

    fun onMobileNumberChanged(hasFocus: Boolean, text: String) {
        if (text.isNotEmpty()) emptyMobileNumberError.value = false
    }

    fun onJobTitleFocusChanged(hasFocus: Boolean, text: String) {
        if (!hasFocus && text.isEmpty()) jobPositionError.value = true
    }

    fun onCompanyNameFocusChanged(hasFocus: Boolean, text: String) {
        if (!hasFocus && text.isEmpty()) companyNameError.value = true
    }

    /** True when the name is wrong: empty, or not in the allowed characters. */
    fun validateCompanyName(regex: String, name: String): Boolean {
        // Both flags drive one label: the one that is true is set last.
        if (name.isEmpty()) {
            companyNameValidationError.value = false
            companyNameError.value = true
            return true
        }
        companyNameError.value = false
        companyNameValidationError.value = !matchesFormat(regex, name)
        return !matchesFormat(regex, name)
    }

    /** True when the job title is wrong: empty, or not in the allowed characters. */
    fun validateJobPosition(regex: String, jobPosition: String): Boolean {
        val invalid = !matchesFormat(regex, jobPosition)
        jobPositionError.value = invalid
        return invalid
    }

    /** True when no area code is chosen. */
    fun validateAreaCode(areaCode: String): Boolean {
        areaCodeError.value = areaCode.isEmpty()
        return areaCode.isEmpty()
    }

    /** Checks a company number that left its field; an empty one is an error only when checkEmpty. */
    fun validateOfficePhone(regex: String, hasFocus: Boolean, phone: String, checkEmpty: Boolean) {
        if (hasFocus) return
        if (phone.isEmpty()) {
            companyTelephoneError.value = false
            emptyTelephoneError.value = checkEmpty
        } else {
            emptyTelephoneError.value = false
            companyTelephoneError.value = !matchesFormat(regex, phone)
        }
    }

    /** Checks a mobile number that left its field; an empty one is an error only when checkEmpty. */
    fun validateMobileNumber(regex: String, hasFocus: Boolean, mobile: String, checkEmpty: Boolean) {
        if (hasFocus) return
        if (mobile.isEmpty()) {
            mobileNumberFormatError.value = false
            emptyMobileNumberError.value = checkEmpty
        } else {
            emptyMobileNumberError.value = false
            mobileNumberFormatError.value = !matchesFormat(regex, mobile)
        }
    }

    /** Checks the mobile number the bank already held for the customer. */
    fun validatePrefilledMobileNumber(regex: String, hasFocus: Boolean, mobile: String) {
        validateMobileNumber(regex, hasFocus, mobile, false)
    }

    fun saveCreditInfo(companyName: String, phoneNumber: String, areaCode: String, extension: String, jobTitle: String, increaseAmount: String) {
        saveCreditInfoResponse.addSource(
            repo.saveCreditLineInfo(caseNo, companyName, phoneNumber, areaCode, extension, increaseAmount, "", jcicFlag, jobTitle)
        ) { result ->
            handleResponse(result, object : ResponseListener2() {
                override fun onSuccess() {
                    saveCreditInfoResponse.value = result.data
                }

                override fun onError() {
                    saveCreditInfoResponse.value = result.data
                }
            })
        }
    }

    fun storeContactInfo(phone: String, areaCode: String, extension: String, phoneType: String, jobTitle: String) {
        companyTelephone = phone
        this.areaCode = areaCode
        this.extension = extension
        this.phoneType = phoneType
        this.jobTitle = jobTitle
    }

    /** The saved answer is dropped, so that the page coming back does not act on it again. */
    public override fun onCleared() {
        initNewData()
        saveCreditInfoResponse.value = null
        super.onCleared()
    }
}
