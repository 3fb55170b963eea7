/*
 * Collects a credit card number, an expiry date and agreement to the terms, checks them through
 * the shared onboarding view model and passes the accepted card data to the registration listener.
 * A Next click or the keyboard's done action runs form validation, and its result arrives through
 * an observed live data. Only a result where both fields succeed leads to a card status request
 * built from the field text. The status response, observed separately, decides whether to show the
 * inactive-card layout, flag fields, show an alert or submit. The saved card number and expiry let
 * a repeated Next click skip the server when the fields are unchanged, and nextClicked stops a
 * response from submitting unless Next started that round.
 */
package app.estatement

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.binding.CreditCardRegisterBinding
import app.onboarding.CitiOnboardingViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.CreditCardActivationStatus
import com.lorsatix.cardplus.tw.data.model.citionboarding.CreditCardInfoData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardInfoValidation
import com.lorsatix.cardplus.tw.data.model.register.IdentityDifferentiateData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCardActivationButtonEvent
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingOnBoardingButtonEvent
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardActivation
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOnBoarding
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.view.citionboarding.register.OnBoardingRegisterActivity
import app.di.AppComponent
import input.format.DashFormatWatcher
import input.format.DateSlashWatcher
import app.util.UiHelper

/**
 * Reads and writes the view model's userInfo and userRegisterInfo rather than keeping card data of
 * its own, apart from the saved inputs and flags below.
 */
