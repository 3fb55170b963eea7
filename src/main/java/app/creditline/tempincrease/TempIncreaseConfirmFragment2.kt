/*
 * Shows the review step of a temporary credit line increase (current, available and requested
 * limits plus purpose), loads a terms link, and after OTP verification submits the case and moves
 * to a result screen. newInstance packs five values into the arguments bundle, and onCreate copies
 * them into fields. onViewCreated then starts the terms request, attaches LiveData observers to
 * the view model and fills the text views. Tapping Next opens the OTP dialog, and its success
 * callback submits the case through the view model. The submitResult observer branches on return
 * code and case status, replaces this screen in the creditLimitIncrease container and clears the
 * back stack. Each request shows a progress overlay that its observer dismisses.
 */
package app.creditline.tempincrease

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import app.binding.FragmentTempIncreaseConfirmBinding
import app.creditline.viewmodel.TempIncreaseConfirmViewModel
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.setting.creditline.CreditLineCaseSubmitResponse
import com.lorsatix.cardplus.tw.data.model.setting.creditline.GetCreditLimitTermsResponse
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCreditLineIncreaseButton
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCreditLineIncreasePage
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException
import java.util.ArrayList

/**
 * Confirmation screen for the temporary credit line increase request.
 */

class TempIncreaseConfirmFragment2: BaseFragment2<TempIncreaseConfirmViewModel>() {
    /**
     * The four display fields start as empty strings and change only when onCreate finds the
     * matching key. Bundle.getString can return null, which is why they are nullable.
     */
    private var currentCreditLimit: String? = ""
    private var newCreditLimit: String? = ""
    private var availableCreditLimit: String? = ""
    private var purpose: String? = ""
    private lateinit var binding: FragmentTempIncreaseConfirmBinding
    /**
     * Kept non-null by onCreate, which calls toString() on the argument, so a key stored with a
     * null value becomes the text "null".
     */
    private var caseNo: String = ""
    /**
     * Stays empty until a terms response takes the success branch. The terms link passes whatever
     * value it holds at tap time.
     */
    var termsUrl :String? = ""
        private set

    /**
     * Handles both buttons by view id. Back pops the top entry of the activity's back stack. Next
     * only opens the OTP dialog, and submission waits for OTP success.
     */
    private val onClickListener = View.OnClickListener { view ->
        if (view.id == R.id.btnNext) {
           showOtpDialog()
        }else if(view.id == R.id.btnBack){
            activity?.supportFragmentManager?.popBackStack()
        }


    }

    /**
     * Hands this fragment to the app component for injection.
     */
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<TempIncreaseConfirmViewModel> {
        return TempIncreaseConfirmViewModel::class.java
    }

    /**
     * Runs on a throwaway instance and returns a separate fragment, leaving the receiver's own
     * fields untouched. The values travel in the arguments bundle, which the fragment manager
     * restores when the fragment is recreated.
     */
    fun newInstance(
        currentCreditLimit: String,
        availableCreditLimit: String,
        purpose: String,
        newCreditLimit: String,
        caseNo: String
    ): TempIncreaseConfirmFragment2 {
        LogUtil.debug(
            TAG, "currentCreditLimit: " +currentCreditLimit +
                    "  newCreditLimit: " + newCreditLimit + " availableCreditLimit "+availableCreditLimit
        )

        val args = Bundle()
        args.putString(ARG_CURRENT_CREDIT_LIMIT, currentCreditLimit)
        args.putString(ARG_NEW_CREDIT_LIMIT, newCreditLimit)
        args.putString(ARG_CREDIT_LIMIT_PURPOSE, purpose)
        args.putString(ARG_CURRENT_AVAILABLE_LIMIT, availableCreditLimit)
        args.putString(ARG_CASENO,caseNo)

        val fragment = TempIncreaseConfirmFragment2()
        fragment.arguments = args
        return fragment
    }

