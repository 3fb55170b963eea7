/*
 * A form for changing an address: the old address comes read-only from the "address" argument, and
 * the user enters a postcode, city, region and street address. A finished postcode edit fills city
 * and region through AddressUtil. Picking a city clears postcode and region, and picking a region
 * writes its postal code into the postcode field; both clear allowAutoFill, so the next postcode
 * finish-edit callback skips the lookup once. Every change ends in updateButtonState, which
 * validates the fields and caches their values. Submit runs an OTP dialog and, on success, hands
 * the cached values to the listener set by setSubmitListener.
 */
package account.modify

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.AddressUtil
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.element.InputTextView

class AddressModifyFragment2 : Fragment() {

    private var postCodeInput: InputTextView? = null
    private var newCityInput: InputTextView? = null
    private var newRegionInput: InputTextView? = null
    private var newAddressInput: InputTextView? = null
    private var oldAddressInput: InputTextView? = null
    private var submitButton: Button? = null

    private var submitListener: OnAddressSubmitListener? = null

    // When false, the next postcode edit does not overwrite city and region
    private var allowAutoFill = true
    private var postCode = ""
    private var newCity = ""
    private var newRegion = ""
    private var newAddress = ""

    /**
     * Being a member, this needs an existing instance, but it returns a new fragment carrying
     * args; onCreateView reads its "address" key.
     */
    fun newInstance(args: Bundle?): AddressModifyFragment2 {
        val fragment = AddressModifyFragment2()
        fragment.arguments = args
        return fragment
    }

    fun setSubmitListener(listener: OnAddressSubmitListener?) {
        submitListener = listener
    }

