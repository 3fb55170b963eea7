/*
 * Shows the review screen for a permanent credit-line increase, then confirms it with an OTP and
 * submits the case. newInstance packs the inputs into the arguments Bundle, and onCreate copies
 * them into fields. onViewCreated then requests the terms, registers the view-model observers and
 * fills the layout. The terms response sets termsUrl, which the underlined note link reads each
 * time it is tapped. Next opens the OTP dialog, whose success starts the case submission. A
 * successful submit result replaces the screen with a completion fragment, clears the back stack
 * and sends the user home.
 */
package app.creditline.permincrease

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.PermCreditLineConfirmationBinding
import app.creditline.factory.PermanentIncreaseConfirmationViewModel
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.CreditLineCaseSubmitResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLimitTermsResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLineInfoResponse
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCreditLineIncreaseButton
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException

/**
 * The view model type comes from getViewModel and is created by BaseFragment2 after
 * injectComponent. Both observers are bound to viewLifecycleOwner, so they stop delivering when
 * the view is destroyed even if the fragment instance survives.
 */
class PermanentIncreaseConfirmationFragment : BaseFragment2<PermanentIncreaseConfirmationViewModel>() {

    private lateinit var binding: PermCreditLineConfirmationBinding
    private var layoutInflater: LayoutInflater? = null
    /**
     * This is assigned only in onCreate when ARG_CREDIT_DATA is present. onViewCreated, the submit
     * call and the completion step all read it, so a fragment created without that argument fails
     * the first time its view is built.
     */
    private lateinit var creditData: GetCreditLineInfoResponse.CreditLineResponse
    /**
     * These text fields keep their empty defaults when their argument key is missing. setUpUI2
     * branches on whether areaCode and extension are empty.
     */
    private var companyName: String = ""
    private var jobPosition: String = ""
    private var telephone: String = ""
    private var areaCode: String = ""
    private var extension: String = ""
    private var documentText: String = ""
    private var documentList: ArrayList<String> = ArrayList()
    private var increasedLimit: String = ""
    /**
     * The setter is private and written only by onTermsResponse on a success code. Until that
     * response arrives, the terms link opens with the initial value.
     */
    var termsUrl: String? = ""
        private set

