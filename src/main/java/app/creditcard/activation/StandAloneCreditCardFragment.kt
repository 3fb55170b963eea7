/*
 * Drives a screen where the user enters a card number, an expiry and a PIN to activate a card.
 * Field actions, the Next button and the PIN keyboard's enter key call the view model's validate
 * methods. The CardInfoValidation LiveData comes back through onValidationChanged, which marks
 * each field and, when all three codes are "success" and the submitted flag is clear, posts the
 * card data through activateCard. The activation result arrives in onCardActivated, which maps the
 * server return code either to an alert or to storing the entered values and notifying the
 * activation listener. The PIN field uses an in-app keyboard in a container view; focus shows it
 * and a back-stack listener hides it.
 */
package app.creditcard.activation

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.di.AppComponent
import app.util.UiHelper
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import app.binding.FragmentStandAloneCreditCardBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation
import com.lorsatix.cardplus.tw.data.repo.citionboarding.StandAloneActiveCreditCardRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardActivation
import com.lorsatix.cardplus.tw.util.CustomKeyboardUtil
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.citionboarding.standAloneCardActivation.StandAloneCardActivationActivity
import com.lorsatix.dlscore.components.input.DLSEditText
import app.creditcard.viewmodel.StandAloneCreditCardViewModel
import input.format.DashFormatWatcher
import input.format.DateSlashWatcher
import javax.inject.Inject
import ui.keyboard.EnterKeyListener
import ui.keyboard.KeyboardTextListener

/**
 * Works on BaseFragment2's currentViewModel, and builds its own instance in onCreate only when the
 * base class supplies none.
 */
class StandAloneCreditCardFragment : BaseFragment2<StandAloneCreditCardViewModel>() {
    /**
     * Filled by appComponent.inject in injectComponent; onCreate dereferences it with !!, so it
     * must be set before onCreate whenever no view model exists yet.
     */
    @Inject
    @JvmField
    var repo: StandAloneActiveCreditCardRepo? = null
    private lateinit var binding: FragmentStandAloneCreditCardBinding
    /**
     * Validation code handed to validateCardInfo: onViewCreated sets it to the not_validated
     * string, the Next button replaces it with an empty string, and the null-result retry in
     * onValidationChanged reuses whatever it currently holds.
     */
    private lateinit var dataValidationCode: String
    /**
     * Set by the IME Next actions and by the custom keyboard's enter key; while true, a result
     * with all three codes "success" does not start activation, and onValidationChanged resets it
     * after every non-null result.
     */
    private var submitted = false
    private lateinit var uiHelper: UiHelper

    /**
     * Set by the host activity through setActivationListener; if it stays null, a successful
     * activation stores the entered values but notifies no one.
     */
    private var activationListener: StandAloneCardActivationActivity.ActivationListener? = null

    /**
     * Assigned in showCustomKeyboard before the SpaceFormatListener is built, and read by
     * updateSpace, so that listener cannot run before the keyboard has been shown once.
     */
    private lateinit var inputConnection: InputConnection
    /**
     * Kept from onAttach so the M0319 branch of onCardActivated can cast it to
     * StandAloneCardActivationActivity for its alert and exitActivation call.
     */
    private lateinit var mActivity: Activity

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps an existing view model, and with it its LiveData state, instead of replacing it on
        // every create.
        if (currentViewModel == null) {
            currentViewModel = StandAloneCreditCardViewModel(repo!!)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stand_alone_credit_card, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(currentViewModel)
        // Observers are registered only after the binding exists, because their callbacks read the
        // binding's edit texts.
        observeValidation()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's onCleared runs every time the view is destroyed, not only when the
        // fragment itself goes away.
        currentViewModel?.onCleared()
    }

