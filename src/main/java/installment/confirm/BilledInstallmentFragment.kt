/*
 * Runs the billed-installment setup screen. The user enters an amount, picks a month plan from up
 * to six buttons and accepts the terms, then either previews the repayment schedule or goes on to
 * confirmation. Setup first waits for two system-setting lookups, then requests installment data
 * from InstallmentViewModel. The response fills the amount field and builds the month buttons,
 * which auto-select one. Next and the repayment-schedule button both submit the amount, and one
 * schedule observer tells them apart by the pendingPaymentSchedule flag.
 */
package installment.confirm

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.binding.FragmentBilledInstallmentBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementInstallmentData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementPaymentScheduleData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.Plan
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData as TermsUrlData
import com.lorsatix.cardplus.tw.data.repo.installment.billed.BilledInstallmentChooseRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingBill
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import installment.RepaymentScheduleDialog
import viewmodel.InstallmentViewModel
import org.json.JSONException

/**
 * State lives in plain fields that only a new instance resets, so a re-fetch within one instance
 * keeps the last selected slot and the last submitted amount.
 */
class BilledInstallmentFragment : BaseFragment2<InstallmentViewModel>() {

    companion object {

        private const val EXTRA_TID_VALUE = "EXTRA_TID_VALUE"
        private const val EXTRA_CID_VALUE = "EXTRA_CID_VALUE"

        @JvmStatic
        fun newInstance(tid: String?, cid: String?): BilledInstallmentFragment{
            val args = Bundle()
            val frag = BilledInstallmentFragment()
            args.putString(EXTRA_TID_VALUE, tid)
            args.putString(EXTRA_CID_VALUE, cid)
            frag.arguments = args
            return frag
        }
    }

    /**
     * Used as the debug log tag and as the fragment-manager tag of the repayment schedule dialog.
     */
    private val logTag = BilledInstallmentFragment::class.java.simpleName

    /**
     * Slot index from 0 to 5 of the last clicked month button, or -1 before any click;
     * setupMonthButtons clicks this slot again when it rebuilds the buttons.
     */
    private var selectedButtonIndex = -1
    /**
     * The months value of each plan, in planList order and of the same size, with null where a
     * plan or its months is null.
     */
    private var months = arrayOf<String?>()

    /**
     * Month values allowed by the SBI_MONTH setting; it stays empty if that lookup fails, and then
     * no month button is shown.
     */
    private var monthArray: Array<String> = arrayOf()
    lateinit var binding: FragmentBilledInstallmentBinding
    /**
     * Assigned only on a successful installment response. submitInstallmentAmount checks
     * isInitialized because the repayment-schedule button is not gated by isEnableNextButton and
     * can submit earlier.
     */
    private lateinit var mRetrievesStatementInstallmentData: RetrievesStatementInstallmentData
    /**
     * Set in onCreateView by a cast of the host activity; the response handlers and the submit
     * path use it for alerts and the progress loader.
     */
    private lateinit var mActivity: BaseActivity

    /**
     * One listener is shared by all six month buttons; onMonthButtonClick tells them apart by view
     * id.
     */
    private val onMonthClickListener = View.OnClickListener { v -> onMonthButtonClick(v) }

    /**
     * Tracks the accepted state as this fragment sets it; onTermsClick decides between checking
     * and unchecking from this field, not from the checkbox's own state.
     */
    private var termsAccepted = false
    private var pendingPaymentSchedule = false

    /**
     * Minimum amount from the TRANS_INSTALLMENT_LOWAMOUNT setting. It is 1000 when the setting
     * comes back empty and null when the lookup fails; both limit checks treat null as 0.
     */
    private var lowAmount: String? = null
    /**
     * Last submitted amount after cleaning, or "0" for an empty field; a later installment
     * response prefills the field with it instead of the maximum.
     */
    private var inputAmount: String? = null
    /**
     * Copied from maxSSBIAmount only when isAmountWithinLimit passes, then passed to
     * submitInstallment and on to confirmation.
     */
    private var maxAmount: String? = null
    /**
     * Text of the highlighted month button; it must be non-empty for Next to be enabled.
     */
    private var selectedMonth: String? = null

