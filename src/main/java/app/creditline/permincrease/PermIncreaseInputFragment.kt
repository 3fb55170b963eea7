/*
 * Lets the user type a new permanent credit limit, checks it against the allowed range and step,
 * reformats it, and hands it on to the next step. newInstance stores the credit response in the
 * arguments, and onCreate reads it back into string fields. onCreateView inflates the binding,
 * adds the input filter and shows the current and remaining limits, and onViewCreated attaches the
 * view model observers, the amount watcher and the checkbox listener. The Next button depends on
 * two things: the error state set by the watcher or the observers, and the checkbox flag kept in
 * the view model.
 */
package app.creditline.permincrease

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

import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import app.binding.PermIncreaseInputBinding
import app.creditline.factory.PermIncreaseInputViewModel
import app.di.AppComponent

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.R.id as ViewIds
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse.CreditLineResponse
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.ValidateUtil
import com.lorsatix.cardplus.tw.view.settings.creditline.CreditLineSelectionActivity

class PermIncreaseInputFragment: BaseFragment2<PermIncreaseInputViewModel>() {

    private var inflater: LayoutInflater? = null
    private lateinit var binding: PermIncreaseInputBinding

    /**
     * Filled in onCreate from the "ARG_CREDIT_DATA" argument and passed unchanged to the next
     * fragment.
     */
    private lateinit var creditData: CreditLineResponse
    /**
     * String forms of the credit info values, set in onCreate; when creditInfo is null, the safe
     * call yields null and toString turns it into the text "null". Only creditLimit and
     * remainingLimit are shown on screen.
     */
    private var creditLimit: String? = ""
    private var addCreditLimit: String? = ""
    private var temporaryCreditLimit: String? = ""
    private var remainingLimit: String? = ""
    private var remainingCashLimit: String? = ""
    private var allowedSymbols: String? = "€¥[]{}~`&#-_@#$%*.()=-/:;（）“”。，、?!「」［］｛｝^+=_—\\｜～《》¥&·⋯,^_^？！‘'\"*+.₹₱£¢€№Ωμ¶π↑↓←→¿‽‡ß© ®÷₵₣"

    /**
     * Sends the field text as displayed, separators included, together with the checkbox state.
     * Adding the transaction to the back stack lets Back return to this fragment.
     */
    private fun navigateToCreditLimitIncrease() {
        val currentEnteredAmount = binding.etPermNewCreditLimitValue.text.toString()
        val fragment = PermIncreaseInputFragTwo.newInstance(
            creditData,
            currentEnteredAmount,
            binding.checkBox.isChecked,
            true
        )

        // The first pair animates the forward replace and the second pair animates the pop when
        // the user goes back.
        activity?.supportFragmentManager?.beginTransaction()?.
        setCustomAnimations(
            R.anim.in_right_to_left, R.anim.out_right_to_left,
            R.anim.in_left_to_right, R.anim.out_left_to_right)

            ?.replace(ViewIds.creditLimitIncrease, fragment)?.addToBackStack(null)?.commit()
    }

    /**
     * Reports the host activity's card number to page tagging, using an empty string when there is
     * no activity or number. It then clears the stored number on the activity.
     */
    private fun trackInputPage() {
        val cardNum = (activity as CreditLineSelectionActivity?)?.getCardNumber()
        AATaggingCreditLineIncreasePage().permIncreaseInputPage(cardNum ?: "")
        (activity as CreditLineSelectionActivity?)?.setCardNumber("")
    }

    /**
     * The flag is kept only in the view model; resetToNoErrorState2 and updateNextButtonState2
     * read it back from there.
     */
    private fun onCheckboxChanged(isChecked: Boolean) {
        LogUtil.debug("PermIncreaseInputFrag", "onCheckboxClicked() isChecked: $isChecked")
        currentViewModel?.setCheckboxChecked(isChecked)
    }

