/*
 * Lets the user replace a stored home or office phone number, then confirms the change through an
 * OTP dialog. newInstance puts the phone type in the arguments, and onCreate reads it and makes
 * sure a PhoneViewModel exists. onCreateView then binds the layout, configures the inputs and
 * observes the view model's clickEvent. Each finished edit re-reads the fields into the fragment's
 * state and re-evaluates the Next button. A non-null clickEvent opens the OTP dialog, and its
 * success callback passes the state to the listener, so setListener must be called before then.
 */
package account.modify

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.FragmentHomeOfficeModifyBinding
import app.di.AppComponent
import app.editprofile.PhoneViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.upperCase

class HomeOfficeModifyFragment : BaseFragment2<PhoneViewModel>() {

    /**
     * Receives the confirmed values only after OTP success; for Taiwan numbers newPhone arrives
     * without its leading zero.
     */
    interface OnPhoneUpdateListener {
        fun onPhoneUpdated(
            newPhone : String,
            newCountryCode : String,
            newAreaCode : String,
            newExtension : String,
            apiName : String
        )
    }

    private lateinit var listener: OnPhoneUpdateListener
    private lateinit var binding: FragmentHomeOfficeModifyBinding
    /**
     * Expected to be "HOME" or "OFFICE"; any other value keeps the home layout texts, skips
     * tagging and takes the else branch of buildApiName.
     */
    private var phoneType: String = ""
    /**
     * These four fields hold a snapshot of the inputs. isEnableNextButton refreshes the first
     * three, and only onExtensionEdited refreshes extension.
     */
    private var newPhone: String = ""
    private var countryCode: String = ""
    private var areaCode: String = ""
    private var extension: String = ""

