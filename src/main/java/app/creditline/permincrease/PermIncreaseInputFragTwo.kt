/*
 * Collects the employment and contact details for a permanent credit line increase: company name,
 * job title, and either a company phone (area code, number, extension) or a mobile number.
 * onCreate reads the arguments that newInstance stored. The view is then prefilled from the passed
 * CreditLineResponse in edit mode, or from the view model otherwise. Typing, focus changes and
 * keyboard Done actions send field text to the view model, whose error LiveData drives the error
 * visuals and the save button. Saving runs local checks, submits through the view model, and on a
 * successful response moves to the document upload fragment. The text in tvPhoneType is the shared
 * state that decides which phone fields are shown, checked and sent.
 */
package app.creditline.permincrease

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import app.binding.PermIncreaseInputTwoBinding
import app.creditline.factory.CreditLineIncreaseViewModel
import app.bottomsheet.BottomSheetBuilder
import app.bottomsheet.BottomSheet

import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse.CreditLineResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.SaveCreditInfoResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil

import app.di.AppComponent

import org.json.JSONException

import java.util.regex.Pattern

/**
 * The arguments must be in place before onCreateView runs, because creditData, toEdit and jcicFlag
 * are read there and again in onViewCreated.
 */
class PermIncreaseInputFragTwo : BaseFragment2<CreditLineIncreaseViewModel>() {

    /**
     * True means the form is prefilled from creditData. setUpUI4 resets it to false once that
     * prefill is done, so after that it only shows up in log lines.
     */
    private var toEdit = false

    /**
     * Set only in onCreate when ARG_CREDIT_DATA is present. onCreateView and onViewCreated read it
     * when toEdit is true, and processCreditResponse reads it on success, so those paths need the
     * argument or the lateinit access throws.
     */
    private lateinit var creditData: CreditLineResponse

    /**
     * Comes from ARG_INCREASE_AMOUNT_DATA and goes unchanged to the document upload page. The
     * amount sent in the save request is taken from the view model's mIncreaseAmount instead.
     */
    private var increaseAmount: String = ""

    /**
     * Defaults to true when the argument is absent and is only passed to initEditData in edit
     * mode.
     */
    private var jcicFlag: Boolean = true

    private lateinit var binding: PermIncreaseInputTwoBinding

    /**
     * Replaced each time a bottom sheet is built, so the selection callbacks always dismiss the
     * most recently shown sheet. Reading it before any sheet was shown throws because it is
     * lateinit.
     */
    lateinit var dialog: BottomSheet

    /**
     * Stored from onCreateView and not read anywhere in this class.
     */
    private var layoutInflater: LayoutInflater? = null

