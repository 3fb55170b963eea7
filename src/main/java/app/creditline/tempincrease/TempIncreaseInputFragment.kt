/*
 * Collects the amount and purpose for a temporary credit line increase, checks them while the user
 * edits, sends them to the view model, and on a successful save swaps in the confirmation screen.
 * Credit data comes in the argument bundle built by newInstance. onCreate unpacks it into string
 * fields, and onCreateView hands them to the view model before filters and listeners are attached.
 * The amount field is checked in two places: a local text watcher sets error styling and regroups
 * digits, while view-model LiveData flags drive the same views through observers. The save result
 * returns through an observer that leads to navigation.
 */
package app.creditline.tempincrease

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.binding.TempCreditlineIncreaseInputBinding
import app.creditline.viewmodel.TempIncreaseInputViewModel
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.SaveCreditInfoResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.settings.creditline.CreditLineSelectionActivity
import creditline.HelpBottomSheetDialog
import listener.ItemClickListener

/**
 * Also serves as the listener for the purpose bottom sheet, which reports either a chosen item or
 * a clear.
 */
class TempIncreaseInputFragment : BaseFragment2<TempIncreaseInputViewModel>(), ItemClickListener {

    private val TAG = "TempIncreaseInputFrag"

    companion object {
        private val ARG_CREDIT_DATA: String = "ARG_CREDIT_DATA"

        /**
         * Use this factory. onCreate reads the parcel back under ARG_CREDIT_DATA and immediately
         * reads creditData, so a fragment built without this argument fails in onCreate.
         */
        fun newInstance(creditLimit: GetCreditLineInfoResponse.CreditLineResponse): TempIncreaseInputFragment {
            val args: Bundle = Bundle().apply {
                this.putParcelable(ARG_CREDIT_DATA, creditLimit)
            }
            return TempIncreaseInputFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var binding: TempCreditlineIncreaseInputBinding
    private var layoutInflater: LayoutInflater? = null
    private lateinit var creditData: GetCreditLineInfoResponse.CreditLineResponse

    /**
     * These hold the credit figures as text produced by toString(). If getCreditData() returns
     * null, the safe-call chain yields null, and each field becomes the literal text "null", not a
     * Kotlin null.
     */
    private var creditLimit: String? = ""
    private var addCreditLimitFromCurrent: String? = ""
    private var temporaryCreditLimit: String? = ""
    private var remainingLimit: String? = ""
    private var remainingCashLimit: String? = ""
    private var allowedSymbols: String? =
        "€¥[]{}~`&#-_@#$%*.()=-/:;（）“”。，、?!「」［］｛｝^+=_—\\｜～《》¥&·⋯,^_^？！‘'\"*+.₹₱£¢€№Ωμ¶π↑↓←→¿‽‡ß© ®÷₵₣"
    /**
     * Wraps filterNumericComma in an InputFilter so it can be placed in the EditText's filter
     * array.
     */
    private var numericCommaFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterNumericComma(source, start, end, dest, dstart, dend)
    }

    /**
     * The checks run in a fixed order, and the first failure wins. Empty text gives "please
     * input". A leading comma clears the field. Below 1000 is too small. Above
     * addCreditLimitFromCurrent exceeds the limit. Anything else must be a multiple of 1000.
     * Example with a limit of 50000: "12,500" becomes 12500, which passes the first two checks but
     * leaves 500 over a multiple of 1000, so it is an error. "15000" passes every check.
     */
    private val amountTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isEmpty()) {
                setToErrorState3(R.string.please_input)
            } else {
                if (s.toString().startsWith(',')) {
                    // The watcher is still attached here, so this setText re-enters
                    // afterTextChanged with empty text and sets the "please input" error. Back in
                    // this call, resetToNoErrorState3 clears that error, and the next line
                    // disables submit. The net result is an empty field with no error shown and
                    // submit off.
                    binding.etNewCreditLimitValue.setText("")
                    resetToNoErrorState3()
                    binding.btnSubmit.isEnabled = false
                    return
                } else {
                    // Text that cannot be parsed as a Long, such as digits too many for a Long,
                    // falls back to Long.MAX_VALUE. It therefore fails the upper-limit check
                    // instead of passing as small.
                    val amount = FormatUtil.getFormattedStringWithoutComma(s.toString()).toLongOrNull() ?: Long.MAX_VALUE
                    if (amount < 1000L) {
                        setToErrorState3(R.string.amount_less_than_thousand)
                    } else {
                        // The typed amount is compared with the field copied from creditData in
                        // onCreate, not with the limit shown on screen.
                        if (amount > addCreditLimitFromCurrent?.toLong()!!) {
                            setToErrorState3(R.string.amount_exceed_upper_limit)
                        } else {
                            if (amount % 1000 != 0L) {
                                setToErrorState3(R.string.amount_not_multiplier_of_thousand)
                            } else {
                                resetToNoErrorState3()
                            }
                        }
                    }
                }
                // Regrouping runs for every non-empty text that does not start with a comma, even
                // when an error was just set. The error message stays while the digits are
                // reformatted.
                try {
                    binding.etNewCreditLimitValue.removeTextChangedListener(this) //remove listener to avoid recursion
                    val formattedAmount = FormatUtil.toDecimalFormat(
                        getContext(),
                        FormatUtil.getFormattedStringWithoutComma(s.toString()),
                        false
                    )
                    binding.etNewCreditLimitValue.setText(SpannableStringBuilder(formattedAmount))
                    // The formatted text can differ in length from what was typed, so the caret is
                    // moved to the end instead of kept at its old index.
                    binding.etNewCreditLimitValue.setSelection(binding.etNewCreditLimitValue.text.toString().length)
                    binding.etNewCreditLimitValue.addTextChangedListener(this) // add listener back when done
                    // The view model receives the displayed text, separators included, after the
                    // field is updated. Its own checks feed the LiveData flags watched in
                    // registerObservers.
                    currentViewModel?.onCreditLimitChanged(binding.etNewCreditLimitValue.text)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    LogUtil.debug(TAG, "Exception $ex");
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, st: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, st: Int, before: Int, count: Int) {}

    }