    companion object {
        fun newInstance(phoneType: String): HomeOfficeModifyFragment {
            return HomeOfficeModifyFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one in readPhoneTypeArgument.
                    putString("PHONE_TYPE", phoneType)
                }
            }
        }
    }

    private fun isTaiwanCountryCode(countryCode: String): Boolean {
        return countryCode == getString(R.string.taiwan_country_code)
    }

    private fun onUpdateResult(response: String?) {
        // A null result is ignored, so no dialog opens.
        if (response != null) {

            // Taiwan numbers are submitted without the leading zero
            if (isTaiwanCountryCode(countryCode) && newPhone.startsWith("0")) {
                newPhone = newPhone.substring(1)
            }
            if (phoneType == "HOME") {
                AATaggingPersonalSetting.personalSettingOTP(
                    "update_home_phone_no"
                )
            }
            else if (phoneType == "OFFICE") {
                AATaggingPersonalSetting.personalSettingOTP(
                    "update_office_phone_no"
                )
            }
            (activity as BaseActivity).showOtpDialog(true, buildApiName(), "", object :
                BaseActivity.DialogCallback {
                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }

                override fun onSuccess(dialog: DialogFragment) {
                    dialog.dismiss()
                    listener.onPhoneUpdated(newPhone, countryCode, areaCode, extension, buildApiName())
                }

                override fun onFail(dialog: DialogFragment) {}

                override fun onResend(dialog: DialogFragment) {}
            })

        }
    }

    private fun setupInputs() {

        // Stays disabled until isEnableNextButton sees all checks pass.
        binding.buttonNext.isEnabled = false
        if (phoneType == "HOME") {
            // Shows the stored number for reference; this field has no select button.
            binding.inputTextOldPhone.setContent(binding.viewModel?.getHomePhoneNumber())
        } else if (phoneType == "OFFICE") {
            binding.inputTextOldPhone.setContent(binding.viewModel?.getOfficePhoneNumber())
            binding.inputTextOldPhone.setTitle(getString(R.string.old_office_phone))
            binding.textNewPhoneTitle.text = getString(R.string.display_new_office_phone)
            binding.inputTextNewPhone.setTitle(getString(R.string.input_new_office_phone))
            binding.inputTextExtension.visibility = View.VISIBLE
        }
        binding.inputTextOldPhone.setmHasSelectButton(false)

        binding.inputTextNewPhone.run {
            setDigits(resources.getString(R.string.only_number_capital_only))
            setMaxLength(resources.getInteger(R.integer.input_text_new_phone))
            setOnFinishEdit {
                onNewPhoneEdited()
            }
        }

        binding.inputTextAreaCode.run {
            setDigits(resources.getString(R.string.only_number_capital_only))
            setMaxLength(resources.getInteger(R.integer.countrycode_maxlength))
            setOnFinishEdit {
                onAreaCodeEdited()
            }
        }

        binding.inputTextCountryCode.run {
            setDigits(resources.getString(R.string.only_number_capital_only))
            setMaxLength(resources.getInteger(R.integer.countrycode_maxlength))
            // Prefilled with the Taiwan code, so the area code check applies once the state is
            // first read.
            setContent(getString(R.string.taiwan_country_code))
            setOnFinishEdit {
                onCountryCodeEdited()
            }
        }

        binding.inputTextExtension.run {
            setDigits(resources.getString(R.string.only_number_capital_only))
            setMaxLength(resources.getInteger(R.integer.extension_maxlength))

            // Editing the extension does not re-evaluate the Next button.
            setOnFinishEdit {
                onExtensionEdited()
            }
        }
    }

    private fun onNewPhoneEdited() {
        isEnableNextButton()
    }

    private fun isNewPhoneValid() = newPhone.isNotBlank()

    private fun onAreaCodeEdited() {
        isEnableNextButton()
    }

    private fun isAreaCodeValid(): Boolean {
        // Only Taiwan numbers require an area code.
        return if (!isTaiwanCountryCode(countryCode))
            true
        else
            areaCode.isNotBlank()
    }

    private fun onCountryCodeEdited() {
        var countryCode = binding.inputTextCountryCode.getContent()
        // A code such as "44" is rewritten to "+44" without checking the button in this call. An
        // empty or already prefixed code goes straight to the button check.
        if (!TextUtils.isEmpty(countryCode) && !countryCode.startsWith("+")) {
            countryCode = "+$countryCode"
            binding.inputTextCountryCode.setContent(countryCode)
        } else {
            isEnableNextButton()
        }
    }

    /**
     * A lone "+" counts as empty.
     */
    private fun isCountryCodeValid() = countryCode.isNotBlank() && countryCode != "+"

    private fun onExtensionEdited() {
        extension = binding.inputTextExtension.getContent()
    }

    /**
     * Reads all three inputs into state first, so the validators below see current values.
     */
    private fun isEnableNextButton() {

        newPhone = binding.inputTextNewPhone.getContent()
        countryCode = binding.inputTextCountryCode.getContent()
        areaCode = binding.inputTextAreaCode.getContent()

        // For example, a Taiwan area code "02" is trimmed to "2" and written back into the input,
        // so the user sees the stored form.
        if (areaCode.startsWith("0") && isTaiwanCountryCode(countryCode)) {

            areaCode = areaCode.substring(1)
            binding.inputTextAreaCode.setContent(areaCode)
        }

        if ( isNewPhoneValid() && isAreaCodeValid() && isCountryCodeValid() ) {
            binding.buttonNext.isEnabled = true
        } else {
            binding.buttonNext.isEnabled = false
        }
    }

    /**
     * The home type gets the first name and every other type gets the second; the same value goes
     * to the OTP dialog and the listener.
     */
    private fun buildApiName() =
        if (phoneType == "HOME") "CCD040414".upperCase()
        else "CCD040415".upperCase()

    private fun registerObserver() {
        // Bound to the view lifecycle, so each onCreateView registers a fresh observer.
        currentViewModel?.clickEvent?.observe(viewLifecycleOwner) {
            this.onUpdateResult(
                it
            )
        }

    }

    /**
     * Must be called before OTP success, because listener is lateinit.
     */
    fun setListener(listener: OnPhoneUpdateListener) {
        this.listener = listener
    }

    private fun readPhoneTypeArgument() {
        // Without arguments, phoneType stays empty.
        arguments?.getString("PHONE_TYPE")?.let {
            phoneType = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates a view model only when the base class has not already supplied one.
        if (currentViewModel == null) {
            currentViewModel = PhoneViewModel()
        }
        (activity as BaseActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as BaseActivity).setNavigationVisible(false)
        readPhoneTypeArgument()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_office_modify, container, false)
        // Must come before setupInputs, which reads the old number through binding.viewModel.
        binding.viewModel = currentViewModel

        setupInputs()
        registerObserver()

        return binding.root
    }

    /**
     * Tells the base class which view model type this screen uses.
     */
    override fun getViewModel(): Class<PhoneViewModel> {
        return PhoneViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hands this fragment to the app component for dependency injection.
     */
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject( this )
    }
}