    override fun onResume() {
        super.onResume()
        // getUserType is forced with !!, so a null user type throws here; card name and card type
        // fall back to empty strings.
        AATaggingCardActivation.inputCardDetailsWithUserType(currentViewModel?.getUserType()!!, "", currentViewModel?.getCardName() ?: "", currentViewModel?.getCardType() ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataValidationCode = getString(R.string.not_validated)
        // This first pass validates the still-empty fields with the not_validated code, and the
        // view model's answer for that code decides the initial field states.
        verifyCardDetails(dataValidationCode)
        initListener()
        initUI()
        setupPinField()
    }

    override fun getViewModel(): Class<StandAloneCreditCardViewModel> {
        return StandAloneCreditCardViewModel::class.java
    }

    private fun initUI() {
        uiHelper = UiHelper()
        setupCardNumberField()
        setupCardValidityField()
    }

    private fun setupCardNumberField() {
        uiHelper.setAllowedCharacters(getString(R.string.only_number_capital_only), binding.editTextCreditCardNumber)
        // The 19-character limit applies to the text as shown in the field, before
        // FormatUtil.removeCreditCardFormat strips its formatting in sendCardInfo.
        uiHelper.setMaxLength(19, binding.editTextCreditCardNumber)
        uiHelper.setInputType(InputType.TYPE_CLASS_NUMBER, binding.editTextCreditCardNumber)
        binding.editTextCreditCardNumber.addTextChangedListener(DashFormatWatcher(binding.editTextCreditCardNumber))

        binding.editTextCreditCardNumber.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Flags this single-field check so its result cannot start activation.
                submitted = true
                currentViewModel?.validateCardNumber((binding.editTextCreditCardNumber as AppCompatEditText).text.toString(), "")
            }
            // Returning false leaves the action unconsumed, so the system's default Next handling
            // still runs after the check.
            false
        }
    }

    private fun setupCardValidityField() {
        uiHelper.setAllowedCharacters(getString(R.string.only_number_capital_only), binding.editTextCreditCardValidity)
        // Five characters fit a value such as "12/27"; sendCardInfo drops the slash and sends
        // "1227".
        uiHelper.setMaxLength(5, binding.editTextCreditCardValidity)
        uiHelper.setInputType(InputType.TYPE_CLASS_NUMBER, binding.editTextCreditCardValidity)
        binding.editTextCreditCardValidity.addTextChangedListener(DateSlashWatcher(binding.editTextCreditCardValidity))

        binding.editTextCreditCardValidity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                submitted = true
                currentViewModel?.validateCardValidity((binding.editTextCreditCardValidity as AppCompatEditText).text.toString(), "")
            }
            false
        }
    }

    private fun setupPinField() {
        setupPinKeyboard(binding.editTextCreditCardPin)
    }

    private fun setupPinKeyboard(editText: DLSEditText) {
        // The native soft keyboard is blocked on the PIN field; gaining focus opens the custom
        // keyboard instead, with a maximum length of 30 and numeric mode.
        CustomKeyboardUtil.disableSoftInputFromAppearing(editText)
        editText.setOnFocusChangeListener { v, hasFocus ->
            CustomKeyboardUtil.hideNativeKeyboard(v)
            if (hasFocus) {
                showCustomKeyboard(30, true, editText)
            }
        }
    }

    /**
     * Receives text updates from the custom keyboard and writes them into the PIN field, moving
     * the cursor through the owning fragment's inputConnection.
     */
    class SpaceFormatListener(val editText: DLSEditText, val fragment: StandAloneCreditCardFragment) : KeyboardTextListener {

        override fun updateSpace(updatedString: String, pos: Int) {
            var text = editText.editableText
            var charCount: Int = editText.selectionStart
            // When the keyboard's string is exactly one character longer than the field, only the
            // new character is inserted at the cursor, taken from updatedString at pos - 1; e.g.
            // field "12", updatedString "123", pos 3 inserts "3". Any other length difference,
            // deletions included, replaces the whole text.
            if (updatedString.length - text.length == 1) {
                text.insert(charCount, updatedString.get(pos - 1).toString())
            } else {
                editText.setText(updatedString)
            }
            fragment.inputConnection.setSelection(pos, pos)
        }

    }

    private fun showCustomKeyboard(maxLength: Int, isNumeric: Boolean, editText: DLSEditText) {
        val fm = findFragmentManager() ?: return
        // Builds an InputConnection from the edit text with a fresh EditorInfo; the !! throws if
        // the view returns none.
        inputConnection = (editText as AppCompatEditText).onCreateInputConnection(EditorInfo())!!
        CustomKeyboardUtil.showKeyBoard(fm, inputConnection, maxLength, isNumeric, binding.keyboardContainerStandAloneCreditCard.id, object : EnterKeyListener {
            override fun onEnterClick() {
                // Enter runs a full validation with submitted set, closes the keyboard, and clears
                // PIN focus so a later tap refocuses the field and shows the keyboard again.
                submitCardDetails()
                CustomKeyboardUtil.closeKeyBoard(binding.keyboardContainerStandAloneCreditCard, findFragmentManager())
                clearPinFocus()
            }
        }, SpaceFormatListener(editText, this))

        // Registers the listener that hides the container once the keyboard fragment leaves the
        // back stack.
        findFragmentManager()?.addOnBackStackChangedListener(backStackListener)
        binding.keyboardContainerStandAloneCreditCard.visibility = View.VISIBLE
    }

    // Hides the keyboard container once the custom keyboard fragment has left the back stack.
    private val backStackListener: FragmentManager.OnBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // Does nothing once the fragment is detached from its activity.
        val fm = findFragmentManager() ?: return@OnBackStackChangedListener
        // Back-stack changes that leave the keyboard fragment in place are ignored.
        if (CustomKeyboardUtil.isDBSCustomKeyBoardFragmentExist(fm)) {
            return@OnBackStackChangedListener
        }
        clearPinFocus()
        binding.keyboardContainerStandAloneCreditCard.visibility = View.GONE

        // The listener removes itself, so a later showCustomKeyboard must register it again.
        fm.removeOnBackStackChangedListener(backStackListener)
    }


    fun clearPinFocus() {
        (binding.editTextCreditCardPin as EditText).clearFocus()
    }

    /**
     * Returns null when the fragment is not attached, letting callers skip keyboard work instead
     * of throwing.
     */
    private fun findFragmentManager(): FragmentManager? {
        return if (activity == null) {
            null
        } else requireActivity().supportFragmentManager
    }

    fun initListener() {
        binding.closeButton.setOnClickListener { onCancelClicked(it) }
        binding.editTextCreditCardNumber.addTextChangedListener(DashFormatWatcher(binding.editTextCreditCardNumber))
        binding.buttonNext.setOnClickListener { onResetValidationClicked(it) }
    }
    private fun onCancelClicked(v: View?) {
        // Finishes the host with RESULT_CANCELED; overridePendingTransition(0, 0) suppresses the
        // exit animation.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
        requireActivity().overridePendingTransition(0, 0)
    }

    private fun onResetValidationClicked(v: View?) {
        // Clears the stored code so a null-result retry also uses "", and leaves submitted
        // untouched, so an all-success result from this path starts activation.
        dataValidationCode = ""
        verifyCardDetails("")
    }

    private fun verifyCardDetails(dataValidationCode: String) {
        currentViewModel?.validateCardInfo(
            (binding.editTextCreditCardNumber as AppCompatEditText).text.toString(), (binding.editTextCreditCardValidity as AppCompatEditText).text.toString(), (binding.editTextCreditCardPin as AppCompatEditText).text.toString(),
            dataValidationCode
        )
    }

    private fun submitCardDetails() {
        // Marks the result so that an all-success answer only clears errors here rather than
        // sending the card data.
        submitted = true
        currentViewModel?.validateCardInfo(
                (binding.editTextCreditCardNumber as AppCompatEditText).text.toString(), (binding.editTextCreditCardValidity as AppCompatEditText).text.toString(), (binding.editTextCreditCardPin as AppCompatEditText).text.toString(),
                ""
            )

    }

    private fun observeValidation() {
        currentViewModel?.getCardInfoValidation()?.observe(
            viewLifecycleOwner,
            Observer<CardInfoValidation> { vEvent -> onValidationChanged(vEvent) })

        currentViewModel?.getCardActiveResult()?.observe(viewLifecycleOwner, Observer<CardActiveResponseData> { response -> onCardActivated(response) })
    }

    private fun onValidationChanged(validation: CardInfoValidation?) {
        if (validation != null) {
            // All three codes must equal "success"; hideErrorViews runs for any such result, but
            // activation starts only when submitted is false.
            if (validation.getCardExpiryVaidationCode() == "success"
                && (validation.getCardNumberValidationCode() == "success") && (
                        validation.getCardPinValidationCode() == "success")) {

                hideErrorViews()
                if (!submitted) {
                    showProgress(true)
                    sendCardInfo()
                }
            }
            // Reset after every non-null result, so the suppression applies to a single result
            // only.
            submitted = false
            showCardNumberValidation(validation.getCardNumberValidationCode())
            showExpiryValidation(validation.getCardExpiryVaidationCode())
            showPinValidation(validation.getCardPinValidationCode())
        } else {
            // A null value triggers another validateCardInfo with the current texts and the stored
            // code.
            currentViewModel?.validateCardInfo(
                (binding.editTextCreditCardNumber as AppCompatEditText).text.toString(), (binding.editTextCreditCardValidity as AppCompatEditText).text.toString(), (binding.editTextCreditCardPin as AppCompatEditText).text.toString(),
                dataValidationCode)
        }
    }

    private fun sendCardInfo() {
        // Request body built in insertion order: ccNO is the card number with formatting removed,
        // expDate drops every "/", and nID comes from the view model's credit card info and may be
        // null.
        val jsonObject = LinkedHashMap<String, Any?>().apply {
            put("ccNO", FormatUtil.removeCreditCardFormat((binding.editTextCreditCardNumber as AppCompatEditText).text.toString()))
            put("expDate", (binding.editTextCreditCardValidity as AppCompatEditText).text.toString().replace("/", ""))
            val nid = currentViewModel?.getCreditCardInfo()?.getNid()
            put("nID", nid)
        }
        currentViewModel?.activateCard(jsonObject)
    }

    private fun onCardActivated(response: CardActiveResponseData?) {
        if (response == null) return
        val cardActiveResponse = response.cardActiveResponse
        // The header is forced with !!, so a response without it throws before any branch runs.
        val omniHeaderValueResponse = response.omniHeaderValueResponse!!
        when (omniHeaderValueResponse?.returnCode) {
            "M0000" -> {
                showProgress(false)
                if (cardActiveResponse != null) {
                    // An already active card gets an alert and stops here, without storing values
                    // or notifying the listener.
                    if (cardActiveResponse.cardActive) {
                        val standAloneCardActivationActivity = requireActivity() as BaseActivity
                        standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), getString(R.string.error_card_opened), getString(R.string.button_ok))
                        return
                    }
                }
                // The number, expiry and PIN are stored as displayed, formatting included, unlike
                // the stripped values sent in sendCardInfo.
                currentViewModel?.getCreditCardInfo()?.setCreditCardNum((binding.editTextCreditCardNumber as AppCompatEditText).text.toString())
                currentViewModel?.getCreditCardInfo()?.setExpDate((binding.editTextCreditCardValidity as AppCompatEditText).text.toString())
                currentViewModel?.getCreditCardInfo()?.setPin((binding.editTextCreditCardPin as AppCompatEditText).text.toString())
                activationListener?.onCardVerified()
            }
            "M0319" -> {
                showProgress(false)

                (mActivity as StandAloneCardActivationActivity).showAlertWithListener(
                    getString(R.string.unable_to_complete_registration),
                    omniHeaderValueResponse.returnMessage ?: "",
                    getString(R.string.button_ok),
                    object : BaseActivity.ActivityDialogListener {
                        override fun onNegativeClick(dialogInterface: DialogInterface?) {}
                        // Only the positive button ends the activation flow through
                        // exitActivation; the negative button does nothing.
                        override fun onPositiveClick(dialogInterface: DialogInterface?) {
                            (mActivity as StandAloneCardActivationActivity).exitActivation()
                        }
                    })
            }
            "M0504","M9801-S001-1" -> {
                showProgress(false)
                val standAloneCardActivationActivity = requireActivity() as BaseActivity
                val stringBuilder = StringBuilder()
                stringBuilder.append(getString(R.string.error_text_card_number_incorrect))
                // The message becomes the localized text followed by the code in parentheses, e.g.
                // "<text> (M0504)".
                stringBuilder.append(" (").append(omniHeaderValueResponse.returnCode).append(')')
                standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), stringBuilder.toString(), getString(R.string.button_ok))
            }
            "M0503" -> {
                showProgress(false)
                val standAloneCardActivationActivity = requireActivity() as BaseActivity
                val stringBuilder = StringBuilder()
                stringBuilder.append(getString(R.string.error_wrong_exp_date))
                stringBuilder.append(" (").append(omniHeaderValueResponse.returnCode).append(')')
                standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), stringBuilder.toString(), getString(R.string.button_ok))
            }
            "M0037" -> {
                showProgress(false)
                val standAloneCardActivationActivity = requireActivity() as BaseActivity
                val stringBuilder = StringBuilder()
                stringBuilder.append(getString(R.string.error_invalid_card_number))
                stringBuilder.append(" (").append(omniHeaderValueResponse.returnCode).append(')')
                standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), stringBuilder.toString(), getString(R.string.button_ok))
            }
            "M0101" -> {
                showProgress(false)
                val standAloneCardActivationActivity = requireActivity() as BaseActivity
                val stringBuilder = StringBuilder()
                stringBuilder.append(getString(R.string.unable_to_use_credit_card))
                stringBuilder.append(" (").append(omniHeaderValueResponse.returnCode).append(')')
                standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), stringBuilder.toString(), getString(R.string.button_ok))
            }
            else -> {
                showProgress(false)
                val standAloneCardActivationActivity = requireActivity() as BaseActivity
                // Falls back to an empty message if the server sent no returnMessage for an unlisted code.
                standAloneCardActivationActivity.showAlert(getString(R.string.currently_no_credit_card), omniHeaderValueResponse.returnMessage ?: "",
                    getString(R.string.learn))
            }
        }
    }

    private fun showCardNumberValidation(validationCode: String) {
        // "success" and "not validated" are compared as literals while error codes are compared
        // with localized strings; a code matching neither leaves the field as it is.
        if (validationCode == "success" || validationCode == "not validated") {
            (binding.editTextCreditCardNumber as AppCompatEditText).setBackgroundResource(R.drawable.bg_edittext_input_view)
        } else if (validationCode == getString(R.string.error_text_card_number_empty) || validationCode == getString(R.string.error_text_card_number_incorrect)) {
            binding.editTextCreditCardNumber.showError()
        }
    }

    private fun showExpiryValidation(validationCode: String) {
        // Same matching as the card number field, using the validity error strings.
        if (validationCode == "success" || validationCode == "not validated") {
            (binding.editTextCreditCardValidity as AppCompatEditText).setBackgroundResource(R.drawable.bg_edittext_input_view)
        } else if (validationCode == getString(R.string.error_text_card_validity_empty) || validationCode == getString(R.string.error_text_card_validity_incorrect)) {
            binding.editTextCreditCardValidity.showError()
        }
    }

    private fun showPinValidation(validationCode: String) {
        // Same matching as the card number field, using the PIN error strings.
        if (validationCode == "success" || validationCode == "not validated") {
            (binding.editTextCreditCardPin as AppCompatEditText).setBackgroundResource(R.drawable.bg_edittext_input_view)
        } else if (validationCode == getString(R.string.error_text_card_pin_empty) || validationCode == getString(R.string.error_text_card_pin_incorrect)) {
            binding.editTextCreditCardPin.showError()
        }
    }

    private fun showProgress(showProgress: Boolean) {
        // The spinner belongs to the host activity, which must be a BaseActivity or this cast
        // throws.
        if (showProgress) (requireActivity() as BaseActivity).showProgressLoading()
        else (requireActivity() as BaseActivity).dismissProgressLoading()
    }

    private fun hideErrorViews() {
        binding.errorCardValidity.visibility = View.GONE
        binding.errorCardPin.visibility = View.GONE
        binding.errorCardNumber.visibility = View.GONE
    }

    /**
     * Called by the host so it receives onCardVerified after an "M0000" result for a card that is
     * not yet active.
     */
    fun setActivationListener(activationListener: StandAloneCardActivationActivity.ActivationListener) {
        this.activationListener = activationListener
    }
    companion object
}