    /**
     * Each watcher forwards the full new text and whether its field currently has focus. They are
     * attached in onViewCreated only after the edit-mode prefill, so that programmatic setText
     * does not reach these view model callbacks.
     */
    private val jobTitleWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        // s.toString() on a null Editable yields the text "null" rather than failing.
        override fun afterTextChanged(s: Editable?) {
            currentViewModel?.onJobTitleChanged(binding.etJobPosition.hasFocus(), s.toString())
        }
    }

    private val companyNameWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun afterTextChanged(s: Editable?) {
            currentViewModel?.onCompanyNameChanged(binding.etCompanyName.hasFocus(), s.toString())
        }
    }

    private val officePhoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun afterTextChanged(s: Editable?) {
            currentViewModel?.onOfficePhoneChanged(binding.etCompanyTelephone.hasFocus(), s.toString())
        }
    }

    private val mobileNumberWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // nothing
        }

        override fun afterTextChanged(s: Editable?) {
            currentViewModel?.onMobileNumberChanged(binding.etMobileNumber.hasFocus(), s.toString())
        }
    }

    companion object {

        private const val ARG_CREDIT_DATA = "ARG_CREDIT_DATA"
        private const val ARG_INCREASE_AMOUNT_DATA = "ARG_INCREASE_AMOUNT_DATA"
        private const val ARG_JCIC_FLAG = "ARG_JCIC_FLAG"
        private const val ARG_TOEDIT = "ARG_TOEDIT"

        /**
         * Bundles all four values, with the credit data as a Parcelable, so onCreate can restore
         * them whenever the system recreates the fragment.
         */
        fun newInstance(
            creditLimit: CreditLineResponse,
            increaseAmount: String,
            jcicFlag: Boolean,
            toEdit: Boolean
        ): PermIncreaseInputFragTwo {
            val fragment = PermIncreaseInputFragTwo()
            val args = Bundle()
            args.apply {
                putParcelable(ARG_CREDIT_DATA, creditLimit)
                putString(ARG_INCREASE_AMOUNT_DATA, increaseAmount)
                putBoolean(ARG_JCIC_FLAG, jcicFlag)
                putBoolean(ARG_TOEDIT, toEdit)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is to a nullable type, but a hosting activity that is not a BaseActivity still
        // throws ClassCastException here.
        val toolbar = (requireActivity() as BaseActivity?)?.supportActionBar
        toolbar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_grey)

        // Each key is checked separately, so a missing key leaves that field at its default. A key
        // present with a null credit value fails at the !! below.
        if (arguments != null && requireArguments().containsKey(ARG_CREDIT_DATA)) {
            val credit = requireArguments().getParcelable<Parcelable>(ARG_CREDIT_DATA)
            creditData = credit!! as CreditLineResponse
            LogUtil.debug(
                "PermIncreaseInputFragTwo",
                "Case No :" + creditData.caseNo
                        + " caseType: " + creditData.caseType
                        + "   companyName: " + creditData.companyName
                        + "  jobTitle: " + creditData.jobTitle
                        + "  companyTel: " + creditData.companyTel
                        + "areaCode: " + creditData.areaCode
            )
        }

        if (arguments != null && requireArguments().containsKey(ARG_INCREASE_AMOUNT_DATA)) {
            val amount = requireArguments().getString(ARG_INCREASE_AMOUNT_DATA)
            // Calling toString on a nullable String turns a stored null into the literal text
            // "null".
            increaseAmount = amount.toString()
        }

        if (arguments != null && requireArguments().containsKey(ARG_JCIC_FLAG)) {
            val jcic = requireArguments().getBoolean(ARG_JCIC_FLAG)
            jcicFlag = jcic
        }

        if (arguments != null && requireArguments().containsKey(ARG_TOEDIT)) {
            val edit = requireArguments().getBoolean(ARG_TOEDIT)
            toEdit = edit
        }

        // Dismisses any keyboard left open by the previous screen before this form appears.
        ActivityUiUtil.hideSoftKeyboard(requireActivity())
    }

    @SuppressLint("ClickableViewAccessibility", "LongLogTag")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a field, but nothing in this class reads it back.
        layoutInflater = inflater
        (activity as BaseActivity?)?.setToolbarTitle(R.string.perm_increase_page_two_title)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_perm_creditline_increase_input_two,
            container,
            false
        )
        // The binding needs a lifecycle owner so that LiveData expressions in the layout update
        // while the fragment is active.
        binding.setLifecycleOwner(this)
        binding.setViewModel(currentViewModel)
        AATaggingCreditLineIncreasePage().permIncreaseEmploymentInfo(null)
        // Edit mode seeds the view model from the passed credit data. Otherwise initNewData starts
        // fresh, and onViewCreated later copies the view model values into the views through
        // updateUi.
        if (toEdit) {
            currentViewModel?.initEditData(creditData, jcicFlag, increaseAmount)
        } else {
            currentViewModel?.initNewData()
        }
        // The root touch handler consumes every touch that reaches it and clears focus from the
        // inputs, which in turn fires the focus listeners below.
        binding.clRoot.setOnTouchListener { v, event ->
            onRootTouch(v, event)
        }
        // On Done, each editor action listener clears focus and validates the field right away.
        // The focus listeners also validate on every gain and loss of focus.
        binding.etCompanyName.setOnEditorActionListener { v, actionId, event ->
            handleCompanyNameEditorAction(v, actionId, event)
        }
        binding.etCompanyTelephone.setOnEditorActionListener { v, actionId, event ->
            handleOfficePhoneEditorAction(v, actionId, event)
        }
        binding.etMobileNumber.setOnEditorActionListener { v, actionId, event ->
            handleMobileNumberEditorAction(v, actionId, event)
        }
        binding.etJobPosition.setOnFocusChangeListener { v, hasFocus ->
            handleJobTitleFocus(v, hasFocus)
        }
        binding.etCompanyTelephone.setOnFocusChangeListener { v, hasFocus ->
            handleOfficePhoneFocus(v, hasFocus)
        }
        binding.etMobileNumber.setOnFocusChangeListener { v, hasFocus ->
            handleMobileNumberFocus(v, hasFocus)
        }
        binding.etCompanyName.setOnFocusChangeListener { v, hasFocus ->
            handleCompanyNameFocus(v, hasFocus)
        }

        return binding.root
    }

    /**
     * Clears and drops the view model here rather than in onDestroyView. The form state therefore
     * outlives a view rebuilt from the back stack, but not the fragment itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentViewModel?.onCleared()
        currentViewModel = null
        // requireActivity is called after super.onDestroy, so the fragment must still be attached
        // at this point.
        ActivityUiUtil.hideSoftKeyboard(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back Button
        binding.btnBack.setOnClickListener { v -> handleBackClick(v) }
        // Save Button
        binding.btnSave.setOnClickListener { v -> handleSaveClick(v) }

        // Tapping the job title, area code or phone type containers opens a bottom sheet listing
        // fixed options.
        binding.clJobPosition.setOnClickListener { v -> onJobTitleClick(v) }

        binding.clAreaCode.setOnClickListener { v -> onAreaCodeClick(v) }

        binding.clPhoneType.setOnClickListener { v -> onPhoneTypeClick(v) }

        // Observers
        registerObservers()

        // The prefill happens before the text watchers are attached, so filling the fields does
        // not trigger onJobTitleChanged and the similar callbacks.
        if (toEdit) {
            setUpUI4(creditData)
        } else {
            updateUi()
        }

        // Text Change Listeners
        binding.etJobPosition.addTextChangedListener(jobTitleWatcher)
        binding.etCompanyName.addTextChangedListener(companyNameWatcher)
        binding.etCompanyTelephone.addTextChangedListener(officePhoneWatcher)
        binding.etMobileNumber.addTextChangedListener(mobileNumberWatcher)

        // Appends the character filter to the company name and job title fields while keeping the
        // filters they already have.
        applyInputFilters()
        // Assigning the array replaces every filter on the company telephone field, which caps
        // typed input at 8 characters.
        binding.etCompanyTelephone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
    }

    /**
     * Used only for new entries. The company phone fields are filled only when the view model
     * phone type equals the company number title; otherwise the mobile layout is shown and no
     * mobile number is copied in.
     */
    private fun updateUi() {
        LogUtil.debug("PermIncreaseInputFragTwo", "UpdateUI()")
        binding.etJobPosition.setText(currentViewModel?.jobTitle)
        // phoneType.toString() on a null view model gives "null", which never matches, so the
        // mobile layout is chosen.
        if (currentViewModel?.phoneType.toString().trim() == getString(R.string.title_company_number)) {
            updateTelephoneNumberUi(getString(R.string.title_company_number))
            binding.etCompanyTelephone.setText(SpannableStringBuilder(currentViewModel?.companyTelephone))
            binding.tvAreaCode.setText(currentViewModel?.areaCode)
            binding.etExtension.setText(SpannableStringBuilder(currentViewModel?.extension))
        } else {
            updateTelephoneNumberUi(getString(R.string.title_mobile_number))
        }
    }

    @SuppressLint("LongLogTag")
    private fun updateTelephoneNumberUi(text: String) {
        LogUtil.debug("PermIncreaseInputFragTwo", "updateTelephoneNumberUI() Type: $text")
        binding.tvPhoneType.setText(text)
        if (text == getString(R.string.title_mobile_number)) {
            binding.clSectionMobileNumber.visibility = View.VISIBLE
            binding.tvCompanyNumberLabel.visibility = View.GONE
            binding.clSectionAreaCode.visibility = View.GONE
            binding.clSectionExtension.visibility = View.GONE
            binding.clSectionCompanyTelephone.visibility = View.GONE
            // Switching to mobile validates the current mobile text at once, so the error LiveData
            // observers can set the mobile error view and the save button.
            currentViewModel?.validateMobileNumber(
                getString(R.string.cellphone_format_regular_expression),
                false,
                binding.etMobileNumber.text.toString(),
                false
            )
        } else if (text == getString(R.string.title_company_number)) {
            if (binding.clSectionMobileNumber.visibility == View.VISIBLE) {
                binding.clSectionMobileNumber.visibility = View.GONE
            }
            binding.tvCompanyNumberLabel.visibility = View.VISIBLE
            binding.clSectionAreaCode.visibility = View.VISIBLE
            binding.clSectionExtension.visibility = View.VISIBLE
            binding.clSectionCompanyTelephone.visibility = View.VISIBLE
            // Switching to company recomputes the save button from the error views that are
            // currently visible and from the area code, without running validation again.
            updateSubmitButtonState()
        }
    }

    /**
     * Returns the picked area code only for the company type. Mobile, or a label matching neither
     * title, gives an empty string.
     */
    private fun getAreaCode(): String {
        LogUtil.debug("PermIncreaseInputFragTwo", "getAreaCode()")
        var areaCode = ""
        when {
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_mobile_number).trim() -> {
                areaCode = ""
            }
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_company_number).trim() -> {
                areaCode = binding.tvAreaCode.text.toString()
            }
        }
        return areaCode
    }

    /**
     * Picks the number from whichever input matches the phone type. A label matching neither title
     * gives an empty string.
     */
    private fun getUpdatedPhoneNumber(): String {
        LogUtil.debug("PermIncreaseInputFragTwo", "getUpdatedPhoneNumber()")
        var updatedPhoneNumber = ""
        when {
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_company_number).trim() -> {
                updatedPhoneNumber = binding.etCompanyTelephone.text.toString()
            }
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_mobile_number).trim() -> {
                updatedPhoneNumber = binding.etMobileNumber.text.toString()
            }
        }
        return updatedPhoneNumber
    }

    /**
     * Only the company type carries an extension; every other label yields an empty string.
     */
    private fun getExtension(): String {
        LogUtil.debug("PermIncreaseInputFragTwo", "getExtension()")
        var ext = ""
        when {
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_company_number).trim() -> {
                ext = binding.etExtension.text.toString()
            }
            binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_mobile_number).trim() -> {
                ext = ""
            }
        }
        return ext
    }

    /**
     * Error and reset paths differ only in the message. mobile_number_error marks a bad format,
     * and please_enter is used by updateEmptyMobileNumberUi for an empty field.
     */
    private fun updateMobileNumberFormatUi(hasError: Boolean) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateMobileNumberFormatUi() hasError: $hasError toEdit:$toEdit"
        )
        if (hasError) {
            setMobileNumberToErrorState(R.string.mobile_number_error)
        } else {
            resetMobileNumberToNoErrorState()
        }
    }

    private fun updateEmptyMobileNumberUi(hasError: Boolean) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateEmptyMobileNumberUi() hasError: $hasError toEdit:$toEdit"
        )
        if (hasError) {
            setMobileNumberToErrorState(R.string.please_enter)
        } else {
            resetMobileNumberToNoErrorState()
        }
    }

    private fun updateAreaCodeUi(hasError: Boolean) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateAreaCodeUi() hasError: $hasError toEdit:$toEdit"
        )
        if (hasError) {
            setAreaCodeToErrorState(R.string.area_code_empty_error)
        } else {
            resetAreaCodeToNoErrorState()
        }
    }

    /**
     * Shared by the two company name LiveData observers and by the save check, each passing its
     * own message id. The save button is always recomputed at the end from the error views that
     * are now visible.
     */
    private fun updateCompanyNameUi(hasError: Boolean, errorMessageId: Int) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateCompanyNameUI() hasError:$hasError   toEdit:$toEdit"
        )
        if (hasError) {
            binding.tvCompanyNameError.visibility = View.VISIBLE
            binding.tvCompanyNameError.text = resources.getString(errorMessageId)
            binding.tvCompanyNameError.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.error_red
                )
            )
            binding.etCompanyName.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose_error
            )
        } else {
            binding.tvCompanyNameError.visibility = View.GONE
            binding.etCompanyName.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose
            )
        }
        updateSubmitButtonState()
    }

    private fun updateJobPositionUi(hasError: Boolean, errorMessageId: Int) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateJobPositionUI()  hasError:$hasError  toEdit:$toEdit"
        )
        // The save button is disabled directly here because updateSubmitButtonState never looks at
        // the job position error view.
        if (hasError) {
            binding.btnSave.isEnabled = false
            binding.tvJobPositionError.visibility = View.VISIBLE
            binding.tvJobPositionError.text = resources.getString(errorMessageId)
            binding.tvJobPositionError.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.error_red
                )
            )
            binding.etJobPosition.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose_error
            )
        } else {
            // Recomputing before the error view is hidden gives the same result, since the job
            // error view is not part of that calculation.
            updateSubmitButtonState()
            binding.tvJobPositionError.visibility = View.GONE
            binding.etJobPosition.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose
            )
        }
    }

    /**
     * Restores the default subtitle text as well as its colour, because the error state recolours
     * the subtitle.
     */
    private fun resetMobileNumberToNoErrorState() {
        LogUtil.debug("PermIncreaseInputFragTwo", "resetMobileNumberToNoErrorState()")
        binding.tvMobileNumberError.visibility = View.GONE
        binding.tvMobileNumberSubtitle.text = resources.getString(R.string.perm_increase_page_two_mobile_number_subtitle)
        binding.tvMobileNumberSubtitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.grey_slate_80
            )
        )
        binding.etMobileNumber.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose
        )
        updateSubmitButtonState()
    }

    /**
     * Disables save outright. The button is enabled again only by a later updateSubmitButtonState
     * call, once every error view it checks is hidden.
     */
    private fun setMobileNumberToErrorState(errorMessageId: Int) {
        LogUtil.debug("PermIncreaseInputFragTwo", "setMobileNumberToErrorState()")
        binding.btnSave.isEnabled = false
        binding.tvMobileNumberError.visibility = View.VISIBLE
        binding.tvMobileNumberError.text = resources.getString(errorMessageId)
        binding.tvMobileNumberError.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.error_red
            )
        )
        binding.tvMobileNumberSubtitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.error_red
            )
        )
        binding.etMobileNumber.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose_error
        )
    }

    /**
     * Hides the area code error and restores the normal background. The button recalculation does
     * not depend on the area code error view, only on tvAreaCode being non-empty.
     */
    private fun resetAreaCodeToNoErrorState() {
        LogUtil.debug("PermIncreaseInputFragTwo", "resetAreaCodeToNoErrorState()")
        updateSubmitButtonState()
        binding.tvAreaCodeError.visibility = View.GONE
        binding.clAreaCode.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose
        )
    }

    private fun setAreaCodeToErrorState(errorMessageId: Int) {
        LogUtil.debug("PermIncreaseInputFragTwo", "setAreaCodeToErrorState()")
        binding.btnSave.isEnabled = false
        binding.tvAreaCodeError.visibility = View.VISIBLE
        binding.tvAreaCodeError.text = resources.getString(errorMessageId)
        binding.tvAreaCodeError.setTextColor(ContextCompat.getColor(requireActivity(), R.color.error_red))
        binding.clAreaCode.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose_error
        )
    }

    /**
     * Runs once in edit mode. Save starts disabled if the company name or job title is blank, and
     * only the company name is validated at once.
     */
    private fun setUpUI4(creditData: CreditLineResponse) {
        LogUtil.debug("PermIncreaseInputFragTwo", "setUpUI() $creditData")
        // Cleared here so the edit-mode prefill cannot run a second time in this fragment
        // instance.
        toEdit = false
        if (creditData.companyName.isNullOrBlank() || creditData.jobTitle.isNullOrBlank()) {
            binding.btnSave.isEnabled = false
        }
        // A blank but non-empty name, such as "  ", still gets filled in and validated, even
        // though the check above disabled save.
        if (creditData.companyName != null && creditData.companyName?.isEmpty() == false) {
            binding.etCompanyName.text = SpannableStringBuilder(creditData.companyName)
            currentViewModel?.validateCompanyName(
                getString(R.string.company_job_name_regular_expression),
                binding.etCompanyName.text.toString()
            )
        }
        if (creditData.jobTitle != null && creditData.jobTitle?.isEmpty() == false) {
            binding.etJobPosition.text = SpannableStringBuilder(creditData.jobTitle)
        }
        // The phone section is prefilled last because it decides the visible layout and recomputes
        // the button state.
        setPhoneNumberUi(creditData.areaCode, creditData.companyTel, creditData.extension)
    }

    private fun setPhoneNumberUi(areaCode: String?, companyTel: String?, extension: String?) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "setUiPhoneNumberUI1 $companyTel areaCode: $areaCode   extension:$extension"
        )
        // Without an area code a number starting with 09 is treated as a mobile number
        if ((areaCode == null || areaCode.isEmpty()) && companyTel != null && companyTel.startsWith("09")) {
            currentViewModel?.setPhoneType(SpannableStringBuilder(getString(R.string.title_mobile_number)))
            if (companyTel.isNotEmpty()) {
                binding.etMobileNumber.text = SpannableStringBuilder(companyTel)
                currentViewModel?.validatePrefilledMobileNumber(
                    getString(R.string.office_phone_format_regular_expression_one),
                    false,
                    binding.etMobileNumber.text.toString()
                )
            } else {
                binding.btnSave.isEnabled = false
            }
            updateTelephoneNumberUi(getString(R.string.title_mobile_number))
        } else {
            // Save is disabled when the number or the area code is missing. Example: areaCode "02"
            // with a null companyTel fills an empty number field, and save stays off until later
            // validation enables it.
            if (companyTel == null || companyTel.isEmpty() || areaCode == null || areaCode.isEmpty()) {
                binding.btnSave.isEnabled = false
            }
            // The prefilled office number is validated with hasFocus false, so the telephone error
            // observers can show or clear the error at once.
            binding.etCompanyTelephone.text = SpannableStringBuilder(companyTel ?: "")
            currentViewModel?.validateOfficePhone(
                getString(R.string.office_phone_format_regular_expression_one),
                false,
                binding.etCompanyTelephone.text.toString(),
                false
            )
            if (areaCode == null) {
                binding.tvAreaCode.text = ""
            } else {
                binding.tvAreaCode.text = areaCode
            }
            if (extension == null) {
                binding.etExtension.text = SpannableStringBuilder("")
            } else {
                binding.etExtension.text = SpannableStringBuilder(extension)
            }
            // Switching the layout to the company phone last means updateSubmitButtonState runs
            // after the area code text has been set.
            updateTelephoneNumberUi(getString(R.string.title_company_number))
        }
    }

    /**
     * The three sheet builders differ only in title, option list and callback. The same theme and
     * type are used for each, and the sheets are shown on the child fragment manager with an empty
     * tag.
     */
    private fun showJobTitleSheet() {
        dialog = BottomSheetBuilder().setType(1)
            .setTitle(resources.getString(R.string.bottom_sheet_job_title))
            .setItems(jobTitleOptions, { s -> onJobTitleSelected(s) })
            .setTheme(R.style.Widget_DLSBaseBottomSheetDialogTheme_Custom).build()
        dialog.show(childFragmentManager, "")
    }

    private fun showAreaCodeSheet() {
        dialog = BottomSheetBuilder().setType(1)
            .setTitle(resources.getString(R.string.bottom_sheet_area_code_title))
            .setItems(areaCodeOptions, { s -> onAreaCodeSelected(s) })
            .setTheme(R.style.Widget_DLSBaseBottomSheetDialogTheme_Custom).build()
        dialog.show(childFragmentManager, "")
    }

    private fun showPhoneTypeSheet() {
        dialog = BottomSheetBuilder().setType(1)
            .setTitle(resources.getString(R.string.please_choose))
            .setItems(phoneTypeOptions, { s -> onPhoneTypeSelected(s) })
            .setTheme(R.style.Widget_DLSBaseBottomSheetDialogTheme_Custom).build()
        dialog.show(childFragmentManager, "")
    }

    private fun onAreaCodeClick(view: View) {
        showAreaCodeSheet()
    }

    private fun onPhoneTypeClick(view: View) {
        showPhoneTypeSheet()
    }

    /**
     * On Done, focus is cleared and the number is validated. Returning false lets the keyboard's
     * default Done handling still run.
     */
    @SuppressLint("SetTextI18n")
    private fun handleMobileNumberEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.etMobileNumber.clearFocus()
            currentViewModel?.validateMobileNumber(
                getString(R.string.cellphone_format_regular_expression),
                false,
                binding.etMobileNumber.text.toString(),
                true
            )
            return false
        }
        return false
    }

    private fun handleMobileNumberFocus(v: View?, hasFocus: Boolean) {
        onMobileNumberFocusChanged(hasFocus)
    }

    /**
     * Validates on both focus gain and loss, passing hasFocus so the view model can tell which
     * happened. savePermCreditLine also calls this with false to report a bad mobile format.
     */
    private fun onMobileNumberFocusChanged(hasFocus: Boolean) {
        currentViewModel?.validateMobileNumber(
            getString(R.string.cellphone_format_regular_expression),
            hasFocus,
            binding.etMobileNumber.text.toString(),
            true
        )
    }

    /**
     * Done uses true as the last validation argument, while the focus path below passes false.
     * Both clear or show errors only through the telephone LiveData.
     */
    @SuppressLint("SetTextI18n")
    private fun handleOfficePhoneEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.etCompanyTelephone.clearFocus()
            currentViewModel?.validateOfficePhone(
                getString(R.string.office_phone_format_regular_expression_one),
                false,
                binding.etCompanyTelephone.text.toString(),
                true
            )
            return false
        }
        return false
    }

    private fun handleOfficePhoneFocus(v: View?, hasFocus: Boolean) {
        onOfficePhoneFocusChanged(hasFocus)
    }

    private fun onOfficePhoneFocusChanged(hasFocus: Boolean) {
        currentViewModel?.validateOfficePhone(
            getString(R.string.office_phone_format_regular_expression_one),
            hasFocus,
            binding.etCompanyTelephone.text.toString(),
            false
        )
    }

    /**
     * Unlike the phone handlers, company name validation takes no focus flag. The result is
     * returned to savePermCreditLine, but here it only reaches the UI through the observers.
     */
    private fun handleCompanyNameEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.etCompanyName.clearFocus()
            currentViewModel?.validateCompanyName(
                getString(R.string.company_job_name_regular_expression),
                binding.etCompanyName.text.toString()
            )
            return false
        }
        return false
    }

    private fun handleCompanyNameFocus(v: View?, hasFocus: Boolean) {
        onCompanyNameFocusChanged(hasFocus)
    }


    private fun onCompanyNameFocusChanged(hasFocus: Boolean) {
        currentViewModel?.onCompanyNameFocusChanged(hasFocus, binding.etCompanyName.text.toString())
    }

    private fun handleJobTitleFocus(v: View?, hasFocus: Boolean) {
        onJobTitleFocusChanged(hasFocus)
    }

    private fun onJobTitleFocusChanged(hasFocus: Boolean) {
        currentViewModel?.onJobTitleFocusChanged(hasFocus, binding.etJobPosition.text.toString())
    }

    /**
     * Pops this screen off the activity's back stack. Form state held in the view model survives
     * until onDestroy clears it.
     */
    private fun handleBackClick(v: View?) {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun handleSaveClick(v: View?) {
        savePermCreditLine()
    }

    /**
     * Checks stop at the first failure so only one error is shown per tap. The order is company
     * name, then job position, then the fields of the selected phone type, and the request is sent
     * only when all of them pass.
     */
    private fun savePermCreditLine() {
        LogUtil.debug("PermIncreaseInputFragTwo", "savePermCreditLine()")
        // The name and area code validators return true when the input is invalid
        if (currentViewModel?.validateCompanyName(
                getString(R.string.company_job_name_regular_expression),
                binding.etCompanyName.text.toString()
            ) == true
        ) {
            updateCompanyNameUi(true, R.string.invalid_company_job_info)
            return
        }
        if (currentViewModel?.validateJobPosition(
                getString(R.string.company_job_name_regular_expression),
                binding.etJobPosition.text.toString()
            ) == true
        ) {
            updateJobPositionUi(true, R.string.invalid_company_job_info)
            return
        }
        if (binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_company_number).trim()
        ) {
            // validateAreaCode follows the same convention as the name validators, where true
            // means invalid, for example an empty area code.
            if (currentViewModel?.validateAreaCode(binding.tvAreaCode.text.toString()) == true) {
                updateAreaCodeUi(true)
                return
            }
            // matchesFormat has the opposite sense: false means the text does not match the regex.
            // updateCompanyTelephoneUi then picks the message from the text itself.
            if (currentViewModel?.matchesFormat(
                    getString(R.string.office_phone_format_regular_expression_one),
                    binding.etCompanyTelephone.text.toString()
                ) == false
            ) {
                updateCompanyTelephoneUi(true)
                return
            }
            // Example: "123456789" passes the regex but has 9 characters, so the only-8-digits
            // message is shown. A value like "0912345" gets the 09 message instead, because
            // updateCompanyTelephoneUi checks the prefix first.
            if (binding.etCompanyTelephone.text.toString().length > 8) {
                updateCompanyTelephoneUi(true)
                return
            }
            // company telephone should not start with 09
            if (binding.etCompanyTelephone.text.toString().startsWith("09")) {
                updateCompanyTelephoneUi(true)
                return
            }
        }
        if (binding.tvPhoneType.text.toString()
                .trim() == getString(R.string.title_mobile_number).trim()
        ) {
            // A bad mobile number is not marked directly. onMobileNumberFocusChanged(false) asks
            // the view model to validate, and its error LiveData then drives the mobile error
            // views.
            if (currentViewModel?.matchesFormat(
                    getString(R.string.cellphone_format_regular_expression),
                    binding.etMobileNumber.text.toString()
                ) == false
            ) {
                onMobileNumberFocusChanged(false)
                return
            }
        }
        submitCreditInfo()
    }

    /**
     * Without a network only a dismissible alert is shown. Otherwise the loading indicator is
     * shown here and is dismissed only in onSaveCreditInfoResponse when the save result arrives.
     */
    private fun submitCreditInfo() {
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialogInterface, _ -> dialogInterface.dismiss() },
                true
            )
        } else {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                val phoneNumber: String
                val areaCode: String
                val extension: String
                // The phone values are chosen by the label text. A label matching neither title
                // sends empty phone, area code and extension.
                if (binding.tvPhoneType.text.toString()
                        .trim() == getString(R.string.title_mobile_number).trim()
                ) {
                    phoneNumber = binding.etMobileNumber.text.toString()
                    areaCode = ""
                    extension = ""
                } else if (binding.tvPhoneType.text.toString()
                        .trim() == getString(R.string.title_company_number).trim()
                ) {
                    phoneNumber = binding.etCompanyTelephone.text.toString()
                    areaCode = binding.tvAreaCode.text.toString()
                    extension = binding.etExtension.text.toString()
                } else {
                    phoneNumber = ""
                    areaCode = ""
                    extension = ""
                }
                // The amount is taken from the view model with commas stripped. Example: "50,000"
                // would be sent as "50000".
                currentViewModel?.saveCreditInfo(
                    binding.etCompanyName.text.toString(),
                    phoneNumber,
                    areaCode,
                    extension,
                    binding.etJobPosition.text.toString(),
                    FormatUtil.getFormattedStringWithoutComma(currentViewModel?.mIncreaseAmount)
                )
                // tvAreaCode text is passed here regardless of phone type, while saveCreditInfo
                // above received an empty area code for mobile.
                currentViewModel?.storeContactInfo(
                    phoneNumber,
                    binding.tvAreaCode.text.toString(),
                    extension,
                    binding.tvPhoneType.text.toString(),
                    binding.etJobPosition.text.toString()
                )
            } catch (e: JSONException) {
                LogUtil.debug("PermIncreaseInputFragTwo", Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Shown in the phone type sheet. A choice has an effect only if, after trimming, it equals one
     * of the two title string resources compared in onPhoneTypeSelected.
     */
    private val phoneTypeOptions = listOf(
        "公司電話",
        "手機號碼"
    )

    /**
     * Shown in the job title sheet. The chosen entry is written as-is into the job position field,
     * so it then passes through that field's input filters and watcher.
     */
    private val jobTitleOptions = listOf(
        "主席",
        "執行長",
        "財務長",
        "技術長",
        "總經理",
        "總裁",
        "董事長",
        "執行主管",
        "經理",
        "主管人員",
        "行政人員",
        "其他",
        "客戶經理",
        "業務人員",
        "自營商/負責人"
    )

    /**
     * Shown in the area code sheet. The chosen entry goes as-is into tvAreaCode, which
     * updateSubmitButtonState checks only for non-emptiness.
     */
    private val areaCodeOptions = listOf(
        "02",
        "03",
        "037",
        "04",
        "049",
        "05",
        "06",
        "07",
        "08",
        "089",
        "082",
        "0826",
        "0836",
    )

    /**
     * Setting the text fires jobTitleWatcher, which tells the view model about the new title
     * before the sheet is dismissed.
     */
    private fun onJobTitleSelected(selectedJobTitle: String?) {
        binding.etJobPosition.setText(selectedJobTitle.toString())
        dialog.dismiss()
    }

    /**
     * For the company type, save needs no visible telephone or company name error and a non-empty
     * area code. For any other label, save needs no visible mobile or company name error. The job
     * position error is handled only by updateJobPositionUi.
     */
    private fun updateSubmitButtonState() {
        // Only the resource string is trimmed here, so a label with surrounding spaces falls into
        // the mobile branch, unlike the trimmed comparisons elsewhere.
        if (binding.tvPhoneType.text.toString() == getString(R.string.title_company_number).trim()) {
            binding.btnSave.isEnabled =
                binding.tvCompanyTelephoneError.visibility != View.VISIBLE &&
                        binding.tvCompanyNameError.visibility != View.VISIBLE &&
                        binding.tvAreaCode.text.toString().isNotEmpty()
        } else {
            binding.btnSave.isEnabled =
                binding.tvMobileNumberError.visibility != View.VISIBLE &&
                        binding.tvCompanyNameError.visibility != View.VISIBLE
        }
    }

    private fun onJobTitleClick(view: View) {
        showJobTitleSheet()
    }

    /**
     * Returning true consumes the touch. Clearing focus from each input fires its focus listener
     * with false, which runs that field's validation.
     */
    private fun onRootTouch(view: View?, event: MotionEvent?): Boolean {
        (activity as? BaseActivity)?.hideKeyboard()
        if (binding.etJobPosition.hasFocus()) {
            binding.etJobPosition.clearFocus()
        }
        if (binding.etCompanyName.hasFocus()) {
            binding.etCompanyName.clearFocus()
        }
        if (binding.etCompanyTelephone.hasFocus()) {
            binding.etCompanyTelephone.clearFocus()
        }
        if (binding.etMobileNumber.hasFocus()) {
            binding.etMobileNumber.clearFocus()
        }
        if (binding.tvAreaCode.hasFocus()) {
            binding.tvAreaCode.clearFocus()
        }
        return true
    }

    /**
     * Writing the area code does not recompute the save button. The button is updated on the next
     * call that reaches updateSubmitButtonState.
     */
    private fun onAreaCodeSelected(selectedAreaCode: String?) {
        binding.tvAreaCode.setText(selectedAreaCode.toString())
        dialog.dismiss()
    }

    /**
     * Sheet selections and the edit prefill both go through updateTelephoneNumberUi, so the label,
     * the visible sections and validation stay in step.
     */
    private fun onPhoneTypeSelected(selectedType: String?) {
        if (selectedType.toString().trim() == getString(R.string.title_mobile_number).trim()) {
            updateTelephoneNumberUi(getString(R.string.title_mobile_number))
        } else if (selectedType.toString().trim() == getString(R.string.title_company_number).trim()) {
            updateTelephoneNumberUi(getString(R.string.title_company_number))
        }
        dialog.dismiss()
    }

    /**
     * Recolours the subtitle as well as showing the error text.
     * resetCompanyTelephoneToNoErrorState therefore has to restore both the subtitle text and its
     * colour.
     */
    private fun setCompanyTelephoneToErrorState(errorMessageId: Int) {
        LogUtil.debug("PermIncreaseInputFragTwo", "setToErrorState()")
        binding.btnSave.isEnabled = false
        binding.tvCompanyTelephoneError.visibility = View.VISIBLE
        binding.tvCompanyTelephoneError.text = resources.getString(errorMessageId)
        binding.tvCompanyTelephoneError.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.error_red
            )
        )
        binding.tvCompanyTelephoneSubtitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.error_red
            )
        )
        binding.etCompanyTelephone.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose_error
        )
    }

    private fun resetCompanyTelephoneToNoErrorState() {
        LogUtil.debug("PermIncreaseInputFragTwo", "resetToNoErrorState()")
        binding.tvCompanyTelephoneError.visibility = View.GONE
        binding.tvCompanyTelephoneSubtitle.text =
            resources.getString(R.string.perm_increase_page_two_company_telephone_subtitle)
        binding.tvCompanyTelephoneSubtitle.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.grey_slate_80
            )
        )
        binding.etCompanyTelephone.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose
        )
        updateSubmitButtonState()
    }

    /**
     * Copies the existing filters before adding the character filter, so that limits already set
     * on these fields, such as a maximum length from the layout, stay in effect.
     */
    private fun applyInputFilters() {
        val companyNameFilters = mutableListOf<InputFilter>()
        companyNameFilters.addAll(binding.etCompanyName.filters)
        companyNameFilters.add(chineseOrAlphanumericFilter)

        val jobPositionFilters = mutableListOf<InputFilter>()
        jobPositionFilters.addAll(binding.etJobPosition.filters)
        jobPositionFilters.add(chineseOrAlphanumericFilter)

        binding.etCompanyName.filters = companyNameFilters.toTypedArray()
        binding.etJobPosition.filters = jobPositionFilters.toTypedArray()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. A rebuilt
     * view registers a fresh set in onViewCreated.
     */
    private fun registerObservers() {

        currentViewModel?.companyTelephoneError?.observe(viewLifecycleOwner, Observer { hasError ->
            onCompanyTelephoneErrorChanged(
                hasError
            )
        })

        currentViewModel?.jobPositionError?.observe(viewLifecycleOwner, Observer { hasError ->
            onJobPositionErrorChanged(
                hasError
            )
        })

        // Two LiveData drive the same company name views, each with its own message. Whichever one
        // emits last decides the text shown.
        currentViewModel?.companyNameError?.observe(viewLifecycleOwner, Observer { shouldShowError ->
            onCompanyNameErrorChanged(
                shouldShowError
            )
        })

        currentViewModel?.companyNameValidationError?.observe(viewLifecycleOwner, Observer { shouldEnable ->
            onCompanyNameValidationErrorChanged(
                shouldEnable
            )
        })

        currentViewModel?.emptyTelephoneError?.observe(viewLifecycleOwner, Observer { shouldEnable ->
            onEmptyTelephoneErrorChanged(
                shouldEnable
            )
        })

        currentViewModel?.emptyMobileNumberError?.observe(viewLifecycleOwner, Observer { shouldEnable ->
            onEmptyMobileNumberErrorChanged(
                shouldEnable
            )
        })

        currentViewModel?.mobileNumberFormatError?.observe(viewLifecycleOwner, Observer { hasError ->
            onMobileNumberFormatErrorChanged(
                hasError
            )
        })

        currentViewModel?.areaCodeError?.observe(viewLifecycleOwner, Observer { shouldEnable ->
            onAreaCodeErrorChanged(
                shouldEnable
            )
        })

        // Every emitted save response first hides the loading indicator and is then handled by
        // processCreditResponse.
        currentViewModel?.saveCreditInfoResponse?.observe(viewLifecycleOwner, Observer { response ->
            onSaveCreditInfoResponse(
                response
            )
        })
    }

    private fun onCompanyTelephoneErrorChanged(visible: Boolean) {
        updateCompanyTelephoneUi(visible)
    }

    private fun onJobPositionErrorChanged(visible: Boolean) {
        updateJobPositionUi(visible, R.string.job_position_inline_error)
    }

    private fun onCompanyNameErrorChanged(visible: Boolean) {
        updateCompanyNameUi(visible, R.string.company_name_inline_error)
    }

    private fun onCompanyNameValidationErrorChanged(visible: Boolean) {
        updateCompanyNameUi(visible, R.string.company_name_validation_inline_error)
    }

    private fun onEmptyTelephoneErrorChanged(visible: Boolean) {
        updateEmptyTelephoneNumberUi(visible)
    }

    private fun updateEmptyTelephoneNumberUi(hasError: Boolean) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "updateEmptyTelephoneNumberUi() hasError: $hasError toEdit:$toEdit"
        )
        if (hasError) {
            setCompanyTelephoneToErrorState(R.string.please_enter)
        } else {
            resetCompanyTelephoneToNoErrorState()
        }
    }

    private fun onEmptyMobileNumberErrorChanged(visible: Boolean) {
        updateEmptyMobileNumberUi(visible)
    }

    private fun onMobileNumberFormatErrorChanged(visible: Boolean) {
        updateMobileNumberFormatUi(visible)
    }

    private fun onAreaCodeErrorChanged(visible: Boolean) {
        updateAreaCodeUi(visible)
    }

    /**
     * Success needs both a non-null body and the expected return code. With any other non-null
     * code, the return message is sent to tagging and shown in a dialog. A null response or a null
     * code does nothing beyond the loading dismissal.
     */
    private fun processCreditResponse(response: SaveCreditInfoResponse?) {
        LogUtil.debug("PermIncreaseInputFragTwo", "processCreditResponse()")
        val code = response?.omniHeaderValueResponse?.returnCode

        if (response?.body != null && code == "M0000") {
            // The values for the next page are read again from the current views through the
            // phone-type helpers. They are not taken from what submitCreditInfo sent.
            gotoDocUploadPage(
                creditData,
                binding.etCompanyName.text.toString(),
                binding.etJobPosition.text.toString(),
                getAreaCode(),
                getUpdatedPhoneNumber(),
                getExtension(),
                increaseAmount
            )
        } else if (code != null) {
            val aaCreditLineIncreasePage = AATaggingCreditLineIncreasePage()
            aaCreditLineIncreasePage.permIncreaseEmploymentInfo(response?.omniHeaderValueResponse?.returnMessage)
            // No dialog appears when the return message is null, even though the code was
            // non-null.
            response?.omniHeaderValueResponse?.returnMessage?.let { showErrorDialog(it) }
        }
    }

    private fun showErrorDialog(message: String) {
        (activity as BaseActivity?)?.showAlertDialog(
            message, R.string.button_confirm,
            ::dismissErrorDialog, true
        )
    }

    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onSaveCreditInfoResponse(response: SaveCreditInfoResponse?) {
        (activity as BaseActivity?)?.dismissProgressLoading()
        processCreditResponse(response)
    }

    /**
     * When hasError is true, the message is picked from the current text in this order: a 09
     * prefix first, then a length over 8, then the generic wrong-number message.
     */
    private fun updateCompanyTelephoneUi(hasError: Boolean) {
        if (hasError) {
            val t = binding.etCompanyTelephone.text.toString()
            if (t.startsWith("09")) {
                setCompanyTelephoneToErrorState(R.string.permanentline_increase_company_phone_number_confirm)
            } else if (t.length > 8) {
                setCompanyTelephoneToErrorState(R.string.company_phone_validation_only_8digits_allowed)
            } else {
                setCompanyTelephoneToErrorState(R.string.company_telephone_wrong_inline_error)
            }
        } else {
            resetCompanyTelephoneToNoErrorState()
        }
    }

    private fun gotoDocUploadPage(
        creditData: CreditLineResponse,
        companyName: String,
        jobPosition: String,
        areaCode: String,
        phoneNumber: String,
        extension: String,
        increaseAmount: String
    ) {
        LogUtil.debug(
            "PermIncreaseInputFragTwo",
            "gotoDocUploadPage   Extension: $extension  areCode: $areaCode PhoneNumber: $phoneNumber"
        )
        // The phone number comes before the area code in this call, the reverse of this method's
        // own parameter order. The final true is passed as given.
        val documentUploadFragment = PermanentIncreaseUploadDocFragment.newInstance(
            creditData,
            companyName,
            jobPosition,
            phoneNumber,
            areaCode,
            extension, increaseAmount,
            true
        )
        activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
            fragmentTransaction.setCustomAnimations(
                R.anim.in_right_to_left, R.anim.out_right_to_left,
                R.anim.in_left_to_right, R.anim.out_left_to_right
            )
            // Replaces the content of the creditLimitIncrease container and adds the transaction
            // to the back stack, so pressing back returns to this form.
            fragmentTransaction.replace(
                R.id.creditLimitIncrease,
                documentUploadFragment,
                "PermanentIncreaseUploadDocFragment"
            )
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
        // The view model is cleared right after the navigation is committed, while this fragment
        // stays on the back stack.
        currentViewModel?.onCleared()
    }

    /**
     * Follows the InputFilter contract: returning null keeps the inserted text, and returning ""
     * drops the whole inserted chunk. A null source yields null and is kept. Only source is
     * examined; the other parameters are ignored.
     */
    private fun filterChineseOrAlphanumeric(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val pattern = Pattern.compile("[0-9a-zA-Z]")
        val pattern2 = Pattern.compile("[^\\u4E00-\\u9FA5]+")

        return if (source?.let { ValidateUtil.hasChineseOrDigitOrLetter(it.toString()) } == false) {
            ""
        } else {
            null
        }
    }

    /**
     * Wraps the method above as an InputFilter so applyInputFilters can append it to the company
     * name and job title fields.
     */
    private val chineseOrAlphanumericFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterChineseOrAlphanumeric(source, start, end, dest, dstart, dend)
    }

    /**
     * Hands this fragment to the dependency graph for injection.
     */
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Supplies the view model class that matches the generic type of BaseFragment2.
     */
    override fun getViewModel(): Class<CreditLineIncreaseViewModel> = CreditLineIncreaseViewModel::class.java

}