    /**
     * planId of the plan whose months equals selectedMonth; it must be non-empty for Next to be
     * enabled.
     */
    private var selectedPlanId: String? = null
    private var planList: List<Plan?>? = null

    /**
     * Handed to the view model constructor in onCreate only when currentViewModel is still null.
     */
    private var repo: BilledInstallmentChooseRepo? = null
    /**
     * Holds the last successful schedule response, which is forwarded to navigateToConfirm.
     */
    private var paymentScheduleData: RetrievesStatementPaymentScheduleData? = null

    /**
     * The tag holds the slot index set by setupMonthButtons, so the second visible button stores 1
     * in selectedButtonIndex. Each branch first whitens all six buttons so that only the clicked
     * one stays red.
     */
    private fun onMonthButtonClick(v: View) {
        selectedButtonIndex = v.tag.toString().toInt()
        when (v.id) {
            R.id.button_month_0 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth0)
            }
            R.id.button_month_1 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth1)
            }
            R.id.button_month_2 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth2)
            }
            R.id.button_month_3 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth3)
            }
            R.id.button_month_4 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth4)
            }
            R.id.button_month_5 -> {
                resetMonthButtons()
                highlightSelectedButton(binding.buttonMonth5)
            }
        }
    }

    /**
     * callOnClick calls the shared listener directly, so highlighting, plan-id lookup and Next
     * enabling all run as if the user had tapped. An index outside 0 to 5 does nothing. The SDK
     * check guards callOnClick, which arrived in API 15.
     */
    private fun selectMonthButton(buttonIndex: Int) {
        when (buttonIndex) {
            0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth0.callOnClick()
            }
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth1.callOnClick()
            }
            2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth2.callOnClick()
            }
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth3.callOnClick()
            }
            4 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth4.callOnClick()
            }
            5 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                binding.buttonMonth5.callOnClick()
            }
        }
    }

    /**
     * Reads the month back from the button text. updatePlanId has to run before
     * isEnableNextButton, because the enable check reads selectedPlanId.
     */
    private fun highlightSelectedButton(button: InstallmentButtonItem) {
        button.setBackground(R.drawable.bg_installment_button_red)
        button.setTextViewColor(android.R.color.white)
        selectedMonth = button.textView
        updatePlanId(selectedMonth)
        isEnableNextButton()
    }

    /**
     * This is an exact string match against the comma-split setting, and no entry is trimmed. For
     * example, "3, 6" yields " 6", which does not match a plan month of "6".
     */
    private fun isMonthAvailable(strMonthArray : String?) : Boolean {
        return monthArray.any { TextUtils.equals(strMonthArray, it) }
    }

    /**
     * Next starts disabled. isEnableNextButton re-evaluates it on month clicks, amount edits and
     * checkbox changes. The terms text is underlined so it reads as a link.
     */
    private fun setupListeners(binding: FragmentBilledInstallmentBinding) {

        binding.buttonNext.setEnabled(false)
        binding.buttonNext.setOnClickListener { v -> onNextClick(v) }
        binding.checkboxTerms.setOnClickListener { v -> onTermsClick(binding, v) }
        binding.checkboxTerms.setOnCheckedChangeListener { buttonView, isChecked -> onTermsCheckedChanged(buttonView, isChecked) }
        binding.textTerms.paintFlags = binding.textTerms.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textTerms.setOnClickListener { v -> onTermsTextClick(binding, v) }
        binding.inputTextAmount.initInput()
        binding.inputTextAmount.setOnTextChangeListener { s -> onAmountTextChanged(s) }
        binding.buttonRepaymentSchedule.setOnClickListener { v -> onRepaymentScheduleClick(v) }

    }

    /**
     * Clears the flag so the schedule response navigates to confirmation, even if an earlier
     * schedule request never got a successful answer.
     */
    private fun onNextClick(v: View) {
        pendingPaymentSchedule = false
        submitInstallmentAmount()
    }

    /**
     * Unchecking relies on the checked-change listener to disable Next. Checking asks for the
     * terms URL and marks the terms accepted at once, without waiting for the URL response or
     * checking whether it succeeds.
     */
    private fun onTermsClick(binding: FragmentBilledInstallmentBinding, v: View) {
        AATaggingBill.clickSBITenureTnc()
        if (termsAccepted) {
            termsAccepted = false
            binding.checkboxTerms.isChecked = false
        } else {
            requestTermsUrl()
            termsAccepted = true
            binding.checkboxTerms.isChecked = true
            isEnableNextButton()
        }
    }

    private fun onTermsCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isEnableNextButton()
    }

    /**
     * Tapping the terms text always opens the terms and checks the box; it never unchecks it.
     */
    private fun onTermsTextClick(binding: FragmentBilledInstallmentBinding, v: View) {
        AATaggingBill.clickSBITenureTnc()
        requestTermsUrl()
        termsAccepted = true
        binding.checkboxTerms.isChecked = true
    }

    private fun onAmountTextChanged(s: String?) {
        isEnableNextButton()
    }

    private fun onRepaymentScheduleClick(v: View) {
        // Set before submitting so the schedule response opens the repayment dialog instead of
        // navigating to confirm. It is cleared when that dialog is shown, and by Next.
        pendingPaymentSchedule = true
        submitInstallmentAmount()
    }

    /**
     * Every plan is scanned, so the last plan with a matching months value wins. For example,
     * plans (3, p1) and (6, p2) with month 6 give p2. When no plan matches, selectedPlanId keeps
     * its previous value.
     */
    private fun updatePlanId(selectMonth: String?) {
        planList?.forEach {
            if (it?.months == selectMonth) {
                selectedPlanId = it?.planId
            }
        }
    }

    /**
     * Called from onViewCreated once both setting lookups have settled. With no network it only
     * shows an alert, so no installment response arrives and the month buttons are never built.
     */
    private fun checkNetworkAndFetch() {
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            mActivity.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialog, _ -> dialog.dismiss() }, true)
        } else {
            try {
                currentViewModel?.fetchInstallmentData()
                mActivity.showProgressLoading()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shared by Next and the repayment-schedule button. It validates the typed amount against the
     * minimum and maximum, and only a valid amount reaches the view model.
     */
    private fun submitInstallmentAmount() {
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            mActivity.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialog, _ -> dialog.dismiss() }, true)
        } else {
            try {
                val amountText = binding.inputTextAmount.editText.text.toString()
                // An empty field is submitted as "0". That fails the minimum check unless
                // lowAmount is null or zero.
                inputAmount = if (TextUtils.isEmpty(amountText)) "0" else FormatUtil.cleanDecimalFormat(amountText)
                val amount = inputAmount

                // Strings longer than 19 characters are rejected before conversion. The range
                // check then treats a missing minimum or maximum as 0. For example, with minimum
                // 1000 and maximum 50000, the amounts 800 and 60000 are rejected and 20000 is
                // submitted.
                if ((amount?.length ?: 0) > 19
                        || (amount?.toLong() ?: 0L) < (lowAmount?.toLong() ?: 0L)
                        || (amount?.toLong() ?: 0L) > ((if (::mRetrievesStatementInstallmentData.isInitialized) mRetrievesStatementInstallmentData.body?.maxSSBIAmount else null)?.toLong() ?: 0L)){
                    // This dialog is built on the fragment's own context rather than through the
                    // activity helper, and no request is sent.
                    AlertDialog.Builder(requireContext())
                            .setMessage("輸入的帳單分期金額不正確")
                            .setPositiveButton(getString(R.string.button_confirm),{ dialog, _ -> dialog.dismiss() })
                            .setCancelable(false)
                            .create()
                            .show()
                }else{
                    // The result arrives on paymentScheduleLiveData, and
                    // handlePaymentScheduleResponse dismisses the loader shown next.
                    currentViewModel?.submitInstallment(selectedPlanId, inputAmount, maxAmount)
                    mActivity.showProgressLoading()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the activity property with a nullable cast instead of mActivity, so a detached fragment
     * skips the alert and the loader. The URL comes back through handleTermsResponse.
     */
    private fun requestTermsUrl() {
        val isNetworkAvailable = NetworkUtil.isNetworkAvailable(context)
        if (!isNetworkAvailable) {
            (activity as BaseActivity?)?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialog, _ -> dialog.dismiss() }, true)
        } else {
            try {
                currentViewModel?.fetchTermsUrl(false, "A07")
                (activity as BaseActivity?)?.showProgressLoading()
            } catch (e: JSONException) {
                LogUtil.debug(logTag, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * All six buttons are first hidden, made unclickable and tagged -1, so a re-run leaves no
     * stale plan on screen. Visible slots are then filled in planList order with only the months
     * that monthArray allows. For example, plan months 3, 6 and 12 with 3 and 12 allowed give slot
     * 0 = 3 and slot 1 = 12, and slots 2 to 5 stay hidden.
     */
    private fun setupMonthButtons() {
        binding.apply {
            buttonMonth0.setOnClickListener(onMonthClickListener)
            buttonMonth1.setOnClickListener(onMonthClickListener)
            buttonMonth2.setOnClickListener(onMonthClickListener)
            buttonMonth3.setOnClickListener(onMonthClickListener)
            buttonMonth4.setOnClickListener(onMonthClickListener)
            buttonMonth5.setOnClickListener(onMonthClickListener)
            buttonMonth0.visibility = View.INVISIBLE
            buttonMonth1.visibility = View.INVISIBLE
            buttonMonth2.visibility = View.INVISIBLE
            buttonMonth3.visibility = View.INVISIBLE
            buttonMonth4.visibility = View.INVISIBLE
            buttonMonth5.visibility = View.INVISIBLE
            buttonMonth0.isClickable = false
            buttonMonth1.isClickable = false
            buttonMonth2.isClickable = false
            buttonMonth3.isClickable = false
            buttonMonth4.isClickable = false
            buttonMonth5.isClickable = false
            buttonMonth0.tag = -1
            buttonMonth1.tag = -1
            buttonMonth2.tag = -1
            buttonMonth3.tag = -1
            buttonMonth4.tag = -1
            buttonMonth5.tag = -1
        }
        // Reads mRetrievesStatementInstallmentData, so this runs only after a successful
        // installment response has assigned it.
        planList = mRetrievesStatementInstallmentData.body?.planList

        months = arrayOfNulls(planList?.size ?: 0)
        planList?.forEachIndexed { index, n ->
            months[index] = n?.months
        }

        // With no plans nothing gets selected, so on first load selectedPlanId stays empty and
        // Next stays disabled.
        if (months.isNotEmpty()) {
            var count = 0
            for (index in months.indices) {
                if (isMonthAvailable(months[index])) {

                    // Slots are compacted, so skipped months leave no gaps. A seventh allowed
                    // month gets no button, because this when has no branch for it, though count
                    // still grows.
                    when (count) {
                        0 -> {
                            binding.buttonMonth0.tag = 0
                            binding.buttonMonth0.textView = months[index]
                            binding.buttonMonth0.isClickable = true
                            binding.buttonMonth0.visibility = View.VISIBLE

                        }
                        1 -> {
                            binding.buttonMonth1.tag = 1
                            binding.buttonMonth1.textView = months[index]
                            binding.buttonMonth1.isClickable = true
                            binding.buttonMonth1.visibility = View.VISIBLE
                        }
                        2 -> {
                            binding.buttonMonth2.tag = 2
                            binding.buttonMonth2.textView = months[index]
                            binding.buttonMonth2.isClickable = true
                            binding.buttonMonth2.visibility = View.VISIBLE
                        }
                        3 -> {
                            binding.buttonMonth3.tag = 3
                            binding.buttonMonth3.textView = months[index]
                            binding.buttonMonth3.isClickable = true
                            binding.buttonMonth3.visibility = View.VISIBLE
                        }
                        4 -> {
                            binding.buttonMonth4.tag = 4
                            binding.buttonMonth4.textView = months[index]
                            binding.buttonMonth4.isClickable = true
                            binding.buttonMonth4.visibility = View.VISIBLE
                        }
                        5 -> {
                            binding.buttonMonth5.tag = 5
                            binding.buttonMonth5.textView = months[index]
                            binding.buttonMonth5.isClickable = true
                            binding.buttonMonth5.visibility = View.VISIBLE
                        }
                    }
                    count++
                }
            }

            // 按鈕01預設選取
            if (selectedButtonIndex == -1) {
                selectMonthButton(0)
            } else {
                // Restores the slot chosen before a re-fetch; that slot now shows whichever month
                // this run placed in it.
                selectMonthButton(selectedButtonIndex)
            }
        }
    }

    /**
     * Returns true only when maxSSBIAmount parses to a non-zero Int that is at least the minimum,
     * with a missing minimum counting as 0. A missing maximum or a parse failure, including a
     * value beyond Int range, gives false. For example, a maximum of 500 with a minimum of 1000
     * gives false.
     */
    private fun isAmountWithinLimit(data: RetrievesStatementInstallmentData): Boolean {
        try {

            val maxAmount = data.body?.maxSSBIAmount?.toInt()
            val lowLimit = lowAmount?.toInt();

            if (maxAmount != null) {
                return maxAmount != 0 && maxAmount >= (lowLimit ?: 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * On the M0000 code the loader is dismissed and the terms URL opens in a web view. Any other
     * code is tagged and passed to ResponseListener. A null response, or a fragment with no
     * activity, does nothing.
     */
    private fun handleTermsResponse(data: TermsUrlData?) {
        when {
            data != null -> {
                if(activity == null) return
                when {
                    data.omniHeaderValueResponse?.returnCode == "M0000" -> {
                        if(activity == null) return
                        (activity as BaseActivity?)?.dismissProgressLoading()
                        openTermsUrl(data.body?.termURL.toString())
                    }
                    else -> {
                        AATaggingPersonalSetting.personalSettingErrorEvent("change_password", data.omniHeaderValueResponse?.returnMessage)
                        (activity as BaseActivity?)?.dismissProgressLoading()
                        ResponseListener.handleResponseError(data, activity as BaseActivity?)
                    }
                }
            }
        }
    }

    /**
     * The loader is dismissed before any branch runs. If the data is kept but fails the limit
     * check, or on any error code, the installment layout is hidden in favour of textError and
     * Next is made unclickable.
     */
    private fun handleInstallmentResponse(data: RetrievesStatementInstallmentData?) {
        when {
            data != null -> {
                if(activity == null) return
                val returnCode = data.omniHeaderValueResponse?.returnCode
                (activity as BaseActivity?)?.dismissProgressLoading()
                when {
                    returnCode == "M0000" -> {
                        // Stored before the limit check, so later submits range-check against this
                        // response even when the form is hidden.
                        mRetrievesStatementInstallmentData = data
                        if (isAmountWithinLimit(data)) {
                            maxAmount = data.body?.maxSSBIAmount
                            binding.textMaxAmount.text = FormatUtil.toDecimalFormat(mActivity, mRetrievesStatementInstallmentData.body?.maxSSBIAmount, true)

                            try {

                                // The pending-amount line is set only when the value is above
                                // zero; a non-numeric value is caught and leaves the line as it
                                // was.
                                if (mRetrievesStatementInstallmentData.body?.totalPendingSSBIAmount?.toInt() ?: 0 > 0) {
                                    binding.textPendingAmount.text = "•當期已核准分期金額 " + FormatUtil.toDecimalFormat(mActivity, mRetrievesStatementInstallmentData.body?.totalPendingSSBIAmount, true)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            binding.inputTextAmount.setTitle("請輸入金額 ${FormatUtil.toDecimalFormat(mActivity, lowAmount, true)}~${FormatUtil.toDecimalFormat(mActivity, maxAmount, true)}.")
                            // A re-fetch keeps the amount the user last submitted; the first load
                            // prefills the maximum instead.
                            if (TextUtils.isEmpty(inputAmount)) {
                                binding.inputTextAmount.setContent(FormatUtil.toDecimalFormat(mActivity, mRetrievesStatementInstallmentData.body?.maxSSBIAmount, false))
                            } else {
                                binding.inputTextAmount.setContent(FormatUtil.toDecimalFormat(mActivity, inputAmount, false))
                            }
                            // This call must follow the assignment of
                            // mRetrievesStatementInstallmentData above, because it reads the plan
                            // list from it.
                            setupMonthButtons()
                        } else {
                            binding.layoutInstallment.visibility = View.GONE
                            binding.textError.visibility = View.VISIBLE
                            binding.buttonNext.isClickable = false
                        }
                    }
                    else -> {
                        // Codes other than M0702 and M0703 are first offered to the common SSBI
                        // handler, and only if it declines are they tagged and shown as a general
                        // error. M0702 and M0703 never reach handleResponseError; their server
                        // message replaces the text of textError instead.
                        if (!ResponseListener.handleCommonErrorForSSBIInstallment(data, activity as BaseActivity?)
                                && returnCode != "M0702" && returnCode != "M0703") {
                            AATaggingBill.selectTenurePage(data.omniHeaderValueResponse?.returnMessage,  arguments?.getString(EXTRA_TID_VALUE),  arguments?.getString(EXTRA_CID_VALUE))
                            ResponseListener.handleResponseError(data, activity as BaseActivity?)
                        }
                        if(returnCode == "M0702" || returnCode == "M0703") {
                            binding.textError.text = data.omniHeaderValueResponse?.returnMessage
                        }
                        binding.layoutInstallment.visibility = View.GONE
                        binding.textError.visibility = View.VISIBLE
                        binding.buttonNext.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * Both submit paths land here. On the M0000 code the flag chooses between the schedule dialog
     * and navigation, and navigation needs the host to be a BilledInstallmentActivity.
     */
    private fun handlePaymentScheduleResponse(data: RetrievesStatementPaymentScheduleData?) {
        when {
            data != null -> {
                mActivity.dismissProgressLoading()
                when {
                    data.omniHeaderValueResponse?.returnCode == "M0000" -> {
                        paymentScheduleData = data
                        when {
                            // The repayment schedule was asked for: show it instead of moving on
                            pendingPaymentSchedule -> {
                                pendingPaymentSchedule = false
                                // The billed schedule is copied into the unbilled repayment model,
                                // the type RepaymentScheduleDialog receives, with card number,
                                // principal, fixed amount and payments carried over.
                                val parent = UnBilledInstallmentRepaymentData()
                                val child =
                                        UnBilledInstallmentRepaymentData.InstallmentRepaymentData(data.body?.ccNo,
                                                data.body?.principalAmount,
                                                data.body?.fixedAmount,
                                                data.body?.payments
                                        )
                                parent.setBody(child)

                                AATaggingInstallmentSetting.clickRepaymentSchedule(true)
                                RepaymentScheduleDialog.newInstance(data.body?.months, parent).show(childFragmentManager, logTag)
                            }
                            else -> (activity as BilledInstallmentActivity).navigateToConfirm(inputAmount, maxAmount, paymentScheduleData)
                        }
                    }
                    else -> {
                        // Failures are tagged with the server message and handed to
                        // ResponseListener; the pending flag is left as it is.
                        AATaggingBill.selectTenurePage(data.omniHeaderValueResponse?.returnMessage,  arguments?.getString(EXTRA_TID_VALUE),  arguments?.getString(EXTRA_CID_VALUE))
                        ResponseListener.handleResponseError(data, activity as BaseActivity?)
                    }
                }
            }
        }
    }
    /**
     * Restores the white background and the default text colour on all six buttons, hidden ones
     * included; each highlight runs this first.
     */
    fun resetMonthButtons() {
        binding.buttonMonth0.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth1.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth2.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth3.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth4.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth5.setBackground(R.drawable.bg_installment_button_white)
        binding.buttonMonth0.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth1.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth2.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth3.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth4.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth5.setTextViewColor(R.color.installment_button_upside_text_color)
    }

    /**
     * Next needs all four conditions: a highlighted month, non-empty amount text, a checked terms
     * box and a resolved plan id. The amount's range is not checked here; submitInstallmentAmount
     * checks it.
     */
    fun isEnableNextButton() {
        val isEnable = !TextUtils.isEmpty(selectedMonth)
                && !TextUtils.isEmpty(binding.inputTextAmount.editText.text)
                && binding.checkboxTerms.isChecked
                && !TextUtils.isEmpty(selectedPlanId)
        binding.buttonNext.setEnabled(isEnable)
    }

    /**
     * The observers are registered here, before the view exists, with the fragment itself as
     * lifecycle owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentViewModel == null) {
            currentViewModel = InstallmentViewModel(repo)
        }
        registerViewModel()
    }

    /**
     * mActivity is captured before any response can arrive, because the handlers and the submit
     * path dereference it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mActivity = getActivity() as BaseActivity
        binding = FragmentBilledInstallmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen closes the hosting activity as well
        mActivity.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(binding)

        // handleInstallmentResponse reads lowAmount and monthArray, so the fetch starts once both
        // setting lookups have answered.
        var settingsPending = 2
        // Every callback, success or failure, decrements the counter, so the fetch runs once both
        // lookups have answered. If a lookup failed, lowAmount may still be null or monthArray
        // still empty.
        val fetchOnceSettled = { if (--settingsPending == 0) checkNetworkAndFetch() }
        SystemSettingUtil.getSystemSettingValue(getActivity(), SystemSettingUtil.SystemSettingType.TRANS_INSTALLMENT_LOWAMOUNT.code,
                object : SystemSettingUtil.OnSystemSettingUtilListener {
                    override fun OnReturn(paraValue: String) {
                        LogUtil.debug("TRANS_INSTALLMENT_LOWAMOUNT", paraValue)
                        // An empty setting falls back to a default minimum of 1000.
                        lowAmount = if (TextUtils.isEmpty(paraValue)) "1000" else paraValue
                        fetchOnceSettled()
                    }

                    override fun OnFail() {
                        fetchOnceSettled()
                    }
                })
        SystemSettingUtil.getSystemSettingValue(getActivity(), SystemSettingUtil.SystemSettingType.SBI_MONTH.code,
                object : SystemSettingUtil.OnSystemSettingUtilListener {
                    override fun OnReturn(paraValue: String) {
                        LogUtil.debug("SBI_MONTH", paraValue)
                        // Values are split on commas without trimming, so each one must equal a
                        // plan's months text exactly to get a button.
                        monthArray = paraValue.split(",").toTypedArray()
                        fetchOnceSettled()
                    }
                    override fun OnFail() {
                        fetchOnceSettled()
                    }
                })

        // A one-shot global flag: it pre-checks the terms box and is then cleared, so later
        // instances start unchecked unless something sets it again.
        if (AppConstants.MASTER_CONTRACT_CHECKED) {
            termsAccepted = true
            binding.checkboxTerms.isChecked = true
            AppConstants.MASTER_CONTRACT_CHECKED = false
        }
    }

    private fun openTermsUrl(url: String) {
        SharedMethods.openURLtoWebView(context, url)
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<InstallmentViewModel> {
        return InstallmentViewModel::class.java
    }

    /**
     * Each LiveData feeds exactly one handler, and all three handlers ignore null values.
     */
    fun registerViewModel() {
        currentViewModel?.termsUrlLiveData()?.observe(this, Observer { handleTermsResponse(it) })
        currentViewModel?.installmentLiveData()?.observe(this, Observer { handleInstallmentResponse(it) })
        currentViewModel?.paymentScheduleLiveData()?.observe(this, Observer { handlePaymentScheduleResponse(it) })
    }
}
