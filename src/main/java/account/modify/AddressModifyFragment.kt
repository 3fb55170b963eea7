/*
 * A fragment for entering a new home or office address as postcode, city, region and street text.
 * It reports the values to a listener only after an OTP dialog succeeds. The picker callbacks, the
 * postcode lookup and updateSubmitButton share the mutable fields postCode, city, region, address
 * and autoFillEnabled. updateSubmitButton decides whether confirm is enabled and also captures
 * postCode and address. onCreateView must run readArguments before setupViews, because the titles
 * depend on addressType.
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
import androidx.fragment.app.Fragment
import app.binding.AddressModifyBinding
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.AddressUtil
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.element.InputTextView

class AddressModifyFragment: Fragment() {
    companion object {
        /**
         * The keys written here are read back by readArguments and setupViews. A null address
         * leads to the "no old address" title.
         */
        fun newInstance(address: String?, addressType: String): AddressModifyFragment {
            val fragment = AddressModifyFragment()
            val bundle = Bundle()
            bundle.putString("ADDRESS", address)
            bundle.putString("ADDRESS_TYPE", addressType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Called only from the OTP success callback. It receives the fields as last captured, plus the
     * api name for the address type.
     */
    interface OnAddressConfirmListener {
        fun onConfirm(
            inputZipCode: String?,
            inputCity: String?,
            inputDistrict: String?,
            inputAddress: String?,
            apiName: String?,
        )
    }

    private var listener: OnAddressConfirmListener? = null

    fun setListener(listener: OnAddressConfirmListener?) {
        this.listener = listener
    }

    private val confirmClickListener = View.OnClickListener { view -> onConfirmClick(view)}

    /**
     * When false, the next postcode finish-edit skips the lookup once and re-arms itself. This
     * keeps a city or region just picked from being overwritten.
     */
    private var autoFillEnabled = true

    private fun onConfirmClick(view: View) {
        // If the fragment is detached, it neither tags nor opens the OTP dialog.
        activity ?: return

        // 使用類型判斷
        when (addressType) {
            "HOME" -> {
                AATaggingPersonalSetting.personalSettingOTP("update_home_address")
            }
            "OFFICE" -> {
                AATaggingPersonalSetting.personalSettingOTP("update_office_address")
            }
        }

        (activity as BaseActivity?)?.showOtpDialog(true, buildApiName(), "", object :
            BaseActivity.DialogCallback {
            override fun onClose(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()
            }

            override fun onSuccess(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()

                // The confirm button is enabled only after updateSubmitButton's run block has
                // stored postCode and address. So these values match the input that enabled the
                // button.
                listener?.onConfirm(postCode, city, region, address, buildApiName())
            }

            override fun onFail(
                dialog: DialogFragment,
            ) {
            }

            override fun onResend(
                dialog: DialogFragment,
            ) {
            }
        })
    }

    private fun buildApiName(): String {
        // HOME selects the first code. Any other type, including OFFICE or an empty string,
        // selects the second.
        return if (addressType == "HOME") "CCD040416".upperCase() else "CCD040417".upperCase()
    }

    /**
     * postCode and address are assigned only inside updateSubmitButton. city and region come from
     * the pickers or from the postcode lookup.
     */
    private var postCode: String = ""
    private var city: String = ""
    private var region: String = ""
    private var address: String = ""
    private var addressType:String = ""

    private fun readArguments() {
        // A missing argument gives "". That matches neither title branch in setupViews and selects
        // the non-HOME api name.
        addressType = arguments?.getString("ADDRESS_TYPE") ?: ""
        // Lookups for a fixed postal code; the results are not used
        AddressUtil.getCity("100")
        AddressUtil.getRegion("100")
    }

    private val addressFinishListener = InputTextView.FinishEditListener {
        onNewAddressFinishEdit()
    }

    private lateinit var binding: AddressModifyBinding

    private fun updateSubmitButton() {
        // The && chain short-circuits, so the run block, and with it the capture of postCode and
        // address, runs only when the four earlier checks pass. For example, with a new address of
        // "   " the button is disabled and address keeps its previous value.
        binding.buttonConfirm.isEnabled =
            !TextUtils.isEmpty(binding.inputTextPostCode.getContent())
                    && !TextUtils.isEmpty(city)
                    && !TextUtils.isEmpty(region)
                    && hasNonSpaceText(binding.inputTextNewAddress.getContent())
                    && run {
                        postCode = binding.inputTextPostCode.getContent()
                        // The regex removes newline characters, so "Lane 5\nNo. 3" is stored as
                        // "Lane 5No. 3".
                        address = binding.inputTextNewAddress.getContent().replace("\\n".toRegex(), "")

                        hasText(city + region + address)
                    }
    }

    private fun onNewAddressFinishEdit() {
        updateSubmitButton()
    }

    private fun hasText(newAddress: String?): Boolean {
        return !TextUtils.isEmpty(newAddress)
    }

    private fun hasNonSpaceText(strInputAddress: String): Boolean {
        // Only plain spaces are removed, so a string of tabs still counts as text. " " gives
        // false.
        return strInputAddress.replace(" ", "").isNotEmpty()
    }

    private fun setupViews() {
        binding.buttonConfirm.setOnClickListener(confirmClickListener)

        // Starts disabled, because city and region begin as "" and fail the checks until something
        // is chosen or looked up.
        binding.buttonConfirm.isEnabled = false

        val oldAddress = arguments?.getString("ADDRESS")
        // A null or blank old address shows the no-old-address title. Otherwise the title and the
        // text are shown.
        if (oldAddress.isNullOrBlank()) {
            binding.layoutOldAddress.textNoOldAddressTitle.visibility = View.VISIBLE
        } else {
            binding.layoutOldAddress.textOldAddressTitle.visibility = View.VISIBLE
            binding.layoutOldAddress.textOldAddress.text = oldAddress
        }

        // The postcode is limited to 3 characters, with a numeric input type.
        binding.inputTextPostCode.setMaxLength(3)
        binding.inputTextPostCode.setDigits(requireContext().resources.getString(R.string.only_number_capital_only))
        binding.inputTextPostCode.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.inputTextCity.setContent(getString(R.string.please_choose))
        binding.inputTextRegion.setContent(getString(R.string.please_choose))

        binding.inputTextPostCode.setOnFinishEdit(InputTextView.FinishEditListener {
            onPostCodeFinishEdit(binding)
        })
        binding.inputTextCity.setOnCityAndRegionListener(object :InputTextView.CityRegionListener{
            // The previous region and postcode belong to the old city, so they are cleared. The
            // region picker is rebased on the new city, and the button is rechecked.
            override fun onCityChanged(selectedCity: String) {
                city = selectedCity
                region = ""
                autoFillEnabled = false
                binding.inputTextPostCode.setContent("")
                binding.inputTextRegion.setBaseCityInoutText(city)
                binding.inputTextRegion.setContent(getString(R.string.please_choose))
                updateSubmitButton()
            }

            override fun onRegionChanged(selectedRegion: String, postal: String) {
                //Nothing...
            }
        })
        binding.inputTextRegion.setOnCityAndRegionListener(object :InputTextView.CityRegionListener{
            // The region's postal code is written into the postcode field. autoFillEnabled is
            // false, so the next postcode finish-edit does not overwrite the picked city and
            // region.
            override fun onRegionChanged(selectedRegion: String, postal: String) {
                region = selectedRegion
                autoFillEnabled = false
                binding.inputTextPostCode.setContent(postal)
                updateSubmitButton()
            }
            override fun onCityChanged(selectedCity: String) {}
        })

        binding.inputTextNewAddress.applyAddressFilter()
        binding.inputTextNewAddress.setMaxLength(requireContext().resources.getInteger(R.integer.address_home_maxlength))
        binding.inputTextNewAddress.setOnFinishEdit(addressFinishListener)

        //判斷標題顯示User選擇的是哪個地址來修改
        //set Title
        if (addressType == "HOME") {
            binding.layoutOldAddress.textOldAddressTitle.text = getString(R.string.old_home_address)
            binding.layoutOldAddress.textNoOldAddressTitle.text = getString(R.string.old_home_address)
        } else if (addressType == "OFFICE") {
            binding.layoutOldAddress.textOldAddressTitle.text = getString(R.string.old_office_address)
            binding.layoutOldAddress.textNoOldAddressTitle.text = getString(R.string.old_office_address)
            binding.textNewAddressTitle.text = getString(R.string.display_new_office_address)
        }
    }

    private fun onPostCodeFinishEdit(binding: AddressModifyBinding) {
        if (autoFillEnabled) {
            // Both values are looked up from the typed postcode. If either is blank, both pickers
            // show the placeholder while the fields keep the blank results, so confirm stays
            // disabled.
            city = AddressUtil.getCity(binding.inputTextPostCode.getContent())
            region = AddressUtil.getRegion(binding.inputTextPostCode.getContent())

            binding.inputTextRegion.setBaseCityInoutText(city)
            if (city.isBlank() || region.isBlank()) {
                binding.inputTextCity.setContent(getString(R.string.please_choose))
                binding.inputTextRegion.setContent(getString(R.string.please_choose))
            } else {
                binding.inputTextCity.setContent(city)
                binding.inputTextRegion.setContent(region)
            }
        } else {
            // Re-arms the lookup after one skipped finish-edit.
            autoFillEnabled = true
        }
        updateSubmitButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the up arrow and hides the menu when the host activity provides them.
        val supportActionBar = (activity as BaseActivity?)?.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        (activity as BaseActivity?)?.setMenuVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_ofc_address_modify,
                container,
                false
            )
        // Must come before setupViews, which reads addressType to choose the titles.
        readArguments()
        setupViews()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Hides any progress indicator of the host activity when the fragment pauses.
        activity?.let {
            (it as BaseActivity).dismissProgressLoading()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