class CreditCardRegisterFragment : BaseFragment2<CitiOnboardingViewModel>(),
    View.OnClickListener {

    private lateinit var binding: CreditCardRegisterBinding
    /**
     * Set from outside through setRegisterListener; while it is null, submitCreditCardInfo still
     * stores the card data but notifies no one.
     */
    private var registrationListener: OnBoardingRegisterActivity.RegisterListener? = null
    private lateinit var uiHelper: UiHelper
    /**
     * Becomes true only after an M0000 status response in the registration flow reports the card
     * active; it goes into CreditCardInfoData and selects the Next tag.
     */
    private var cardActivated = false
    /**
     * Filled only by an M0000 terms response; while it is empty, clicking the checkbox does not
     * clear its error and the terms link passes an empty URL.
     */
    private var termsUrl: String = ""
    private lateinit var mActivity: Activity
    /**
     * Card number and expiry last recorded from a status response, or from stored card info in
     * initUI; when both equal the fields, Next can submit without a new status request.
     */
    private var savedCardNumber = ""
    private var savedExpiry = ""
    private var checkboxChecked = false
    /**
     * Set in initUI when savedUserCode is activate_credit_card; it switches tagging, the title,
     * the notice and how an M0000 response is handled.
     */
    private var activateCardFlow = false
    /**
     * Passed to validateCardForm by submitValidation; they start false and this class only ever
     * sets them to false.
     */
    private var expiryChanged: Boolean = false
    private var cardNumberChanged: Boolean = false
    /**
     * Code passed to validateCardForm: the not_validated resource on creation, blank on each Next
     * click, and the literal "not validated" after a submit.
     */
    private lateinit var dataValidationCode: String
    /**
     * True when Next started the current round and false when the keyboard's done action did; an
     * M0000 status response submits the card only when it is true, so pressing done only checks
     * the inputs.
     */
    private var nextClicked=false

    /**
     * Keeps the activity for dialogs, the terms viewer and the casts to
     * OnBoardingRegisterActivity, which require the host to be that activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<CitiOnboardingViewModel> {
        return CitiOnboardingViewModel::class.java
    }

    /**
     * Each resume sets the header again and records the page with an empty error message.
     */
    override fun onResume() {
        super.onResume()
        trackPageView()
        trackInputError("")
    }

    /**
     * Sends the error text to the card activation page tag, with ccID and cif from
     * identityDifferentiateData falling back to empty strings, or to the onboarding page tag in
     * the registration flow.
     */
    private fun trackInputError(errorMessage: String) {
        if (activateCardFlow){
            AATaggingCardActivation.inputCardDetailsWithUserType(
                currentViewModel?.birthDate!!,
                errorMessage,
                ((currentViewModel?.identityDifferentiateData?.value
                        as IdentityDifferentiateData?)?.body?.ccID ?: ""),
                (currentViewModel?.identityDifferentiateData?.value
                        as IdentityDifferentiateData?)?.body?.cif ?: ""
            )
        }else{
            AATaggingOnBoarding.inputCreditCardDetail(errorMessage)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_credit_card_register_onboarding,
            container,
            false
        )
        // Lets live data used by the layout update it only while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVm(currentViewModel)
        dataValidationCode = getString(R.string.not_validated)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerObservers()
        trackPageView()
        // Runs after registerObservers, so any validation result it posts for the blank form is
        // handled by onValidationResult.
        currentViewModel?.validateCardForm(
            "",
            "",
            true,
            dataValidationCode,
            false,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calls the view model's onCleared each time this view is destroyed, such as when Back
        // pops the fragment.
        currentViewModel?.onCleared()
    }

    /**
     * Restricts the card field, caps it at 19 characters, applies the dash formatter and makes the
     * keyboard's done action check the inputs.
     */
    private fun setupCardNumberInput() {
        uiHelper.setAllowedCharacters(
            getString(R.string.only_number_capital_only), binding.editTextCreditCardNumber!!
        )
        uiHelper.setMaxLength(19, binding.editTextCreditCardNumber)
        uiHelper.setInputType(2, binding.editTextCreditCardNumber)
        binding.editTextCreditCardNumber?.addTextChangedListener(DashFormatWatcher(binding.editTextCreditCardNumber))
        binding.editTextCreditCardNumber?.setOnEditorActionListener { view, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                // Clearing nextClicked keeps a later M0000 response from submitting, so done only
                // validates.
                nextClicked=false

                // Returning false below lets the default done handling run after validation
                // starts.
                submitValidation("")
            }
            false
        }
    }

    private fun onToggleChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // checkboxChecked mirrors the box; only checking it clears the agree error, and unchecking
        // leaves the error hidden until Next shows it.
        checkboxChecked = isChecked
        if (isChecked) {
            binding.tvAgreeTermsError!!.visibility = View.GONE
            binding.cbAgreeTerms!!.setError(false)
        }
    }

    private fun onTermsUrlResponse(
        registerTermsUrlData: RegisterTermsUrlData?
    ) {
        // The URL is kept only for return code M0000; other codes or a null response leave the
        // previous value.
        if (registerTermsUrlData?.omniHeaderValueResponse?.returnCode.equals(
                "M0000"
            )
        ) {
            termsUrl =
                "${registerTermsUrlData?.termsUrlResponse?.termURL}"
        }
    }

    /**
     * Same setup as the card field but capped at 5 characters, which fits a value such as 12/27
     * with the slash watcher.
     */
    private fun setupExpiryInput() {
        uiHelper.setAllowedCharacters(
            getString(R.string.only_number_capital_only), binding.editTextCreditCardValidity!!
        )
        uiHelper.setMaxLength(5, binding.editTextCreditCardValidity)
        uiHelper.setInputType(2, binding.editTextCreditCardValidity)
        binding.editTextCreditCardValidity?.addTextChangedListener(DateSlashWatcher(binding.editTextCreditCardValidity))

        // As with the card field, done clears nextClicked and only validates; returning false
        // leaves the default handling in place.
        binding.editTextCreditCardValidity?.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nextClicked=false
                submitValidation("")
                return@OnEditorActionListener false
            }
            false
        })
    }

    private fun onCardActivateResponse(
        cardActiveResponseData: CardActiveResponseData?
    ) {
        // Handles each card status response: a missing header restores the inactive-card layout
        // from stored card info, M0000 accepts the card, four codes flag both fields, M0503 flags
        // the expiry, M0319 ends registration and any other code shows an alert.
        val returnMessage = cardActiveResponseData?.omniHeaderValueResponse?.returnMessage

        // Inputs are recorded on every status response, so the next Next click compares the fields
        // against the values the server just checked (an unlisted error code clears them below).
        saveCurrentInputs()
         val cardActiveResponse=cardActiveResponseData?.cardActiveResponse
         val response=cardActiveResponseData?.omniHeaderValueResponse
        // A missing header, a null response included, means no status was received; the layout
        // follows the stored isCardActivated and activation status, and the activation flow never
        // shows it here.
        if (cardActiveResponseData?.omniHeaderValueResponse == null) {
            setLoading(false)
            if (currentViewModel?.userInfo?.creditCardInfoData != null) {
                if (currentViewModel?.userInfo?.creditCardInfoData!!.isCardActivated == true) {
                    binding.layoutCardInactive!!.visibility = View.GONE
                } else {
                    val status =
                        currentViewModel?.userRegisterInfo?.creditCardActivationStatus
                    if (status == CreditCardActivationStatus.FAILED) {
                        binding.layoutCardInactive!!.visibility = View.GONE
                    } else {
                        if (!activateCardFlow) {
                            binding.layoutCardInactive!!.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        else {
            when (response?.returnCode) {
                "M0000" ->  {
                    setLoading(false)
                    // In the activation flow an already active card is recorded on the view model
                    // and nothing is submitted; an inactive card is submitted with the toggle
                    // state, but only when Next started this round.
                    if (activateCardFlow) {
                        //activation flow
                        if (cardActiveResponse?.cardActive == true) {
                            //update card status
                            currentViewModel?.markCardAlreadyActivated()
                        }
                        else {
                            if(nextClicked)
                            submitCreditCardInfo(binding.toggleCardInactive!!.isChecked)
                        }
                    } else {
                        //register otboarding flow
                        currentViewModel?.userRegisterInfo?.creditCardActivationStatus =
                            CreditCardActivationStatus.SUCCESS

                        if (cardActiveResponse?.cardActive == true) {
                            setLoading(false)
                            binding.layoutCardInactive!!.visibility = View.GONE
                            cardActivated = true
                            if(nextClicked)
                            submitCreditCardInfo(binding.toggleCardInactive!!.isChecked)
                        } else {
                            // An inactive card shows the inactive layout and waits: the user sets
                            // the toggle and presses Next, which finds the fields unchanged and
                            // submits directly.
                            setLoading(false)
                            cardActivated = false
                            saveCurrentInputs()
                            binding.layoutCardInactive!!.visibility = View.VISIBLE
                        }
                    }
                }
                "M0037",
                "M0101",
                "M0504",
                "M9801-S001-1"->
                {
                    // Both fields are revalidated with VALIDATION_FAIL and the inactive layout is
                    // hidden.
                    trackInputError(returnMessage ?: "")

                    submitWithValidationFail()
                }
                "M0503" ->
                {
                    trackInputError(returnMessage ?: "")
                    // Only the expiry is revalidated as failed here.
                    submitExpiryFail()
                }
                "M0319" ->
                {
                    // M0319 stops registration: the alert's OK button dismisses it and exits
                    // registration through the host activity.
                    setLoading(false)
                    (mActivity as OnBoardingRegisterActivity).showAlertWithListener(
                        getString(R.string.unable_to_complete_registration),
                        cardActiveResponseData?.omniHeaderValueResponse?.returnMessage?:"",
                        getString(R.string.button_ok),
                        object : BaseActivity.ActivityDialogListener {
                            override fun onNegativeClick(dialog: DialogInterface?) {
                            }

                            override fun onPositiveClick(dialog: DialogInterface?) {
                                dialog?.dismiss()
                                (mActivity as OnBoardingRegisterActivity).exitRegistration()

                            }
                        }
                    )

                }else -> {
                setLoading(false)
                binding.layoutCardInactive!!.visibility = View.GONE
                // The inputs were not checked: the next Next click asks the bank again.
                savedCardNumber = ""
                // Only a non-empty message raises the alert and marks activation FAILED; with that
                // status, a later response with no header hides the inactive layout.
                if (!TextUtils.isEmpty(returnMessage) && returnMessage != null) {
                    (requireActivity() as BaseActivity).showAlert(
                        getString(R.string.unable_to_get_user_profile),
                        returnMessage,
                        getString(R.string.button_ok)
                    )
                    currentViewModel?.userRegisterInfo?.creditCardActivationStatus =
                        CreditCardActivationStatus.FAILED
                }
                trackInputError(returnMessage ?: "")
            }}

        }
    }
    private fun hideErrors() {
        binding.etCardnumberError!!.visibility = View.GONE
        binding.etCardValidityError!!.visibility = View.GONE
    }

    /**
     * Requests the card status only when both codes are success, showing the progress bar and
     * disabling Next until the response; otherwise it hides the inactive layout and stops loading.
     * Either way each field's border follows its own code.
     */
    private fun onValidationResult(cardInfoValidation: CardInfoValidation?) {
        if (cardInfoValidation?.cardExpiryVaidationCode == "success" && cardInfoValidation?.cardNumberValidationCode == "success") {

            hideErrors()
            // Matching and changed inputs take the same path here; the saved-value check that
            // skips the server happens earlier, in onClick.
            if (savedCardNumber == binding.editTextCreditCardNumber!!.text.toString() && savedExpiry == binding.editTextCreditCardValidity!!.text.toString()) {
                setLoading(true)
                submitCardDetailsMap()
            } else {
                // card is now changed
                setLoading(true)
                submitCardDetailsMap()
            }
        } else {
            if (cardInfoValidation?.cardExpiryVaidationCode != "success" || cardInfoValidation?.cardNumberValidationCode != "success") {
                binding.layoutCardInactive!!.visibility = View.GONE
            }
            setLoading(false)
        }
        updateCardNumberValidationUi(cardInfoValidation?.cardNumberValidationCode)
        updateExpiryValidationUi(cardInfoValidation?.cardExpiryVaidationCode)
    }

    /**
     * Tags the Next press with one of three options: no when the card was active, otherwise yes
     * with activate yes or no following the toggle.
     */
    private fun trackNextStepButton(checkBoxChecked: Boolean) {
        if (cardActivated) {
            AATaggingOnBoardingButtonEvent.creditCardDetailsNextStepButton(
                "btnNext_option_no"
            )
        } else if (checkBoxChecked) {
            AATaggingOnBoardingButtonEvent.creditCardDetailsNextStepButton(
                "btnNext_option_yes_activate_yes"
            )
        } else {
            AATaggingOnBoardingButtonEvent.creditCardDetailsNextStepButton(
                "btnNext_option_yes_activate_no"
            )
        }
    }

    /**
     * Only success and the literal "not validated" keep the normal background; any other code,
     * null included, shows the field error.
     */
    private fun updateCardNumberValidationUi(cardNumberValidationCode: String?) {
        if (cardNumberValidationCode == "success" || cardNumberValidationCode == "not validated") {
            binding.editTextCreditCardNumber!!.setBackgroundResource(R.drawable.bg_edittext_input_view)
        } else {
            binding.editTextCreditCardNumber!!.showError()
        }
    }

    private fun updateExpiryValidationUi(cardExpiryVaidationCode: String?) {
        if (cardExpiryVaidationCode == "success" || cardExpiryVaidationCode == "not validated") {
            binding.editTextCreditCardValidity!!.setBackgroundResource(R.drawable.bg_edittext_input_view)
        } else {
            binding.editTextCreditCardValidity!!.showError()
        }
    }

    /**
     * Stops loading, then revalidates the current text with the VALIDATION_FAIL code and both
     * change flags false.
     */
    private fun submitWithValidationFail() {
        setLoading(false)
        currentViewModel?.validateCardForm(
            binding.editTextCreditCardNumber!!.text.toString(),
            binding.editTextCreditCardValidity!!.text.toString(),
            binding.cbAgreeTerms!!.isChecked,
            "VALIDATION_FAIL",
            false,
            false
        )
        binding.layoutCardInactive!!.visibility = View.GONE
    }

    /**
     * Revalidates only the expiry with VALIDATION_FAIL, leaving the card number's state untouched.
     */
    private fun submitExpiryFail() {
        setLoading(false)
        currentViewModel?.validateCardExpiry2(
            binding.editTextCreditCardValidity!!.text.toString(),
            "VALIDATION_FAIL"
        )
        binding.layoutCardInactive!!.visibility = View.GONE
    }

    /**
     * Sets the host's header to the step 2 title and subtitle; it skips this while activity is
     * null.
     */
    private fun trackPageView() {
        val onBoardingRegisterActivity =
            activity as OnBoardingRegisterActivity?
        if (onBoardingRegisterActivity != null) {
            val activateCardSubtitle =
                getString(R.string.onboarding_register_step2_subtitle)
            val activateCardTitle =
                getString(R.string.confirm_credit_card_details)

            onBoardingRegisterActivity.setHeader(activateCardTitle,activateCardSubtitle,2)
        }

    }

    private fun saveCurrentInputs() {
        savedExpiry = binding.editTextCreditCardValidity!!.text.toString()
        savedCardNumber = binding.editTextCreditCardNumber!!.text.toString()
    }

    /**
     * Saves the inputs first, so both comparisons below match: both error labels are hidden and
     * both change flags cleared before validateCardForm runs with the given code.
     */
    private fun submitValidation(validationCode: String) {
        saveCurrentInputs()

        if (savedExpiry == binding.editTextCreditCardValidity!!.text.toString()) {
            binding.etCardValidityError!!.visibility = View.GONE
            expiryChanged = false
        }
        if (savedCardNumber == binding.editTextCreditCardNumber!!.text.toString()) {
            binding.etCardnumberError!!.visibility = View.GONE
            cardNumberChanged = false
        }
        currentViewModel?.validateCardForm(
            binding.editTextCreditCardNumber!!.text.toString(),
            binding.editTextCreditCardValidity!!.text.toString(),
            binding.cbAgreeTerms!!.isChecked,
            validationCode,
            expiryChanged,
            cardNumberChanged
        )

    }

    /**
     * All three observers follow the view lifecycle, so values posted after onDestroyView do not
     * reach this view's binding.
     */
    private fun registerObservers() {
        currentViewModel?.registerTermsUrlData?.observe(viewLifecycleOwner) { data -> onTermsUrlResponse(
            data
        ) }
        currentViewModel?.cardActiveLiveData?.observe(viewLifecycleOwner) { data ->
            onCardActivateResponse(
                data
            )
        }
        currentViewModel?.cardInfoValidationLiveData?.observe(viewLifecycleOwner) { data -> onValidationResult(
            data
        ) }

    }

    /**
     * Builds the status request from the field text: the card number without its formatting, the
     * expiry without the slash (12/27 becomes 1227) and the nID from stored personal data, which
     * may be null.
     */
    private fun submitCardDetailsMap() {
        val body = LinkedHashMap<String?, Any?>()
        body["ccNO"] = FormatUtil.removeCreditCardFormat(binding.editTextCreditCardNumber!!.text.toString())

        body["expDate"] = binding.editTextCreditCardValidity!!.text.toString().replace("/", "")
        body["nID"] = currentViewModel?.userInfo?.personalData?.nid


        currentViewModel?.fetchCardActiveStatus(body)
    }

    private fun initUI() {
        if (currentViewModel?.savedUserCode == "activate_credit_card") {
            activateCardFlow = true
            binding.tvActivateCardNotice!!.visibility = View.VISIBLE
            binding.tvTitle.text = getString(R.string.enter_credit_card_information)
        } else {
            binding.tvActivateCardNotice!!.visibility = View.GONE
        }

        // Created before the input setup calls below, which use it.
        uiHelper = UiHelper()
        binding.btnBack!!.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
        binding.cbAgreeTerms!!.setOnClickListener(this)

        binding.tvTerms!!.setOnClickListener(this)
        binding.cbAgreeTerms!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onToggleChanged(
                buttonView, isChecked
            )
        })
        // Requests the registration terms URL with loginFlag N; the answer arrives in
        // onTermsUrlResponse.
        val params = linkedMapOf<String?, Any?>()
        params["termType"] = TermType.REGISTER.code
        params["loginFlag"] = "N"
        currentViewModel?.fetchRegisterTermsUrl(params)
        binding.tvAgreeTermsError!!.visibility = View.GONE
        setupCardNumberInput()
        setupExpiryInput()
        // Seeds the saved inputs from stored card info; if that info is null the template yields
        // the text null, which an empty field never equals, so the first Next click validates
        // instead of submitting.
        savedCardNumber = "${currentViewModel?.userInfo?.creditCardInfoData?.creditCardNum}"
        savedExpiry = "${currentViewModel?.userInfo?.creditCardInfoData?.expDate}"
    }

    /**
     * Disables Next while the progress bar shows, so Next cannot start another request while one
     * is pending.
     */
    private fun setLoading(showProgressBar: Boolean) {
        binding.progressBar!!.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        binding.btnNext.isEnabled = !showProgressBar
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Clicking the box clears its error only once the terms URL has loaded; the checked-state
        // listener also clears it on checking.
        if (id == binding.cbAgreeTerms!!.id) {
            if (termsUrl.isNotEmpty()) {
                binding.cbAgreeTerms!!.setError(false)
            }
        } else if (id == binding.tvTerms!!.id) {
            // Opens the terms with whatever termsUrl holds, which is empty until the terms
            // response succeeds, then tags the click for the current flow.
            SharedMethods.openURLtoPdfView(
                mActivity,
                termsUrl,
                getString(R.string.agree_to_notes_terms)
            )
            if (activateCardFlow) {
                AATaggingCardActivationButtonEvent.inputCardDetailsWithUserType(currentViewModel?.birthDate!!)

            }else{
                AATaggingOnBoardingButtonEvent.inputDetails()
            }
        }
        else if (id == binding.btnBack!!.id) {
            requireActivity().supportFragmentManager.popBackStack()

        }
        else if (id == binding.btnNext.id) {
            // Next marks the round so a later M0000 response may submit, and sends a blank
            // validation code.
            nextClicked=true

            dataValidationCode = ""
            // With both fields empty, validation runs regardless of the checkbox, which is flagged
            // if unchecked.
            if (TextUtils.isEmpty(binding.editTextCreditCardNumber!!.text) && TextUtils.isEmpty(
                    binding.editTextCreditCardValidity!!.text
                )
            ) {
                if (!binding.cbAgreeTerms!!.isChecked) {
                    binding.cbAgreeTerms!!.setError(true)
                    binding.tvAgreeTermsError!!.visibility = View.VISIBLE
                }
                currentViewModel?.validateCardForm(
                    binding.editTextCreditCardNumber!!.text.toString(),
                    binding.editTextCreditCardValidity!!.text.toString(),
                    binding.cbAgreeTerms!!.isChecked,
                    dataValidationCode,
                    false,
                    false
                )
            } else {
                if (binding.cbAgreeTerms!!.isChecked) {
                    binding.cbAgreeTerms!!.setError(false)
                    binding.tvAgreeTermsError!!.visibility = View.GONE
                    // Inputs equal to the saved ones skip the status request: with no error label
                    // visible the card is submitted straight away, otherwise the form is validated
                    // again.
                    if (savedCardNumber == binding.editTextCreditCardNumber!!.text.toString() && savedExpiry == binding.editTextCreditCardValidity!!.text.toString()) {
                        if (binding.etCardnumberError!!.visibility != View.VISIBLE && binding.etCardValidityError!!.visibility != View.VISIBLE) {
                            submitCreditCardInfo(binding.toggleCardInactive!!.isChecked)
                        }
                        if (binding.etCardValidityError!!.visibility == View.VISIBLE || binding.etCardnumberError!!.visibility == View.VISIBLE) {
                            currentViewModel?.validateCardForm(
                                binding.editTextCreditCardNumber!!.text.toString(),
                                binding.editTextCreditCardValidity!!.text.toString(),
                                binding.cbAgreeTerms!!.isChecked,
                                dataValidationCode,
                                false,
                                false
                            )
                        }
                    } else {
                        //card has been edited & also changed the value
                        binding.layoutCardInactive!!.visibility = View.GONE
                        // An emptied field also clears its saved value, so refilling it with the
                        // old text still counts as changed.
                        if (binding.editTextCreditCardValidity!!.text.toString().length == 0) {
                            savedExpiry = ""
                        }
                        if (binding.editTextCreditCardNumber!!.text.toString().length == 0) {
                            savedCardNumber = ""
                        }
                        currentViewModel?.validateCardForm(
                            binding.editTextCreditCardNumber!!.text.toString(),
                            binding.editTextCreditCardValidity!!.text.toString(),
                            binding.cbAgreeTerms!!.isChecked,
                            dataValidationCode,
                            false,
                            false
                        )
                    }
                } else {
                    // With text entered but the terms not agreed, nothing is validated and only
                    // the agree error is shown.
                    binding.cbAgreeTerms!!.setError(true)
                    binding.tvAgreeTermsError!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Stops loading and resets the validation code, then stores the entered card data, activation
     * state, toggle and terms URL on the view model's userInfo, passes it to the listener and tags
     * the Next choice.
     */
    private fun submitCreditCardInfo(isCardInactiveToggleChecked: Boolean) {
        setLoading(false)
        dataValidationCode = "not validated"
        currentViewModel?.userInfo?.creditCardInfoData =
            CreditCardInfoData(
                binding.editTextCreditCardNumber!!.text.toString(),
                cardActivated,
                binding.editTextCreditCardValidity!!.text.toString(),
                isCardInactiveToggleChecked,termsUrl
            )
        registrationListener?.onCreditCardInfoSubmitted(currentViewModel?.userInfo)
        trackNextStepButton(isCardInactiveToggleChecked)
    }

    /**
     * Must be called for the card data to reach the registration flow; a listener set later misses
     * earlier submissions.
     */
    fun setRegisterListener(listener: OnBoardingRegisterActivity.RegisterListener) {
        registrationListener = listener
    }

    companion object
}
