/*
 * Runs the screen for changing the user's mobile number: it validates a new number and country
 * code, then asks for an OTP before handing the result to a listener. Each finish-edit on either
 * field runs isEnableNextButton, which calls validatePhoneInput and then hasValidPhoneInput and
 * stores the accepted values in countryCode and phoneNumber. The Next button stays disabled until
 * the entered number is valid and differs from the stored one. A value on the view model's
 * clickEvent starts the OTP flow, and its success hands the stored values to the listener.
 */
package account.modify

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.PhoneModifyBinding
import app.di.AppComponent
import app.editprofile.PhoneViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.upperCase

class PhoneModifyFragment : BaseFragment2<PhoneViewModel>() {
    private lateinit var binding: PhoneModifyBinding
    /**
     * Hold the last accepted input, written only by isEnableNextButton; onPhoneDataChanged may
     * later strip a leading zero from phoneNumber.
     */
    private var countryCode = ""
    private var phoneNumber = ""
    /**
     * Must be set through setListener before an OTP success, because onSuccess reads this lateinit
     * field without a check.
     */
    private lateinit var listener: PhoneModifyListener

    interface PhoneModifyListener {
        fun onPhoneUpdate(newPhone: String, newCountryCode: String, apiName: String)
    }

    fun setListener(listener: PhoneModifyListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates a view model if the base class has not supplied one, since later code
        // dereferences it with !!.
        if (currentViewModel == null) currentViewModel = PhoneViewModel()

        (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as BaseActivity).setNavigationVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        setupBinding(inflater, container)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The fragment may already be detached here, so the cast is guarded.
        if (activity != null) {
            (activity as BaseActivity).dismissProgressLoading()
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Returns true only when the accepted number, in stored form, differs from the current mobile
     * number, or when no number is stored yet.
     */
    private fun hasValidPhoneInput(): Boolean {
        if (currentViewModel!!.hasPhoneDetail()) {
            if (TextUtils.isEmpty(currentViewModel?.getMobilePhoneNumber())) return true

            if (TextUtils.isEmpty(phoneNumber)) return false

            val phoneNumberStr: String
            // With the Taiwan code C (or no code) and input "0912345678", the compared string is C
            // + "912345678"; a number without a leading zero is appended unchanged.
            if ((countryCode == getString(R.string.taiwan_country_code) || TextUtils.isEmpty(countryCode)) && phoneNumber.substring(0, 1) == "0") {
                phoneNumberStr = countryCode + phoneNumber.substring(1)
            } else {
                phoneNumberStr = countryCode + phoneNumber
            }

            if (!TextUtils.equals(phoneNumberStr, currentViewModel?.getMobilePhoneNumber())) return true
        }
        return false
    }

    /**
     * Returns false on empty input. A non-Taiwan, non-empty country code is accepted without the
     * length and regex checks. A Taiwan or empty code needs 9 or 10 characters matching the
     * cellphone regex, and errors are shown through the activity.
     */
    private fun validatePhoneInput(): Boolean {
        var inputPhoneNumString = binding.inputTextNewPhone.content
        val inputPhoneNumStringLength = inputPhoneNumString.length
        if (TextUtils.isEmpty(inputPhoneNumString)) {
            return false
        } else {
            // a foreign country code skips the local number checks
            if (binding.inputTextCountryCode.content != getString(R.string.taiwan_country_code) && !TextUtils.isEmpty(binding.inputTextCountryCode.content)) {
                return true
            }

            if (inputPhoneNumString.length < 9 || inputPhoneNumString.length > 10) {
                (activity as BaseActivity).showErrorMessage(getString(R.string.edit_profile_user_phone_number) + getString(R.string.validate_fail))
                return false
            } else if (inputPhoneNumString.length == 9) {
                // A 9-character input such as "912345678" is tested as "0912345678".
                inputPhoneNumString = "0" + inputPhoneNumString
            }

            if (!Regex(getString(R.string.cellphone_format_regular_expression)).matches(inputPhoneNumString)) {
                (activity as BaseActivity).showErrorMessage(getString(R.string.edit_profile_user_phone_number) + getString(R.string.validate_fail))
                return false
            }

            // Uses the length saved before padding, so only padded input is written back to the
            // field.
            if (inputPhoneNumStringLength == 9) {
                binding.inputTextNewPhone.setContent(inputPhoneNumString)
            }
        }

        return true
    }

    private fun setupBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // inflating view
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_modify, container, false)
        binding.setViewModel(currentViewModel)

        // function button
        binding.btnNext.setEnabled(false)

        // phone section
        binding.inputTextOldPhone.setTitle(R.string.old_phone)
        // The old number is shown masked by FormatUtil rather than in full.
        binding.inputTextOldPhone.setContent(FormatUtil.getHiddenPhoneNumber(currentViewModel?.getMobilePhoneNumber()))

        binding.inputTextNewPhone.setTitle(R.string.input_new_phone)
        binding.inputTextNewPhone.setOnFinishEdit {
            isEnableNextButton()
        }
        binding.inputTextCountryCode.setTitle(R.string.input_country_code)
        binding.inputTextCountryCode.setDigits(binding.inputTextCountryCode.context.resources.getString(R.string.only_number_capital_only))
        binding.inputTextCountryCode.setMaxLength(binding.inputTextCountryCode.context.resources.getInteger(R.integer.countrycode_maxlength))
        binding.inputTextCountryCode.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.inputTextCountryCode.setContent(getString(R.string.taiwan_country_code))
        // Adds a missing "+" and returns early, so the button state is not checked again until the
        // next finish-edit.
        binding.inputTextCountryCode.setOnFinishEdit {
            val countryCode = binding.inputTextCountryCode.content
            if (!TextUtils.isEmpty(countryCode)) {
                val preString = countryCode.substring(0, 1)
                if (preString != "+") {
                    binding.inputTextCountryCode.setContent("+" + countryCode)
                    return@setOnFinishEdit
                }
            }

            isEnableNextButton()
        }

        // Bound to the view lifecycle; each emitted value starts OTP verification for the accepted
        // number.
        currentViewModel?.clickEvent?.observe(viewLifecycleOwner) { onPhoneDataChanged(it) }
    }