    /**
     * The activity is force-cast to BaseActivity, so any other host (or none) throws here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity?)!!.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as BaseActivity?)!!.setNavigationVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_address_modify, container, false)

        submitButton = view.findViewById<View>(R.id.btnNextStep) as Button
        submitButton!!.setOnClickListener(submitClickListener)
        // Stays disabled until updateButtonState finds every field filled.
        submitButton!!.isEnabled = false

        oldAddressInput = view.findViewById<View>(R.id.inputText_OldAddress) as InputTextView
        oldAddressInput!!.setTitle(R.string.old_address)
        // Shows null content when the arguments or the "address" key are missing.
        oldAddressInput?.content = arguments?.getString("address")

        postCodeInput = view.findViewById<View>(R.id.inputText_PostCode) as InputTextView
        postCodeInput!!.setTitle(R.string.postal_code)
        postCodeInput!!.setMaxLength(3)
        postCodeInput!!.setDigits(requireContext().resources.getString(R.string.only_number_capital_only))
        postCodeInput!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        postCodeInput!!.setOnFinishEdit {
            // For example, finishing "100" puts AddressUtil.getCity("100") into the city field and
            // rebases the region field on that city before filling the region.
            if (allowAutoFill) {
                val city = AddressUtil.getCity(postCodeInput!!.content)
                val region = AddressUtil.getRegion(postCodeInput!!.content)
                newCityInput!!.content = city
                newRegionInput!!.setBaseCityInoutText(city)
                newRegionInput!!.content = region
            } else {
                // Skips autofill just this once and re-arms it, so the postcode set by a city or
                // region choice does not overwrite that choice.
                allowAutoFill = true
            }
            updateButtonState()
        }

        newCityInput = view.findViewById<View>(R.id.inputText_NewCity) as InputTextView
        newCityInput!!.setTitle(R.string.input_new_city)
        newCityInput!!.setOnCityAndRegionListener(object : InputTextView.CityRegionListener {
            override fun onCityChanged(city: String) {
                // A new city invalidates the old postcode and region, so both are cleared and the
                // region field is rebased on the new city.
                allowAutoFill = false
                postCodeInput!!.content = ""
                newRegionInput!!.setBaseCityInoutText(newCityInput!!.content)
                newRegionInput!!.content = ""
                updateButtonState()
            }

            override fun onRegionChanged(region: String, postal: String) {}
        })

        newRegionInput = view.findViewById<View>(R.id.inputText_NewRegion) as InputTextView
        newRegionInput!!.setTitle(R.string.input_new_county)
        newRegionInput!!.setOnCityAndRegionListener(object : InputTextView.CityRegionListener {
            override fun onCityChanged(city: String) {}

            override fun onRegionChanged(region: String, postal: String) {
                // The region choice supplies the postcode, and the flag keeps that write from
                // triggering a lookup that replaces city and region.
                allowAutoFill = false
                postCodeInput!!.content = postal
                updateButtonState()
            }
        })

        newAddressInput = view.findViewById<View>(R.id.inputText_NewAddress) as InputTextView
        newAddressInput!!.setTitle(R.string.input_new_address)
        newAddressInput?.let { setAddressFilter(it) }
        newAddressInput!!.setMaxLength(
            requireContext().resources.getInteger(R.integer.address_maxlength)
        )
        newAddressInput!!.setOnFinishEdit(finishEditListener)

        preloadAddressData()
        return view
    }

    private fun preloadAddressData() {
        // The results are discarded.
        AddressUtil.getCity("100")
        AddressUtil.getRegion("100")
    }

    override fun onPause() {
        super.onPause()
        // The activity is null once detached, so the loading dismissal is skipped then.
        if (activity != null) {
            (activity as BaseActivity?)!!.dismissProgressLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The OTP success path submits the values cached by the last updateButtonState, not re-read
     * from the inputs.
     */
    private val submitClickListener = View.OnClickListener {
        if (activity == null) {
            return@OnClickListener
        }
        AATaggingPersonalSetting.personalSettingOTP("update_address")
        (activity as BaseActivity).showOtpDialog(
            true,
            "CCD040405".upperCase(),
            "",
            object : BaseActivity.DialogCallback {
                // Closing only dismisses the dialog; nothing is submitted.
                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }

                override fun onFail(dialog: DialogFragment) {}

                // The dialog is dismissed before the listener gets the data, and nothing happens
                // if no listener was set.
                override fun onSuccess(dialog: DialogFragment) {
                    dialog.dismiss()
                    submitListener?.submit(
                        postCode,
                        newCity,
                        newRegion,
                        newAddress,
                        "CCD040405".upperCase()
                    )
                }

                override fun onResend(dialog: DialogFragment) {}
            }
        )
    }

    private val finishEditListener = InputTextView.FinishEditListener {
        updateButtonState()
    }

    private fun isNotBlank(strInputAddress: String): Boolean {
        // Only plain spaces are stripped, so "   " counts as blank but a tab does not.
        return strInputAddress.replace(" ", "").isNotEmpty()
    }

    private fun hasText(newAddress: String): Boolean {
        return !TextUtils.isEmpty(newAddress)
    }

    private fun updateButtonState() {
        var canSubmit = true
        // Any empty field, or an address made only of spaces, disables submit.
        canSubmit = if (TextUtils.isEmpty(postCodeInput!!.content) ||
            TextUtils.isEmpty(newCityInput!!.content) ||
            TextUtils.isEmpty(newRegionInput!!.content) ||
            !isNotBlank(newAddressInput!!.content)
        ) {
            false
        } else {
            true
        }
        if (canSubmit) {
            // The fields are cached only when valid, so an invalid state keeps the last valid
            // values.
            postCode = postCodeInput!!.content
            newCity = newCityInput!!.content
            newRegion = newRegionInput!!.content
            // Line breaks are dropped, so "No.5\nFloor 2" is stored as "No.5Floor 2".
            newAddress =
                newAddressInput!!.content.replace("\n".toRegex(), "")
            canSubmit = hasText("$newCity$newRegion$newAddress")
        }
        submitButton!!.isEnabled = canSubmit
    }

    private fun setAddressFilter(inputTextView: InputTextView) {
        val strPattern: String =
            (inputTextView as View).context.getString(R.string.personal_info_address_regex)
        val regex: Regex = Regex(strPattern)
        // The whole inserted chunk must match the regex. Returning null keeps it, and "" drops it,
        // so a paste with one bad character is discarded entirely.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source == null || regex.matches(source)) {
                null
            } else {
                ""
            }
        }
        // This replaces the edit text's filter array with this single filter.
        inputTextView.editText.filters = arrayOf(filter)
    }

    /**
     * The arguments arrive as postcode, city, region, address, then the OTP function code.
     */
    interface OnAddressSubmitListener {
        fun submit(
            inputZipCode: String?,
            inputCity: String?,
            inputDistrict: String?,
            inputAddress: String?,
            apiName: String?
        )
    }
}
