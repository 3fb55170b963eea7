/*
 * Runs one onboarding registration step where the user picks e-statement delivery and biometric
 * login, then submits both choices. onCreateView reads the agreement flags and email from the
 * fragment arguments and masks the email. initEmailState then decides whether the e-statement
 * switch can be used, and only while agreement is still open does it request the terms URL and
 * observe the view model for the reply. Fingerprint detection runs once at creation to show or
 * hide the biometric section and sets touchIdEnabled, which later gates both the submitted
 * biometric choice and the tracking status. On confirm the switch states, masked email and agreed
 * URLs go to the listener, and tracking values are written to the view model on every resume and
 * after a failed terms reply.
 */
package app.estatement

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import app.binding.EStatementSettingBinding
import app.di.AppComponent
import app.onboarding.CitiOnboardingViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.citionboarding.PersonalAppSettingData
import com.lorsatix.cardplus.tw.data.model.citionboarding.UserInfoDao
import com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus.CardActiveResponseData
import com.lorsatix.cardplus.tw.data.model.register.response.RegisterTermsUrlData
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardActivation
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOnBoarding
import com.lorsatix.cardplus.tw.services.fingeprint.FingerprintCore
import com.lorsatix.cardplus.tw.services.fingeprint.FingerprintUtil
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.view.citionboarding.register.OnBoardingRegisterActivity
import com.lorsatix.cardplus.tw.view.settings.touchid.TouchIDTAndCActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException

class EStatementSettingFragment : BaseFragment2<CitiOnboardingViewModel>() {

    private lateinit var binding: EStatementSettingBinding
    /**
     * Receives the submitted settings; while no listener has been set, pressing confirm builds the
     * data but sends it nowhere.
     */
    private var listener: OnBoardingRegisterActivity.RegisterListener? = null
    /**
     * These flags are only ever compared against "Y" and "N"; any other value, including a missing
     * argument, matches neither branch.
     */
    private var primaryAgreeFlag = ""
    private var secondaryAgreeFlag = ""
    private var emailAddress = ""
    /**
     * Stays empty until a successful terms reply arrives; while it is empty, link clicks do
     * nothing and confirm records empty agreed URLs.
     */
    private var termsUrl = ""
    private var primaryAgreedUrl = ""
    private var secondaryAgreedUrl = ""
    /**
     * Starts true and is cleared when detection reports biometrics closed or unsupported.
     */
    private var touchIdEnabled = true
    private var emailEnabled = true
    private var smsEnabled = true