    private fun onPhoneDataChanged(value: String?) {
        value?.apply {
            // For the Taiwan code, the leading zero is dropped before sending, matching the form
            // hasValidPhoneInput compares against. countryCode is never empty here because
            // isEnableNextButton fills in the default.
            if (countryCode == getString(R.string.taiwan_country_code)) {
                val preString = phoneNumber.substring(0, 1)
                if (preString == "0") {
                    phoneNumber = phoneNumber.substring(1)
                }
            }

            AATaggingPersonalSetting.personalSettingOTP("update_mobileno")
            (activity as BaseActivity).showOtpDialog(true, "CCD040404".upperCase(), "", object : BaseActivity.DialogCallback {
                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }

                override fun onSuccess(dialog: DialogFragment) {
                    dialog.dismiss()
                    // Passes the possibly zero-stripped number, the country code and the same
                    // uppercased API name that was given to the OTP dialog.
                    listener.onPhoneUpdate(phoneNumber, countryCode, "CCD040404".upperCase())
                }

                // Failure and resend take no action in this callback.
                override fun onFail(dialog: DialogFragment) {

                }

                override fun onResend(dialog: DialogFragment) {
                }
            })
        }
    }

    private fun isEnableNextButton() {
        if (validatePhoneInput()) {
            phoneNumber = binding.inputTextNewPhone.content
            countryCode = binding.inputTextCountryCode.content

            // An empty country code falls back to the Taiwan code, so both checks and the OTP
            // payload use it.
            if (TextUtils.isEmpty(countryCode))
                countryCode = getString(R.string.taiwan_country_code)

            // A valid number equal to the current one keeps Next disabled.
            if (!hasValidPhoneInput())
                binding.btnNext.setEnabled(false)
            else
                binding.btnNext.setEnabled(true)
        } else
            binding.btnNext.setEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getViewModel(): Class<PhoneViewModel> {
        return PhoneViewModel::class.java
    }
}