    private var amountLengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterMaxLength(source, start, end, dest, dstart, dend)
    }

    /**
     * Follows the InputFilter contract. Returning source keeps the insertion, and returning ""
     * drops it. Only the insertion position dstart is checked, not the resulting length. Typing at
     * index 11 is accepted. At index 12 it is accepted only if the existing text has a comma. At
     * index 13 it is always dropped. Deleting still works at any position, because replacing the
     * range with "" is itself the deletion.
     */
    private fun filterMaxLength(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //no comma is 12 characters, tolerate 12 characters for non comma
        // one more character is accepted at position 12 only when the text already contains a comma
        val maxLength: CharSequence?
        if (dstart == 12) {
            maxLength = if (dest.contains(",")) {
                source
            } else {
                ""
            }
        } else if (dstart > 12) {
            maxLength = ""
        } else {
            maxLength = source
        }
        return maxLength
    }

    private val purposeOptions = listOf("旅遊", "醫療", "保險", "學費", "繳稅", "其他消費")

    /**
     * Returning null keeps the insertion unchanged. Returning "" drops the whole inserted chunk
     * when ValidateUtil.isOnlyNumberAndComma rejects it, so a paste mixing digits with a letter
     * inserts nothing.
     */
    private fun filterNumericComma(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source != null) {
            if (!ValidateUtil.isOnlyNumberAndComma(source.toString())) {
                return ""
            }
        }
        return null
    }

    /**
     * Reads the values from the views, not from the fields. The two limits are trimmed through
     * FormatUtil, while the apply amount is passed exactly as displayed, separators included. The
     * case number comes from creditData.
     */
    private fun navigateToConfirmation(isAddBack: Boolean) {
        LogUtil.debug(TAG, "gotoConfirmationPage()")
        val oldLimitFormatted =
            FormatUtil.getTrimmedCreditLimitData(binding.currentLimitText.text.toString())
        val balanceFormatted =
            FormatUtil.getTrimmedCreditLimitData(binding.remainingLimitText.text.toString())
        val purpose = binding.purposeText.text.toString()
        val applyAmount = binding.etNewCreditLimitValue.text.toString()
        val caseNo = creditData.getCaseNo()

        val fragment = TempIncreaseConfirmFragment2().newInstance(
            oldLimitFormatted,
            balanceFormatted,
            purpose,
            applyAmount,
            caseNo
        )

        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(
            R.anim.in_right_to_left,
            R.anim.out_right_to_left,
            R.anim.in_left_to_right,
            R.anim.out_left_to_right
        )
        // Replaces the creditLimitIncrease container. Whatever it held is removed from view, and
        // the slide animations play in both directions.
        transaction?.replace(R.id.creditLimitIncrease, fragment)
        // With true, the transaction is pushed on the back stack, so Back returns to this input
        // page. Otherwise every entry, from the first one inclusive, is popped, so Back does not
        // reach earlier pages.
        if (isAddBack) {
            transaction?.addToBackStack(null)
        } else {
            val fragmentManagerCount = activity?.supportFragmentManager?.backStackEntryCount
            if (fragmentManagerCount!! > 0) {
                // pop the whole back stack so the earlier pages are removed when the new page loads
                val firstEntry = activity?.supportFragmentManager?.getBackStackEntryAt(0)
                if (firstEntry != null) {
                    activity?.supportFragmentManager?.popBackStack(
                        firstEntry.id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
        transaction?.commit()
        currentViewModel?.onCleared()
    }

    /**
     * tracks tag when screen is loaded
     */
    private fun trackTempIncreaseInputPage() {
        // The tag is consumed: it is cleared right after being sent. A later visit reports an
        // empty tag unless the activity sets it again.
        val tag = (activity as CreditLineSelectionActivity?)?.getCreditLineTag()
        AATaggingCreditLineIncreasePage().tempIncreaseInputPage(tag ?: "")
        (activity as CreditLineSelectionActivity?)?.setCreditLineTag("")
    }

    private fun handleSaveCreditResponse(response: SaveCreditInfoResponse?) {
        // A refusal comes without a body: processSaveCreditResponse shows the bank's message.
        if (response != null) {
            processSaveCreditResponse(response, isAddBack = true)
        }
    }

    private fun processSaveCreditResponse(response: SaveCreditInfoResponse?, isAddBack: Boolean) {
        LogUtil.debug(TAG, "processSaveCreditResponse()")
        // Navigation happens only when a body is present and the return code equals "M0000". Any
        // other non-null code shows the header's return message, if it has one. A missing header
        // code shows nothing. A body-less response carrying "M0000" also lands in the message
        // branch.
        val returnCode = response?.getOmniHeaderValueResponse()?.getReturnCode()
        if (response?.getBody() != null && returnCode == "M0000") {
            navigateToConfirmation(isAddBack)
        } else if (returnCode != null) {
            response?.getOmniHeaderValueResponse()?.getReturnMessage()?.let {
                showErrorDialog(it)
            }
        }
    }

    private fun resetToNoErrorState3() {
        LogUtil.debug(TAG, "resetToNoErrorState()")

        // Submit is enabled only when the view model reports true. A null view model leaves it
        // disabled. Each style set here undoes one set by setToErrorState3.
        binding.btnSubmit.isEnabled = currentViewModel?.isEnableNextButton() == true
        binding.subtitleText.text = resources.getString(R.string.subtitle_section_three_temp)
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.grey_slate_80
            )
        )
        binding.amountLayout.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_credit_line_increase_purpose)
        binding.increaseLimitText.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_creditline_increase_limit
        )
    }

    /**
     * The amount is stripped with the same helper the text watcher uses before parsing, so the
     * view model gets the number without separators. The purpose is read from the displayed text.
     * The outcome arrives later through the getSaveCreditInfoResult observer.
     */
    private fun submitInput() {
        currentViewModel?.let { viewModel ->
            val amount =
                FormatUtil.getFormattedStringWithoutComma(binding.etNewCreditLimitValue.text.toString())
            val purpose = binding.purposeText.text.toString()
            viewModel.saveCreditLineData(amount, purpose)
        }
    }


    /**
     * called when error case handled
     */
    private fun setToErrorState3(id: Int) {
        LogUtil.debug(TAG, "setToErrorState()")
        // Submit is disabled regardless of the view model's state. The given string resource
        // replaces the subtitle, and both amount backgrounds switch to their error drawables.
        binding.btnSubmit.isEnabled = false
        binding.subtitleText.text = resources.getString(id)
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.error_red
            )
        )
        binding.amountLayout.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_credit_line_increase_purpose_error
        )
        binding.increaseLimitText.background = ContextCompat.getDrawable(
            requireActivity(),
            R.drawable.bg_creditline_increase_limit_error
        )
    }

    private fun setUpUI5(creditLimit: String?, remainingLimit: String?,
                        addCreditLimitFromCurrent: String?
    ) {
        LogUtil.debug(TAG, "setUpUI()")
        // The parameters shadow the fields of the same names. The only caller passes those fields,
        // so the values match. Submit starts disabled until a check enables it.
        binding.currentLimitText.text = FormatUtil.setSpannableFormatString(requireContext(), FormatUtil.toDecimalFormat(activity, creditLimit, false))
        binding.remainingLimitText.text = FormatUtil.setSpannableFormatString(requireContext(), FormatUtil.toDecimalFormat(activity, remainingLimit, false))
        binding.addLimitText.text = FormatUtil.setSpannableFormatString(requireContext(), FormatUtil.toDecimalFormat(activity, addCreditLimitFromCurrent, false))

        binding.btnSubmit.isEnabled = false
    }

    private fun showErrorDialog(error: String) {
        (activity as BaseActivity?)?.showAlertDialog(
            error, R.string.button_confirm,
            { dialog, _ ->
                dialog.dismiss()
            }, true
        )
    }

    /**
     * The purpose error uses its own text view and background, separate from the amount subtitle.
     * Clearing it restores submit only as far as the view model allows.
     */
    private fun updateCreditPurposeUI(error: Boolean) {
        LogUtil.debug(TAG, "updateCreditPurposeUI() hasError: $error")
        if (error) {
            binding.btnSubmit.isEnabled = false
            binding.purposeErrorText.visibility = View.VISIBLE
            binding.purposeErrorText.text = resources.getString(R.string.please_input)
            binding.purposeErrorText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.error_red
                )
            )
            binding.purposeLayout.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose_error
            )
        } else {
            binding.btnSubmit.isEnabled = currentViewModel?.isEnableNextButton() == true
            binding.purposeErrorText.visibility = View.GONE
            binding.purposeLayout.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose
            )
        }
    }

    private fun updateEmptyCreditLimitUi(error: Boolean) {
        LogUtil.debug(TAG, "updateEmptyCreditLimitUi() hasError: $error")
        if (error) {
            // Shares the "please input" message with the text watcher's empty-text check.
            setToErrorState3(R.string.please_input)
        } else {
            resetToNoErrorState3()
        }
    }

    private fun updateUI(error: Boolean) {
        LogUtil.debug(TAG, "updateUI() hasError: $error")
        // Performs the same styling as setToErrorState3, but with the limit-error message.
        // Clearing calls resetToNoErrorState3, which also wipes any error the text watcher set.
        // Whichever of the observer and the watcher writes last decides what is shown.
        if (error) {
            binding.btnSubmit.isEnabled = false
            binding.subtitleText.text = resources.getString(R.string.credit_limit_error)
            binding.subtitleText.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.error_red
                )
            )
            binding.amountLayout.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_credit_line_increase_purpose_error
            )
            binding.increaseLimitText.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_creditline_increase_limit_error
            )
        } else {
            resetToNoErrorState3()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // creditData is assigned only when the key is present. The lines after this read it
            // unconditionally.
            if (requireArguments().containsKey(ARG_CREDIT_DATA)) {
                creditData = requireArguments().getParcelable<GetCreditLineInfoResponse.CreditLineResponse>(
                    ARG_CREDIT_DATA
                )!!
            }
        }
        creditLimit = creditData.getCreditData()?.getCreditLimit().toString()
        addCreditLimitFromCurrent = creditData.getCreditData()?.getAddCreditLimitFromCurrent().toString()
        temporaryCreditLimit = creditData.getCreditData()?.getTemporaryCreditLimit().toString()
        remainingLimit = creditData.getCreditData()?.getRemaindingLimit().toString()
        remainingCashLimit = creditData.getCreditData()?.getRemaindingCashLimit().toString()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layoutInflater = inflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_temp_creditline_increase_input,
            container,
            false
        ) as TempCreditlineIncreaseInputBinding
        // The view model gets the credit data before the binding receives it, so the layout binds
        // to a view model that already holds these values.
        currentViewModel?.saveCreditData(
            currentCreditLimit = creditLimit, remainingLimit = remainingLimit,
            maxTempCreditLimit = temporaryCreditLimit, addCreditLimitFromCurrent = addCreditLimitFromCurrent, creditData = creditData
        )

        applyInputFilters()

        binding.viewModel = currentViewModel
        setUpUI5(creditLimit, remainingLimit,
            addCreditLimitFromCurrent)

        (activity as BaseActivity?)?.setToolbarTitle(R.string.credit_line_increase_temp_title)
        (activity as BaseActivity?)?.getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_grey)
        binding.btnSubmit.setOnClickListener(View.OnClickListener { submitInput() })
        binding.purposeLayout.setOnClickListener(View.OnClickListener { showHelpDialog() })

        // Returning true consumes the touch. Clearing focus from the amount field fires its focus
        // listener with false, which runs the view model's empty-amount check.
        binding.inputContainer.setOnTouchListener { _, _ ->
            (activity as? BaseActivity)?.hideKeyboard()
            binding.etNewCreditLimitValue.clearFocus()
            true
        }
        // Each focus change sends the current text to the view model. Its verdict comes back
        // through creditLimitEmptyError.
        binding.etNewCreditLimitValue.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged(hasFocus)
        }

        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug(TAG, "onDestroy()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.debug(TAG, "onDestroyView")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.debug(TAG, "onDetach()")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackTempIncreaseInputPage()
        // The watcher is attached after onCreateView has configured the field, so that setup does
        // not trigger validation.
        this.binding.etNewCreditLimitValue.addTextChangedListener(amountTextWatcher)
        // Observers need viewLifecycleOwner, which is available from this callback on. They are
        // removed when the view is destroyed.
        registerObservers()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<TempIncreaseInputViewModel> =
        TempIncreaseInputViewModel::class.java

    override fun onItemClick(itemPosition: Int, itemValue: String) {
        LogUtil.debug(TAG, "onItemClick() itemPosition: $itemPosition value: $itemValue")
        // Only the value is forwarded; the position is just logged. The view model's
        // creditPurposeLiveData then fills purposeText through its observer.
        currentViewModel?.onCreditPurposeChanged(itemValue)
    }

    override fun clearInput() {
        // A cleared choice is sent as an empty purpose, which the view model handles like any
        // other value.
        currentViewModel?.onCreditPurposeChanged("")
    }

    private fun registerObservers() {
        // Each flag maps to one styling routine. The purpose text is the only view filled directly
        // from LiveData.
        currentViewModel?.creditPurposeLiveData?.observe(viewLifecycleOwner, Observer {
            binding.purposeText.text = it
        })

        currentViewModel?.creditLimitExceedError?.observe(viewLifecycleOwner, Observer {
            updateUI(it)
        })

        currentViewModel?.creditLimitEmptyError?.observe(
            viewLifecycleOwner,
            Observer { updateEmptyCreditLimitUi(it) })

        currentViewModel?.creditPurposeError?.observe(
            viewLifecycleOwner,
            Observer { updateCreditPurposeUI(it) })

        currentViewModel?.getSaveCreditInfoResult()?.observe(
            viewLifecycleOwner,
            Observer { handleSaveCreditResponse(it) })
    }

    private fun showHelpDialog() {
        val bottomSheet = HelpBottomSheetDialog().build()
        // The fragment registers itself, so the sheet's choices reach onItemClick and clearInput.
        bottomSheet.setListener(this)
        activity?.supportFragmentManager?.let {
            bottomSheet.show(it, "TAG")
        }
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        currentViewModel?.apply {
            handleEmptyCreditLimit(hasFocus, binding.etNewCreditLimitValue.text.toString())
        }
    }

    private fun applyInputFilters() {
        // Existing filters, such as any set in the layout, are copied and kept; the numeric and
        // length filters are appended, not substituted.
        val filters = mutableListOf(*binding.etNewCreditLimitValue.filters).apply {
            // Filters run in array order, each on the previous one's output, so characters are
            // checked before the length rule is applied.
            add(numericCommaFilter)
            add(amountLengthFilter)
        }
        binding.etNewCreditLimitValue.filters = filters.toTypedArray()

    }

}