    fun setListener(listener: OnBoardingRegisterActivity.RegisterListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EStatementSettingBinding.inflate(inflater, container, false)
        setupToolbar()

        if (arguments != null) {
            primaryAgreeFlag = requireArguments().getString(OnBoardingRegisterActivity.primaryAgreeKey()).toString()
            secondaryAgreeFlag = requireArguments().getString(OnBoardingRegisterActivity.secondaryAgreeKey()).toString()
            emailAddress = requireArguments().getString(OnBoardingRegisterActivity.emailKey(), "").toString()
            // The masked form replaces the raw address; if masking yields null or empty, the
            // address becomes empty, and initEmailState then takes its no-email branch.
            emailAddress = if (emailAddress.isNotEmpty() && FormatUtil.getHiddenEmail(emailAddress).isNullOrEmpty().not()) FormatUtil.getHiddenEmail(emailAddress) else ""
            // Without arguments this is skipped, so the switch keeps its layout defaults and
            // trackingStatus stays empty.
            initEmailState()
        }
        checkFingerprintOnCreate(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning the switch back on rebuilds the linked agreement text, so the link works again
        // after the disable message replaced it.
        binding.eStatementSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                setupEmailAgreementText()
            } else {
                binding.eStatementMessage.text = getString(R.string.disable_e_statement_message)
            }
        }
        binding.backButton.setOnClickListener { onBackClicked() }
        binding.confirmButton.setOnClickListener { onSubmitClicked() }
        binding.biometricTermsText.setOnClickListener { openTouchIdTerms() }
    }

    private fun setupToolbar() {
        (activity as OnBoardingRegisterActivity?)?.setHeader(getString(R.string.service_settings), getString(R.string.onboarding_register_step4_subtitle), 4)
    }

    private fun checkFingerprintOnCreate(view: View?) {
        FingerprintUtil.detectFingerprint(activity, false, object : FingerprintCore.OnDetectFingerprintListener {
            override fun OnIsSupport() {
                view?.let { enableFaceTouch(it) }
            }

            override fun OnIsClose() {
                touchIdEnabled = false
                hideBioViews()
            }

            override fun OnIsNotSupport() {
                touchIdEnabled = false
                hideBioViews()
            }
        })
    }

    private fun initEmailState() {
        // With no usable email the switch is hidden and forced off, so confirm always submits
        // e-statement as false.
        if (emailAddress.isEmpty()) {
            emailEnabled = false
            smsEnabled = false
            binding.eStatementSwitch.visibility = View.GONE
            binding.noEmailReminder.visibility = View.VISIBLE
            binding.eStatementMessage.text = getString(R.string.reminder_no_email_address)
            binding.eStatementSwitch.isChecked = false
            trackingStatus = "sm_email"
        } else {
            // Both flags "N" means the user has already agreed: the switch is disabled, a
            // thank-you message shows the masked email, and no terms request is made.
            if (primaryAgreeFlag == "N" && secondaryAgreeFlag == "N") {
                emailEnabled = false
                smsEnabled = false
                binding.eStatementSwitch.isEnabled = false
                binding.eStatementMessage.text = getString(R.string.e_statement_already_enabled) + emailAddress + getString(R.string.confirm_thank_you)
                trackingStatus = "sm_disable"
            } else {
                trackingStatus = "sm_yes"
                setupEmailAgreementText()
                // The request is sent before the observer is attached; LiveData still hands the
                // latest value to a new observer, so a fast reply is not lost.
                requestTermsUrl()
                registerObserver()
            }
        }
    }

    /**
     * The masked email is embedded in the text, so the link span depends on the fixed prefix
     * strings that come before it.
     */
    private fun setupEmailAgreementText() {
        val content = getString(R.string.agree_to_bank) + getString(R.string.electronic_statement_agreement) + getString(R.string.after_activation_message) + " " +
                emailAddress + getString(R.string.need_to_update_email)
        val spannableString = SpannableString(content)
        // Characters 9..20 link to the e-statement terms page
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (termsUrl.isNotEmpty()) {
                    SharedMethods.openURL(requireActivity(), termsUrl)
                }
            }
        }, 9, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.eStatementMessage.text = spannableString
        binding.eStatementMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun registerObserver() {
        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        currentViewModel?.registerTermsUrlData?.observe(viewLifecycleOwner) {
            onTermsUrlResult(it)
        }
    }

    private fun enableFaceTouch(view: View?) {
        if (view != null) {
            // The switch is checked before its listener is attached, so this first change does not
            // fire it; checkFingerprintSupport is instead called directly once.
            binding.biometricSwitch.isChecked = true
            checkFingerprintSupport()
            binding.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    checkFingerprintSupport()
                } else {
                    binding.biometricMessage.text = getString(R.string.disable_face_touch_message)
                }
            }
        }
    }

    private fun checkFingerprintSupport() {
        // Detection runs again each time the switch is turned on; the closed case leaves the
        // message unchanged.
        FingerprintUtil.detectFingerprint(activity, false, object : FingerprintCore.OnDetectFingerprintListener {
            override fun OnIsSupport() {
                binding.biometricMessage.text = getString(R.string.enable_face_touch_message)
            }

            override fun OnIsClose() {
            }

            override fun OnIsNotSupport() {
                // An unsupported device gets a message through the base activity, and the switch
                // stays on.
                val activity = activity as BaseActivity?
                activity?.showReturnMessage("您的手機並未支援此項功能，故無法使用本服務")
            }
        })
    }

    private fun onSubmitClicked() {
        // Set the agreed URL
        if (primaryAgreeFlag == "Y") {
            if (binding.eStatementSwitch.isChecked) {
                primaryAgreedUrl = termsUrl
            }
        }
        if (secondaryAgreeFlag == "Y") {
            if (binding.eStatementSwitch.isChecked) {
                secondaryAgreedUrl = termsUrl
            }
        }
        // Create user info object
        val info = PersonalAppSettingData(
            touchIdEnabled,
            binding.eStatementSwitch.isChecked,
            if (touchIdEnabled) binding.biometricSwitch.isChecked else false,
            emailAddress,
            primaryAgreedUrl,
            secondaryAgreedUrl
        )
        // Only the middle slot carries data; the other two are null.
        val userInfo = UserInfoDao(null, info, null)
        listener?.onSubmit(userInfo)
    }

    private fun onBackClicked() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun openTouchIdTerms() {
        val intent = Intent()
        intent.setClass(requireActivity(), TouchIDTAndCActivity::class.java)
        startActivity(intent)
    }

    private fun requestTermsUrl() {
        // Offline, the user gets a dismissible alert and no request is sent, so termsUrl stays
        // empty.
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            (requireActivity() as BaseActivity)!!.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialogInterface, _ -> dialogInterface.dismiss() }, true)
        } else {
            try {
                (requireActivity() as BaseActivity)?.showProgressLoading()
                // LinkedHashMap keeps the parameters in insertion order.
                val apiParameter: HashMap<String, String?> = LinkedHashMap<String, String?>()
                apiParameter["termType"] = TermType.APPLICATE_EBIL.code
                apiParameter["loginFlag"] = "N"
                currentViewModel?.fetchRegisterTermsUrl(apiParameter)
            } catch (e: JSONException) {
                (requireActivity() as BaseActivity)?.dismissProgressLoading()
                LogUtil.debug(OnBoardingRegisterActivity.logTag(), Log.getStackTraceString(e))
            }
        }
    }

    protected override fun getViewModel(): Class<CitiOnboardingViewModel>
        = CitiOnboardingViewModel::class.java

    protected override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    private fun onTermsUrlResult(data: RegisterTermsUrlData?) {
        // Success requires the return code to equal "M0000"; a null reply or code compares false
        // and goes to the failure path.
        val isSuccess = data?.omniHeaderValueResponse?.returnCode.equals("M0000")
        if (isSuccess) {
            (requireActivity() as BaseActivity)?.dismissProgressLoading()
            termsUrl = data?.termsUrlResponse?.termURL.toString()
        } else {
            (requireActivity() as BaseActivity)?.dismissProgressLoading()
            // With null data the progress indicator is hidden but no tracking runs.
            data?.let {
                val errorMsg = it.omniHeaderValueResponse?.returnMessage
                // A missing return message is tracked as an empty error code.
                trackSettingPage(errorMsg ?: "")

            }
        }
    }

    /**
     * bioStatus ("bio_yes_" or "bio_no_") and trackingStatus ("sm_email", "sm_disable" or
     * "sm_yes") are joined for tracking, for example "bio_yes_sm_yes".
     */
    private var bioStatus: String = ""
    private var trackingStatus: String = ""

    private fun hideBioViews() {
        binding.biometricLayout.visibility = View.GONE
        binding.biometricMessage.visibility = View.GONE
        binding.biometricTermsText.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page with an empty error code on each resume, including after returning from
        // the terms screens.
        trackSettingPage("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model state whenever this fragment's view is destroyed.
        currentViewModel?.onCleared()
    }

    private fun trackSettingPage(errorCode: String) {
        bioStatus = "bio_no_"
        // bioStatus becomes "bio_yes_" only when touch ID is usable and its switch is on.
        if (touchIdEnabled) {
            if (binding.biometricSwitch.isChecked){
                bioStatus = "bio_yes_"
            }
        }


        // Activated is checked first, so a card that is activated and also inactive-toggled yields
        // "act_na"; otherwise "act_yes" or "act_no".
        currentViewModel?.identityNumber = (
            when {
                currentViewModel?.userInfo?.creditCardInfoData?.isCardActivated!! -> "act_na"
                currentViewModel?.userInfo?.creditCardInfoData?.isCardInactiveToggle!! -> "act_yes"
                else -> "act_no"
            }
        )
        currentViewModel?.birthDateStr = bioStatus + trackingStatus

        // The card-activation flow sends logo and description from the card activation data, or
        // empty strings if that value is of another type; other flows send the two values just
        // stored on the view model.
        if (currentViewModel?.savedUserCode == "activate_credit_card") {
            currentViewModel?.let {
                AATaggingCardActivation.setUpCardPlusSettingPage(
                    it.birthDate!!,
                    bioStatus + trackingStatus,
                    (it.cardActiveLiveData?.value as? CardActiveResponseData)?.cardActiveResponse?.ccLogo ?: "",
                    (it.cardActiveLiveData?.value as? CardActiveResponseData)?.cardActiveResponse?.ccDesc ?: "",
                    errorCode
                )
            }
        }else{
            AATaggingOnBoarding.setUpCardPlusServices(
                currentViewModel?.identityNumber!!, currentViewModel?.birthDateStr!!, errorCode
            )
        }
    }

    companion object
}