    /**
     * newInstance stores every value under its own key in the arguments Bundle, so the values
     * survive when the fragment is recreated. The areaCode and telephone parameters appear in a
     * different order from the setUpUI2 parameters, but each value is stored by key, so the order
     * here does not carry through.
     */
    companion object Factory {
        private const val ARG_CREDIT_DATA = "ARG_CREDIT_DATA"
        private const val ARG_COMPANY_NAME = "ARG_COMPANY_NAME"
        private const val ARG_COMPANY_JOB_POSITION = "ARG_COMPANY_JOB_POSITION"
        private const val ARG_COMPANY_TELEPHONE = "ARG_COMPANY_TELEPHONE"
        private const val ARG_AREA_CODE = "ARG_AREA_CODE"
        private const val ARG_EXTENSION = "ARG_EXTENSION"
        private const val ARG_DOCUMENT_LIST = "ARG_DOCUMENT_LIST"
        private const val ARG_INCREASED_LIMIT = "ARG_INCREASED_LIMIT"
        fun newInstance(
            creditData: GetCreditLineInfoResponse.CreditLineResponse, companyName: String,
            jobPosition: String, areaCode: String, telephone: String, extension: String, list: ArrayList<String>, mIncreasedLimit: String) =
            PermanentIncreaseConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CREDIT_DATA, creditData)
                    putString(ARG_COMPANY_NAME, companyName)
                    putString(ARG_COMPANY_JOB_POSITION, jobPosition)
                    putString(ARG_COMPANY_TELEPHONE, telephone)
                    putString(ARG_AREA_CODE, areaCode)
                    putString(ARG_EXTENSION, extension)
                    putString(ARG_INCREASED_LIMIT, mIncreasedLimit)
                    putStringArrayList(ARG_DOCUMENT_LIST, list)
                }
            }
    }

    override fun getViewModel(): Class<PermanentIncreaseConfirmationViewModel> { return PermanentIncreaseConfirmationViewModel::class.java }
    override fun injectComponent(appComponent: AppComponent) { appComponent.inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is checked on its own, so a Bundle that lacks some keys still loads the rest.
        arguments?.let {
            if (requireArguments().containsKey(ARG_CREDIT_DATA)) {
                creditData = requireArguments().getParcelable<GetCreditLineInfoResponse.CreditLineResponse>(ARG_CREDIT_DATA)!!
            }
            if (requireArguments().containsKey(ARG_COMPANY_NAME)) {
                companyName = requireArguments().getString(ARG_COMPANY_NAME).toString()
            }

            if (requireArguments().containsKey(ARG_COMPANY_JOB_POSITION)) {
                jobPosition = requireArguments().getString(ARG_COMPANY_JOB_POSITION).toString()
            }
            if (requireArguments().containsKey(ARG_COMPANY_TELEPHONE)) {
                telephone = requireArguments().getString(ARG_COMPANY_TELEPHONE).toString()
            }
            if (requireArguments().containsKey(ARG_DOCUMENT_LIST)) {
                documentList = requireArguments().getStringArrayList(ARG_DOCUMENT_LIST) as    ArrayList<String>
                // The joined document text is computed once, here, so the view model must already
                // be available when super.onCreate returns.
                documentText = currentViewModel?.joinDocuments(documentList).toString()
            }
            if (requireArguments().containsKey(ARG_AREA_CODE)) {
                areaCode = requireArguments().getString(ARG_AREA_CODE).toString()
            }
            if (requireArguments().containsKey(ARG_EXTENSION)) {
                extension = requireArguments().getString(ARG_EXTENSION).toString()
            }
            if (requireArguments().containsKey(ARG_INCREASED_LIMIT)) {
                increasedLimit = requireArguments().getString(ARG_INCREASED_LIMIT).toString()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        layoutInflater = inflater
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_perm_credit_line_confirmation, container, false)
        (activity as BaseActivity?)?.setToolbarTitle(R.string.perm_confirm_title)
        (activity as BaseActivity?)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_grey)
        // Setting a lifecycle owner lets LiveData expressions in the layout update while the view
        // is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The review page is tagged with a null message on entry. The same call is made with the
        // server message when the terms request fails.
        AATaggingCreditLineIncreasePage().permIncreaseReviewPage(null)
        binding.btnNext.setOnClickListener(clickListener)
        binding.btnBack.setOnClickListener(clickListener)
        // The terms request starts before the observers exist. Its result is delivered through
        // LiveData, which hands the latest value to an observer once it becomes active, so the
        // earlier call is not lost.
        getCreditLimitTermsList2()
        registerObservers()
        // The arguments are passed in the parameter order areaCode, extension, telephone, which
        // matches setUpUI2.
        setUpUI2(creditData, companyName, jobPosition,  areaCode, extension, telephone)
        setupTermsLink(
            binding.tvConfirmationNote2Url,
            getString(R.string.perm_increase_confirm_note2_url)
        )
    }

    private fun registerObservers() {
        currentViewModel?.termsResult?.observe(viewLifecycleOwner) { response ->
            onTermsResponse(response)
        }
        currentViewModel?.submitResult?.observe(viewLifecycleOwner) { response ->
            onCaseSubmitResponse(response)
        }
    }

    private fun onTermsResponse(response: GetCreditLimitTermsResponse?) {
        (activity as BaseActivity?)?.dismissProgressLoading()

        // There are three outcomes. "M0000" stores the URL. A null code, from a missing response
        // or header, only hides the loader. Any other code is first offered to
        // handleCommonErrorForHome, and only when that returns false is the page tagged and the
        // generic error handling shown.
        val statusCode: String? = response?.omniHeaderValueResponse?.returnCode
        if (statusCode == "M0000") {
            // Only the first entry of the term list is used, matching the single term code
            // requested.
            termsUrl = response?.bodyData?.termList?.get(0)?.termsUrl
        } else if (statusCode != null && !ResponseListener.handleCommonErrorForHome(response?.omniHeaderValueResponse?.returnCode)) {
            AATaggingCreditLineIncreasePage().permIncreaseReviewPage(response?.omniHeaderValueResponse?.returnMessage)
            ResponseListener.handleResponseError(response, activity as BaseActivity?)
        }
    }

    private fun onCaseSubmitResponse(response: CreditLineCaseSubmitResponse?) {
        (activity as BaseActivity?)?.dismissProgressLoading()
        // Only a response with a header goes on. Otherwise the loader is hidden and nothing else
        // happens.
        if (response != null && response.omniHeaderValueResponse != null) {
            gotoCompletionScreen2(response)
        }
    }

    private fun getCreditLimitTermsList2() {
        LogUtil.debug("PermanentIncreaseConfirmationFragment", "getCreditLimitTermsList()")
        // Without a network, an alert is shown and no request is made. No loader appears and
        // termsUrl keeps its initial value.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm, { dialog, which -> dismissTermsNetworkAlert(dialog, which) }, true
            )
        } else {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                val listTermsVoucher: ArrayList<String> = ArrayList()
                // The request list holds one fixed term code, and fetchCreditLimitTerms is called
                // with its flag set to true.
                listTermsVoucher.add("A75")
                currentViewModel?.fetchCreditLimitTerms(listTermsVoucher, true)
            }catch (ex: JSONException) {
                LogUtil.debug("PermanentIncreaseConfirmationFragment", Log.getStackTraceString(ex))
            }
        }
    }

    private fun dismissTermsNetworkAlert(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * This runs only from the OTP dialog's onSuccess. It submits the case number taken from
     * creditData, and the result comes back through the submitResult observer.
     */
    private fun callCreditLineCaseSubmit2() {
        LogUtil.debug("PermanentIncreaseConfirmationFragment", "callCreditLineCaseSubmit()")
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? BaseActivity)?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm, { dialog, which -> dismissSubmitNetworkAlert(dialog, which) }, true
            )
        } else {
            try {
                (activity as? BaseActivity)?.showProgressLoading()
                currentViewModel?.submitCreditLineCase(creditData.caseNo)
            } catch (ex: JSONException) {
                LogUtil.debug("PermanentIncreaseConfirmationFragment", Log.getStackTraceString(ex))
            }
        }
    }

    private fun dismissSubmitNetworkAlert(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The whole note text becomes one link. LinkMovementMethod is what makes the TextView pass
     * taps to the ClickableSpan. A white highlight colour is set for the link's highlight.
     */
    @SuppressLint("ResourceAsColor")
    private fun setupTermsLink(textView: TextView, rawText: String) {
        val myClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AATaggingCreditLineIncreaseButton().permIncreaseReview()
                // termsUrl is read when the link is tapped, not when the span is built, so a terms
                // response that arrives after setup is still used.
                SharedMethods.openCreditLimitURLtoWebView(requireContext(), termsUrl)
            }
        }
        val myTextWithHotspot = SpannableString(rawText)
        // Each span covers index 0 to the text's length, so the click, underline and colour all
        // apply to every character.
        myTextWithHotspot.setSpan(myClickableSpan, 0, myTextWithHotspot.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        myTextWithHotspot.setSpan(UnderlineSpan(), 0, myTextWithHotspot.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        myTextWithHotspot.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black_01)), 0, myTextWithHotspot.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.highlightColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        textView.text = myTextWithHotspot
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setUpUI2(
        creditData: GetCreditLineInfoResponse.CreditLineResponse, companyName: String,
        jobPosition: String, areaCode: String, extension: String, telephone: String
    ) {
        LogUtil.debug("PermanentIncreaseConfirmationFragment", "setUpUI() CompanyName:" + companyName + " jobPosition:" + jobPosition + " Area Code: " + areaCode + " Extension: "+ extension + " telephone:" + telephone )
        // Current and remaining limits are formatted only when the nested credit data is present.
        // The increased limit below is always formatted, from the argument string.
        creditData?.creditData?.let {
            binding.tvCreditLimit.text =  FormatUtil.setSpannableFormatString(requireContext(),FormatUtil.toDecimalFormat(activity, it.creditLimit.toString(), false))
            binding.tvRemainingLimit.text = FormatUtil.setSpannableFormatString(requireContext(),FormatUtil.toDecimalFormat(activity, it.remaindingLimit.toString(), false))
        }
        binding.tvIncreasedLimit.text = FormatUtil.setSpannableFormatString(requireContext(),FormatUtil.toDecimalFormat(activity, increasedLimit, false))
        binding.tvDocumentText.text = documentText
        binding.tvCompanyName.text = companyName
        binding.tvJobPosition.text = jobPosition

        // For example, an areaCode of "02" with an empty extension shows the area-code group and
        // fills telephoneText and areaCodeText, but hides extensionLabel. An empty areaCode hides
        // the whole group and shows the number alone in telephoneOnly.
        if (areaCode.isEmpty()) {
            binding.areaCodeGroup.visibility = View.GONE
            binding.telephoneOnly.text = telephone
        } else {
            binding.areaCodeGroup.visibility = View.VISIBLE
            binding.areaCodeLabel.visibility = View.GONE
            binding.telephoneText.text = telephone
            binding.areaCodeText.text = areaCode
            if (extension.isNotEmpty()) {
                binding.extensionText.text = extension
            } else {
                binding.extensionLabel.visibility = View.GONE
            }
        }
    }

    private fun onButtonClick(view: View) {
        // One shared listener serves both buttons, and the view id picks the action.
        if(view.getId() == R.id.btnNext) {
            showOtpDialog()
        } else if(view.getId() == R.id.btnBack) {
            // popBackStackImmediate pops synchronously, returning to the previous entry on the
            // activity's back stack.
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    /**
     * The OTP dialog gets a fixed upper-cased code string and an empty second string. Only
     * onSuccess moves the flow forward. onFail just logs and leaves the dialog open, and onResend
     * just records an analytics event.
     */
    private fun showOtpDialog() {
        AATaggingCreditLineIncreasePage().permIncreaseSmsOTPPage()
        (activity as BaseActivity).showOtpDialog(true,
            "ccd120204".upperCase(), "",
            object : BaseActivity.DialogCallback {
                override fun onSuccess(dialog: DialogFragment) {
                    LogUtil.debug("PermanentIncreaseConfirmationFragment", "onSuccess()")
                    // The back button is enabled again before the dialog closes and the submission
                    // starts.
                    binding.btnBack.isEnabled = true
                    dialog.dismiss()
                    callCreditLineCaseSubmit2()
                }

                override fun onFail(dialog: DialogFragment) {
                    LogUtil.debug("PermanentIncreaseConfirmationFragment", "onFail()")
                }

                override fun onResend(dialog: DialogFragment) {
                    LogUtil.debug("PermanentIncreaseConfirmationFragment", "onResend()")
                    AATaggingCreditLineIncreaseButton().permIncreaseSmsOTP()
                }

                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            })
    }

    private fun gotoCompletionScreen2(creditCaseSubmitResponse: CreditLineCaseSubmitResponse ) {
        val returnCode: String? = creditCaseSubmitResponse.omniHeaderValueResponse?.returnCode
        LogUtil.debug("PermanentIncreaseConfirmationFragment", "gotoCompletionScreen() returnCode: " + returnCode + " " )
        // This uses the same code rules as onTermsResponse. On success, the completion fragment is
        // committed before the view model is cleared and the user is sent home.
        if (returnCode == "M0000") {
            gotoCompletionFragment2(false)
            currentViewModel?.onCleared()
            ActivityUiUtil.gotoHome(requireActivity())
        } else if (returnCode != null && !ResponseListener.handleCommonErrorForHome(creditCaseSubmitResponse.omniHeaderValueResponse?.returnCode)) {
            AATaggingOthers.loginErrorPage(creditCaseSubmitResponse.omniHeaderValueResponse?.returnMessage)
            ResponseListener.handleResponseError(creditCaseSubmitResponse, activity as BaseActivity?)
        }
    }

    private fun gotoCompletionFragment2(isAddBack: Boolean) {
        LogUtil.debug("PermanentIncreaseConfirmationFragment", "gotoCompletionFragment()")
        // The completion fragment is built from DialogBase().withArgs with the increased limit and
        // the case number.
        val fragment = DialogBase().withArgs(increasedLimit, creditData.caseNo)
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(
            R.anim.in_right_to_left,
            R.anim.out_right_to_left,
            R.anim.in_left_to_right,
            R.anim.out_left_to_right
        )
        // The fragment replaces whatever is in the creditLimitIncrease container. The four
        // animations cover enter, exit, pop-enter and pop-exit.
        fragmentTransaction?.replace(R.id.creditLimitIncrease, fragment)
        // The only caller here passes false, so the back stack is always cleared on this path.
        if (isAddBack) {
            fragmentTransaction?.addToBackStack(null)
        } else {
            // Clear the whole back stack, down to and including its first entry
            if (activity?.supportFragmentManager?.backStackEntryCount!! > 0) {
                val backStackEntryAt =
                    activity?.supportFragmentManager?.getBackStackEntryAt(0)
                if (backStackEntryAt != null) {
                    // popBackStack is queued rather than run at once, and it is queued before the
                    // replace transaction is committed below. The pop therefore runs first and
                    // does not remove the completion fragment.
                    activity?.supportFragmentManager?.popBackStack(backStackEntryAt.id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
        // commit is asynchronous and runs after the queued pop, leaving the completion fragment
        // with no back stack entry to return to.
        fragmentTransaction?.commit()
    }

    //region Click Listener
    private val clickListener = View.OnClickListener { view -> onButtonClick(view) }
    //endregion

    override fun onDestroyView() {
        // This only delegates to the base class, and the binding reference is kept.
        super.onDestroyView()
    }
}