    /**
     * Restores the normal subtitle, colour and backgrounds. Next is enabled only if the checkbox
     * flag is true, and a missing view model counts as unchecked.
     */
    private fun resetToNoErrorState2() {
        LogUtil.debug("PermIncreaseInputFrag", "resetToNoErrorState()")
        binding.btnNext.isEnabled = currentViewModel?.isCheckboxChecked() == true
        binding.tvSubtitle.text = context?.resources?.getString(R.string.subtitle_section_three)
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(requireActivity(),R.color.grey_slate_80))
        binding.layoutPurpose.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_credit_line_increase_purpose)
        binding.tvIncreaseLimit.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_creditline_increase_limit)
    }

    /**
     * Judges each inserted chunk as a whole: if ValidateUtil rejects it, returning "" drops the
     * entire insertion. Returning null accepts it unchanged, so pasting "12a" inserts nothing
     * while "12" goes in.
     */
    private val numberOnlyFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        if (source != null && !ValidateUtil.isOnlyNumberAndComma(source.toString())) {
            ""
        }
        else {
            null
        }
    }

    private val commaPositionFilter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
        if(dstart == 4){
            if(dest.contains(",")){
                source
            }else{
                ""
            }
        }else if(dstart > 4){
            ""
        }else{
            source
        }
    }

    /**
     * Appends to the existing filter array rather than replacing it, so filters already set on the
     * field stay active.
     */
    private fun addNumberOnlyFilter() {
        val existingFilters: MutableList<InputFilter> = binding.etPermNewCreditLimitValue.filters.toMutableList()
        existingFilters.add(numberOnlyFilter)
        binding.etPermNewCreditLimitValue.filters = existingFilters.toTypedArray()
    }

    /**
     * Disables Next whatever the checkbox state, and shows the given message in red in place of
     * the subtitle.
     */
    private fun setToErrorState2(errorStringResId: Int) {
        LogUtil.debug("PermIncreaseInputFrag", "setToErrorState()")
        binding.btnNext.isEnabled = false
        binding.tvSubtitle.text = resources.getString(errorStringResId)
        binding.tvSubtitle.setTextColor(ContextCompat.getColor(requireActivity(),R.color.error_red))
        binding.layoutPurpose.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_credit_line_increase_purpose_error)
        binding.tvIncreaseLimit.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_creditline_increase_limit_error)
    }

    /**
     * Next starts disabled, so the user must first enter a valid amount before it can be enabled.
     */
    private fun setUpUI3(creditLimit: String?, remainingLimit: String?) {
        LogUtil.debug("PermIncreaseInputFrag", "setUpUI()")
        binding.tvCreditLimit.text = FormatUtil.setSpannableFormatString(context, FormatUtil.toDecimalFormat(context, creditLimit, false))
        binding.tvRemainingLimit.text = FormatUtil.setSpannableFormatString(context, FormatUtil.toDecimalFormat(context, remainingLimit, false))
        binding.btnNext.isEnabled = false
    }

    private val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs after every edit, including the programmatic setText calls made below.
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().isEmpty()) {
                currentViewModel?.setCreditLimitError(true)
                setToErrorState2(R.string.please_input)
            } else {
                val text = s.toString()
                // setText("") re-enters this watcher with empty text, which flags an error in the
                // view model and shows "please input". The reset that follows puts the UI back to
                // its normal look, and Next stays disabled.
                if(text.startsWith(',')){
                    binding.etPermNewCreditLimitValue.setText("")
                    resetToNoErrorState2()
                    binding.btnNext.isEnabled = false
                    return
                }

                // The commas are stripped before parsing, so "1,000" is read as 1000. The
                // digit-and-comma filter keeps the text parseable, and a value longer than a Long
                // is read as above the upper limit.
                val amount = FormatUtil.getFormattedStringWithoutComma(s.toString()).toLongOrNull() ?: Long.MAX_VALUE
                // An amount is valid only from 1000 to 9999000 and only in steps of 1000. For
                // example, "12,500" becomes 12500 and fails the multiple-of-1000 check, while
                // "10,000,000" fails the upper limit.
                if(amount < 1000){
                    setToErrorState2(R.string.amount_less_than_thousand)
                    currentViewModel?.setCreditLimitError(true)
                }else if(amount > 9999000){
                    setToErrorState2(R.string.amount_exceed_upper_limit)
                    currentViewModel?.setCreditLimitError(true)
                }else if(amount % 1000 != 0L){
                    setToErrorState2(R.string.amount_not_multiplier_of_thousand)
                    currentViewModel?.setCreditLimitError(true)
                }else{
                    // Clearing the error here is one way Next can become enabled again, provided
                    // the checkbox is checked.
                    currentViewModel?.setCreditLimitError(false)
                    resetToNoErrorState2()
                }

                // Reformat the amount without re-triggering this watcher
                try {
                        binding.etPermNewCreditLimitValue.removeTextChangedListener(this)
                        // Reformats from the comma-free digits, so the separators the user typed
                        // are replaced by the ones toDecimalFormat produces.
                        val value = FormatUtil.toDecimalFormat(context,FormatUtil.getFormattedStringWithoutComma((s.toString())), false)

                        binding.etPermNewCreditLimitValue.setText(
                            SpannableStringBuilder(value))
                        // setText moves the cursor to the start, so this puts it back at the end
                        // so the user can keep typing.
                        binding.etPermNewCreditLimitValue.setSelection(binding.etPermNewCreditLimitValue.text.toString().length)
                        binding.etPermNewCreditLimitValue.addTextChangedListener(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.debug("PermIncreaseInputFrag", "Exception $e")
                    }
                }
            }
        }

    /**
     * Used by the empty-input observer, so an error shows the given message and no error restores
     * the normal look.
     */
    private fun updateEmptyCreditLimitUi2(hasError: Boolean, errorMessageResId: Int) {
        LogUtil.debug("PermIncreaseInputFrag", "updateEmptyCreditLimitUi() hasError: $hasError  ")
        if (hasError) setToErrorState2(errorMessageResId) else resetToNoErrorState2()
    }

    /**
     * Next is enabled only when there is no error, the checkbox flag is true and the field has
     * text.
     */
    private fun updateNextButtonState2(hasError: Boolean) {
        LogUtil.debug("PermIncreaseInputFrag", "updateNextButtonState() hasError: $hasError")
        if (hasError)  {
            binding.btnNext.isEnabled = false
        }
        else {
            binding.btnNext.isEnabled =
                currentViewModel?.isCheckboxChecked() == true && binding.etPermNewCreditLimitValue.text?.isNotEmpty() == true
        }
    }

    /**
     * Bound to viewLifecycleOwner, so the observers stop when the view is destroyed and are
     * registered again when the view is rebuilt after a back navigation.
     */
    private fun registerObservers() {
        currentViewModel?.creditLimitEmptyError()?.observe(viewLifecycleOwner) {
            LogUtil.debug("PermIncreaseInputFrag", "creditLimitEmptyError: $it")
            updateEmptyCreditLimitUi2(it, R.string.please_input)
        }

        currentViewModel?.nextButtonError()?.observe(viewLifecycleOwner) {
            updateNextButtonState2(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_grey)

        // The key is written by newInstance; creditData is assigned only when the key is present.
        if (arguments != null && requireArguments().containsKey("ARG_CREDIT_DATA")) {
            creditData = requireArguments().getParcelable("ARG_CREDIT_DATA")!!
        }

        var creditInfo = creditData.getCreditData()
        creditLimit = creditInfo?.getCreditLimit().toString()
        addCreditLimit = creditInfo?.getAddCreditLimitFromCurrent().toString()
        temporaryCreditLimit = creditInfo?.getTemporaryCreditLimit().toString()
        remainingLimit = creditInfo?.getRemaindingLimit().toString()
        remainingCashLimit = creditInfo?.getRemaindingCashLimit().toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        (activity as BaseActivity?)?.setToolbarTitle(R.string.credit_line_increase_perm_title)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_perm_creditline_increase_input, container, false)
        // The filter is in place before the watcher is attached in onViewCreated, so the watcher
        // sees only accepted characters.
        addNumberOnlyFilter()
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout's binding expressions access to the view model.
        binding.setViewModel(currentViewModel)

        setUpUI3(creditLimit, remainingLimit)

        binding.btnNext.setOnClickListener {
            navigateToCreditLimitIncrease()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackInputPage()
        registerObservers()

        // Attached after setUpUI3 has run, so showing the initial limits does not trigger
        // validation.
        binding.etPermNewCreditLimitValue.addTextChangedListener(amountWatcher)

        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked -> onCheckboxChanged(isChecked) }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<PermIncreaseInputViewModel> = PermIncreaseInputViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores the response under "ARG_CREDIT_DATA", the key that onCreate reads.
         */
        fun newInstance(creditLimit: CreditLineResponse) : PermIncreaseInputFragment {
            val args = Bundle().apply {
                putParcelable("ARG_CREDIT_DATA", creditLimit)
            }

            return PermIncreaseInputFragment().apply {
                arguments = args
            }
        }
    }
}