    /**
     * Each field is read only when its key is present, so a missing key leaves the field's initial
     * value in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null && requireArguments().containsKey(ARG_CURRENT_CREDIT_LIMIT)) {
            currentCreditLimit = requireArguments().getString(ARG_CURRENT_CREDIT_LIMIT)
        }

        if (arguments != null && requireArguments().containsKey(ARG_NEW_CREDIT_LIMIT)) {
            newCreditLimit = requireArguments().getString(ARG_NEW_CREDIT_LIMIT)
        }

        if (arguments != null && requireArguments().containsKey(ARG_CREDIT_LIMIT_PURPOSE)) {
            purpose = requireArguments().getString(ARG_CREDIT_LIMIT_PURPOSE)
        }

        if (arguments != null && requireArguments().containsKey(ARG_CURRENT_AVAILABLE_LIMIT)) {
            availableCreditLimit = requireArguments().getString(ARG_CURRENT_AVAILABLE_LIMIT)
        }

        if (arguments != null && requireArguments().containsKey(ARG_CASENO)) {
            caseNo = requireArguments().getString(ARG_CASENO).toString()
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentTempIncreaseConfirmBinding.inflate(inflater, container, false)

        (activity as ActivityBase?)?.setToolbarTitle(R.string.credit_line_increase_temp_title)
        (activity as ActivityBase?)?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_toolbar_back_grey)

        binding.btnBack.setOnClickListener(onClickListener)
        binding.btnNext.setOnClickListener(onClickListener)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // While currentViewModel is null, every currentViewModel?. call in this fragment does
        // nothing.
        currentViewModel?.onCleared()
        currentViewModel = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tags the page view with no message. The error paths make the same call with the server's
        // return message.
        AATaggingCreditLineIncreasePage().tempIncreaseReviewPage(null)
        // The terms request starts before the observers are attached. LiveData still hands its
        // latest value to an observer once it becomes active.
        fetchCreditLineInfo()
        registerObservers()

        bindCreditLineValues()
        val textSpannable = getString(R.string.temp_increase_bottom_msg_2)
        // Only the last four characters of this string resource become the link.
        linkifyTermsText(binding.tvConfirmationNote2, textSpannable)
    }



    private fun fetchCreditLineInfo(){
        LogUtil.debug(TAG, "getCreditLineInfo()")

    // Without a network, only a dismissable alert appears and no progress overlay starts, so there
    // is nothing for an observer to dismiss.
    if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
        (activity as? ActivityBase)?.showAlertDialog(getString(R.string.msg_no_available_network),
            R.string.button_confirm,
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },true
        )
    }else{
        try {
            (activity as? ActivityBase)?.showProgressLoading()
            // Asks for the single code A75, and processTermsResponse reads only the first entry of
            // the returned list.
            val tnCList: MutableList<String> = ArrayList()
            tnCList.add("A75")
            currentViewModel?.fetchCreditLimitTerms(tnCList, true)
        } catch (e: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(e))
        }
    }



    }

    private fun registerObservers() {
        // Both observers dismiss the progress overlay before any check, so it closes even when the
        // response or its header is null. A response without a header is otherwise ignored.
        currentViewModel?.termsResult?.observe(viewLifecycleOwner, Observer<GetCreditLimitTermsResponse?> { responseData ->
            (activity as ActivityBase?)?.dismissProgressLoading()
            if (responseData != null) {
                if (responseData.omniHeaderValueResponse != null) {
                    processTermsResponse(responseData)
                }
            }
        })

        currentViewModel?.submitResult?.observe(viewLifecycleOwner, Observer<CreditLineCaseSubmitResponse?> { responseData ->
            (activity as ActivityBase?)?.dismissProgressLoading()
            if (responseData != null) {
                if (responseData.omniHeaderValueResponse != null) {
                    processSubmitResponse(responseData)
                }
            }
        })
    }

    private fun processTermsResponse(finalDataResponse: GetCreditLimitTermsResponse) {
        LogUtil.debug(TAG, "processTermsApiResponse() response: " + finalDataResponse.bodyData)
        val returnCode: String? = finalDataResponse.omniHeaderValueResponse?.returnCode

        // On M0000 the URL of the first term is kept. A null body or term list leaves termsUrl
        // null, and an empty list throws on get(0).
        if ("M0000" == returnCode) {
            termsUrl = finalDataResponse.bodyData?.termList?.get(0)?.termsUrl
        } else if (returnCode != null) {
            // ResponseListener gets first chance at common errors. Only when it returns false is
            // the failure tagged with the server message and shown through handleResponseError. A
            // null return code does nothing at all.
            if (!ResponseListener.handleCommonErrorForHome(
                    finalDataResponse.omniHeaderValueResponse?.returnCode
                )
            ) {
                AATaggingCreditLineIncreasePage().tempIncreaseReviewPage(
                    finalDataResponse.omniHeaderValueResponse?.returnMessage)
                ResponseListener.handleResponseError(finalDataResponse, (activity as ActivityBase?))
            }
        }
    }

    private fun processSubmitResponse(response: CreditLineCaseSubmitResponse) {
        val returnCode: String? = response.omniHeaderValueResponse?.returnCode
        LogUtil.debug(TAG, "processResponseResult() returnCode: "
            + returnCode + " ")


        // Only M0000 reaches the case-status branching. Other codes follow the same error path as
        // the terms response.
        if ("M0000" == returnCode) {
            handleCaseStatus(response)
        } else if (returnCode != null) {
            if (!ResponseListener.handleCommonErrorForHome(
                    response.omniHeaderValueResponse?.returnCode
                )
            ) {
                AATaggingCreditLineIncreasePage().tempIncreaseReviewPage(
                    response.omniHeaderValueResponse?.returnMessage)
                ResponseListener.handleResponseError(response, (activity as ActivityBase?))
            }
        }
    }

    private fun handleCaseStatus(response: CreditLineCaseSubmitResponse) {
        // Status 2 opens the success page with the case number. Status 3 opens the result page
        // with completionResult true, and status 4 with false. Any other value is shown as a
        // response error and leaves this screen in place.
        val caseStatus = response.body.caseStatus
        if (2 == caseStatus) {
            navigateToCaseStatusPage(false)
        } else if (3 == caseStatus) {
            navigateToResultPage(addBack = false, completionResult = true)
        } else if (4 == caseStatus) {
            navigateToResultPage(addBack = false, completionResult = false)
        }else{
            ResponseListener.handleResponseError(response, (activity as ActivityBase?))
        }
        // Runs after every branch, including the error branch, so the view model is cleared
        // whatever the case status.
        currentViewModel?.onCleared()
    }



    /**
     * Navigates to the result page after the case submission.
     */
    private fun navigateToResultPage(addBack:Boolean, completionResult: Boolean) {
        // Passes the three limits, the case number and the outcome, but not purpose. The order is
        // current, available, new, caseNo, completionResult.
        val resultFragment = TempIncreaseConfirmFragment().newInstance(currentCreditLimit, availableCreditLimit,
            newCreditLimit,caseNo,completionResult)

        // activity is null once the fragment is detached, so the transaction is nullable and every
        // step below is guarded.
        val transaction: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
        if (transaction != null) {
            transaction.setCustomAnimations(
                R.anim.in_right_to_left, R.anim.out_right_to_left,
                R.anim.in_left_to_right, R.anim.out_left_to_right
            )
        }
        if (transaction != null) {
            transaction.replace(R.id.creditLimitIncrease, resultFragment)
        }



        if (addBack) {
            transaction?.addToBackStack(null)
        } else {
            // pop all the previous fragments so that they will not be displayed again on
            // back press
            val backStackEntryCount: Int = activity?.supportFragmentManager?.backStackEntryCount!!
            if (backStackEntryCount > 0) {
                val entry: FragmentManager.BackStackEntry? = activity?.supportFragmentManager?.getBackStackEntryAt(0)
                if (entry != null) {
                    // popBackStack is queued before commit is called, so the pop runs first and
                    // the replacement added here is not undone by it.
                    activity?.supportFragmentManager?.popBackStack(
                        entry.getId(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }

        transaction?.commit()
    }

    /***
     * Case Submit success navigates to the status page return msg to
     * this page.
     * @param addBack whether the transaction is added to the back stack
     */
    private fun navigateToCaseStatusPage(addBack: Boolean) {
        // Only the case number is handed to the success page.
        val resultFragment: CreditLimitSuccessFragment =
            CreditLimitSuccessFragment().newInstance(caseNo)

        val transaction: FragmentTransaction? = activity?.supportFragmentManager?.beginTransaction()
        if (transaction != null) {
            transaction.setCustomAnimations(
                R.anim.in_right_to_left, R.anim.out_right_to_left,
                R.anim.in_left_to_right, R.anim.out_left_to_right
            )
        }
        if (transaction != null) {
            transaction.replace(R.id.creditLimitIncrease, resultFragment)
        }

        if (addBack) {
            transaction?.addToBackStack(null)
        } else {
            // Clears the stack the same way as navigateToResultPage, dropping the first entry and
            // everything above it.
            val backStackEntryCount: Int = activity?.supportFragmentManager?.backStackEntryCount!!
            if (backStackEntryCount > 0) {
                val entry: FragmentManager.BackStackEntry? = activity?.supportFragmentManager?.getBackStackEntryAt(0)
                if (entry != null) {
                    activity?.supportFragmentManager?.popBackStack(
                        entry.id,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }
        }
        transaction?.commit()
    }

    private fun bindCreditLineValues() {

        // Each limit goes through FormatUtil.setSpannableFormatString. Only the new limit is first
        // passed through toDecimalFormat.
        binding.tvCurrentCreditLimit.setText(FormatUtil.setSpannableFormatString(requireContext(), currentCreditLimit))
        binding.tvAvailableCreditLimit.setText(FormatUtil.setSpannableFormatString(requireContext(), availableCreditLimit))
        binding.tvNewCreditLimit.setText(
            FormatUtil.setSpannableFormatString(requireContext(),
                FormatUtil.toDecimalFormat(activity, newCreditLimit, false)
            )
        )
        // Purpose is shown exactly as received.
        binding.tvPurpose.setText(purpose)
    }


    /**
     * Displays the OTP verification popup
     */
    private fun showOtpDialog() {
        // Tags the SMS OTP page each time the dialog opens.
        AATaggingCreditLineIncreasePage().tempIncreaseSmsOTPPage()
        (activity as ActivityBase).showOtpDialog(
            true,
            "ccd120204".upperCase(), "",
            object : ActivityBase.DialogCallback {
                // A resend is only logged and tagged here.
                override fun onResend(dialog: DialogFragment) {
                    LogUtil.debug(TAG, "onResend()")
                    AATaggingCreditLineIncreaseButton().tempIncreaseSmsOTP()
                }

                // This is the only route to submission. The dialog is dismissed before the network
                // check and the request.
                override fun onSuccess(dialog: DialogFragment) {
                    dialog.dismiss()
                    binding.btnNext.setEnabled(true)
                    LogUtil.debug(
                        TAG,
                        "OTP validation success for ccd120204 "
                    )

                    submitCreditLimitCase()
                }

                // Closing dismisses without submitting. onFail does nothing, leaving the dialog as
                // it is.
                override fun onClose(dialog: DialogFragment) {
                    dialog.dismiss()
                }

                override fun onFail(dialog: DialogFragment) {
                }
            }
        )
    }

    private fun submitCreditLimitCase() {
        // With no network an alert is shown and the case is not submitted. The user can tap Next
        // again to retry through a new OTP.
        if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
            (activity as? ActivityBase)?.showAlertDialog(getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() },true
            )
        }else{
        try {

            (activity as? ActivityBase)?.showProgressLoading()
            // Submits the case number taken from the arguments, and the submitResult observer
            // handles the reply.
            currentViewModel?.submitCreditLineCase(caseNo)

        } catch (e: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(e))
        }
    }

    }

    /**
     * The lint suppression covers the color handling in this method.
     */
    @SuppressLint("ResourceAsColor")
    private fun linkifyTermsText(textView: TextView, textSpannable: String) {
        // Reads termsUrl when tapped, so a tap before the terms response arrives passes an empty
        // string.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // void onClick() is called when the user clicks on the clickable portion of our string.
                AATaggingCreditLineIncreaseButton().tempIncreaseReview()
                SharedMethods.openCreditLimitURLtoWebView(requireContext(), termsUrl)
            }
        }

        // All three spans cover the last four characters. For a 20-character string, indices 16 to
        // 20 are clickable, underlined and colored. A string shorter than four characters gives a
        // negative start, and setSpan throws.
        val string: SpannableString = SpannableString(textSpannable)
        string.setSpan(
            clickableSpan,
            string.length - 4,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(UnderlineSpan(), string.length - 4, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_01
                )
            ), string.length - 4, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Sets the pressed-link highlight to white.
        textView.setHighlightColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        textView.text =string
        // LinkMovementMethod routes taps to the ClickableSpan. Without it onClick would not fire.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        /**
         * Kept to 23 characters, the tag length limit that older Android versions enforce for
         * logging.
         */
        private val TAG: String = "TempIncreaseConfirmFrag"
        /**
         * The same keys are used by newInstance to write and by onCreate to read. A key that
         * differs between the two leaves the field at its empty default.
         */
        private const val ARG_CURRENT_CREDIT_LIMIT = "ARG_CURRENT_CREDIT_LIMIT"
        private const val ARG_CREDIT_LIMIT_PURPOSE = "ARG_CREDIT_LIMIT_PURPOSE"
        private const val ARG_CURRENT_AVAILABLE_LIMIT = "ARG_CURRENT_AVAILABLE_LIMIT"
        private const val ARG_NEW_CREDIT_LIMIT = "ARG_NEW_CREDIT_LIMIT"
        private const val ARG_CASENO = "ARG_CASENO"
    }
}
