/*
 * Lets the user pick an installment plan for one or more unbilled card transactions, fetch its
 * payment schedule, accept the terms and submit. Arguments from newInstance give the transactions
 * and total amount. A system setting gives the allowed month counts, and setupMonthButtons matches
 * them against the first transaction's plan list to fill up to six month buttons, then clicks one
 * by default. Each click sets selectedPlan, clears the old schedule and asks the view model for a
 * new one; the observed responses fill the amount and rate fields. The next-step button is enabled
 * only when those fields are filled and the agreement box is checked, and it hands a
 * CreateInstallmentSentData to the registered InstallmentEventListener.
 */
package app.installment.unbilled

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import app.binding.InstallmentChooseBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.CreateInstallmentSentData
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.AccountTransaction
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.PaymentScheduleData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.Plan
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData as TermsUrlData
import com.lorsatix.cardplus.tw.data.repo.installment.unbilled.UnbilledInstallmentChooseRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingUnbilled
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import installment.RepaymentScheduleDialog
import viewmodel.UnbilledInstallmentViewModel
import org.json.JSONException

/**
 * A simple [Fragment] subclass.
 * Use the [UnbilledInstallmentFragment2.newInstance] factory method to
 * create an instance of this fragment.
 */
class UnbilledInstallmentFragment2 : BaseFragment2<UnbilledInstallmentViewModel>() {
    /**
     * View binding for the whole layout; it is assigned in onCreateView and used by every listener
     * and response handler, so none of them may run before the view exists.
     */
    lateinit var binding: InstallmentChooseBinding
    /**
     * Receives the built submission; setEventListener must be called before the user presses next,
     * or reading this lateinit field throws.
     */
    private lateinit var onEventListener : InstallmentEventListener

    /**
     * Transactions from the arguments; the ccID, ccNO and plan list are always read from the first
     * element, so the list is expected to be non-empty.
     */
    private var transactions: ArrayList<AccountTransaction?>? = null
    /**
     * Set from the arguments in initViews and read there right away, so a bundle without the
     * total-amount key makes that first read throw.
     */
    private lateinit var installmentTotalAmount: String
    /**
     * Agreement state that the checkbox click handler follows; the checkbox's own checked state is
     * forced to match it.
     */
    private var tenureAgreed: Boolean = false
    /**
     * Allowed month counts from the system setting, compared as strings with each plan's months
     * value.
     */
    private lateinit var monthArray: Array<String>
    /**
     * Month text for each plan, in plan-list order; it has six slots, or more when the plan list
     * is longer, and unused slots stay null.
     */
    private var buttonMonths = arrayOfNulls<String>(0)
    /**
     * Plans of the first transaction, searched by findPlanByMonth when a month button is
     * highlighted.
     */
    private var planList: ArrayList<Plan>? = null
    /**
     * Plan that matches the highlighted button, or null when no plan has that month text.
     */
    private var selectedPlan: Plan? = null
    /**
     * Last successful schedule response; it is cleared on every month change, so submit stays
     * disabled until a new schedule arrives.
     */
    private var paymentSchedule: PaymentScheduleData? = null
    private var repo : UnbilledInstallmentChooseRepo? = null
    /**
     * Used as the log tag and as the tag of the repayment schedule dialog.
     */
    val TAG = UnbilledInstallmentFragment2::class.qualifiedName
    /**
     * Index of the last clicked month button, or -1 before any click; it lets setupMonthButtons
     * restore the user's choice instead of the default.
     */
    private var selectedButtonIndex = -1
    /**
     * Comma-joined references of all transactions, rebuilt before each schedule or plan request
     * and reused by the submit listener.
     */
    private var transactionReferences: String = ""

    /**
     * Shared by all six month buttons; the button's tag holds the position given in
     * setupMonthButtons, and that position is stored as the current selection.
     */
    private val onMonthClickListener: View.OnClickListener = View.OnClickListener { v ->
        selectedButtonIndex = v.tag.toString().toInt()
        // Every branch first resets all buttons and only then paints the clicked one, so exactly
        // one button ends up red.
        when (v.id) {
            R.id.button_month_0 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth0)
            }
            R.id.button_month_1 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth1)
            }
            R.id.button_month_2 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth2)
            }
            R.id.button_month_3 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth3)
            }
            R.id.button_month_4 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth4)
            }
            R.id.button_month_5 -> {
                updateButtonStyles()
                highlightButton(binding.buttonMonth5)
            }
            else -> {}
        }
    }

    /**
     * Selects a button from code through callOnClick, which runs the shared listener even when the
     * button is not clickable; an index outside 0 to 5 does nothing.
     */
    private fun clickMonthButton(buttonIndex: Int) {
        when (buttonIndex) {
            0 -> binding.buttonMonth0.callOnClick()
            1 -> binding.buttonMonth1.callOnClick()
            2 -> binding.buttonMonth2.callOnClick()
            3 -> binding.buttonMonth3.callOnClick()
            4 -> binding.buttonMonth4.callOnClick()
            5 -> binding.buttonMonth5.callOnClick()
        }
    }

    /**
     * Marks the button as selected and moves the screen to its plan. The per-period amount is
     * emptied and submit is re-checked, so the button stays disabled while the new schedule loads.
     * The plan's rate is shown at once and replaced by the schedule's rate when the response
     * arrives.
     */
    private fun highlightButton(button: InstallmentButtonItem) {
        button.setBackground(R.drawable.bg_installment_button_red)
        button.setTextViewColor(android.R.color.white)
        binding.periodsText.text = button.getTextView() + getString(R.string.per_month)
        // Lookup is by the button's text, so a button whose month has no plan leaves selectedPlan
        // null and no schedule is requested.
        selectedPlan = findPlanByMonth(button.getTextView())
        paymentSchedule = null
        binding.amountPerPeriodText.text = ""
        updateSubmitEnabled(binding)
        if (selectedPlan != null) {
            if (!TextUtils.isEmpty(selectedPlan!!.interestRate)) {
                binding.annualRateText.text = selectedPlan!!.interestRate + "%"
            }
            prepareScheduleRequest(selectedPlan!!.planId)
        }
    }

    /**
     * With no network an alert is shown and nothing is sent; otherwise the request goes through
     * the view model, whose response reaches handlePaymentScheduleResponse through the observer
     * set in registerViewModel.
     */
    private fun requestPaymentSchedule(ccID: String, transactionNo: String, planId: String) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            (activity as BaseActivity).showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog: DialogInterface, which: Int -> dialog.dismiss() }, true
            )
        } else {
            try {
                // The progress indicator shown after this call is dismissed in the schedule
                // response handler.
                currentViewModel!!.fetchPaymentSchedule(ccID, transactionNo, planId)
                (activity as BaseActivity).showProgressLoading()
            } catch (e: JSONException) {
                LogUtil.debug(
                    TAG,
                    Log.getStackTraceString(e)
                )
            }
        }
    }

    /**
     * Joins the transaction references and asks for the schedule of the given plan; with
     * references T1 and T2 the loop builds "T1,T2," and the trim leaves "T1,T2". At least one
     * transaction is required, since an empty string cannot lose a last character.
     */
    private fun prepareScheduleRequest(planId: String?) {
        transactionReferences = ""
        for (p in transactions!!) {
            transactionReferences = "$transactionReferences${p!!.transactionReference},"
        }
        transactionReferences = transactionReferences.substring(0, transactionReferences.length - 1)
        if (planId != null) {
            requestPaymentSchedule(
                transactions!![0]?.ccID!!,
                transactionReferences,
                planId
            )
        }
    }

    /**
     * Built from the first transaction, the selected plan and the last schedule; submit is enabled
     * only while amountPerPeriodText is filled, which happens only after a schedule is stored, so
     * paymentSchedule is set when this runs.
     */
    private val onSubmitClickListener = View.OnClickListener {
        val date = CreateInstallmentSentData(
            transactions!![0]!!.ccID,
            transactionReferences,
            selectedPlan!!.planId,
            transactions!![0]!!.ccNO,
            paymentSchedule!!.body!!.fixedAmount,
            paymentSchedule!!.body!!.totalAmount,
            selectedPlan!!.months,
            paymentSchedule!!.body!!.interestRate,
            installmentTotalAmount
        )
        onEventListener.onSubmit(date)
    }

    /**
     * True when the month text is one of the allowed values; a null month never matches a value
     * from the split setting string.
     */
    private fun isMonthAvailable(strMonthArray: String?): Boolean {
        for (i in monthArray) {
            if (TextUtils.equals(strMonthArray, i)) {
                return true
            }
        }
        return false
    }

    /**
     * Must be called by the host before the user submits, since onEventListener is lateinit.
     */
    fun setEventListener(listener: InstallmentEventListener) {
        onEventListener = listener
    }

    /**
     * Builds a view model here only when the base class has not already supplied one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentViewModel == null) {
            currentViewModel = UnbilledInstallmentViewModel(repo)
        }
    }

    /**
     * Views are set up before the view model observers are registered, and the binding is created
     * before either, since both use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.findViewById(R.id.toolbar) as Toolbar?)?.visibility = View.VISIBLE
        // Tags the tenure selection screen with the bulk type before the layout is built.
        AATaggingUnbilled.selectSbiTenure("bulk", null)
        binding = InstallmentChooseBinding.inflate(inflater, container, false)
        initViews(binding)
        registerViewModel()
        return binding.root
    }


    /**
     * Reads the arguments, shows the total, wires the agreement controls, the details link and the
     * submit button, and starts loading the allowed months that build the month buttons.
     */
    private fun initViews(binding : InstallmentChooseBinding) {
        (activity as BaseActivity?)?.setToolbarTitle(R.string.installment_unbilled_flow_title)
        if (arguments != null) {
            if (requireArguments().containsKey("ARG_INSTALLMENT_DATA")) {
                transactions = requireArguments().getParcelableArrayList<AccountTransaction>("ARG_INSTALLMENT_DATA")!!
            }
            if (requireArguments().containsKey("ARG_INSTALLMENT_TOTAL_AMOUNT")) {
                // The template turns a missing string value into the text "null" instead of null.
                installmentTotalAmount = "${requireArguments().getString("ARG_INSTALLMENT_TOTAL_AMOUNT")}"
            }
        }
        binding.installmentAmountText.text = FormatUtil.toConsumptionDecimalFormat(activity, installmentTotalAmount)
        // Click handler that makes the box follow tenureAgreed: unchecking only clears the flag,
        // while checking also opens the terms.
        binding.agreeCheckBox.setOnClickListener {
            AATaggingUnbilled.clickSBITenureTnc()
            if (tenureAgreed) {
                tenureAgreed = false
                binding.agreeCheckBox.isChecked = false
            } else {
                requestTenureTerms()
                tenureAgreed = true
                binding.agreeCheckBox.isChecked = true
                // Setting isChecked already fires the checked-change listener below, so submit is
                // re-checked on both paths.
                updateSubmitEnabled(binding)
            }
        }
        // Keeps the submit state in step with any change to the box, whether by the user or by
        // code.
        binding.agreeCheckBox.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            updateSubmitEnabled(binding)
        }
        binding.agreeNoteText.paintFlags = binding.agreeNoteText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Tapping the underlined note always opens the terms and checks the box; it never unchecks
        // it.
        binding.agreeNoteText.setOnClickListener {
            AATaggingUnbilled.clickSBITenureTnc()
            requestTenureTerms()
            tenureAgreed = true
            binding.agreeCheckBox.isChecked = true
        }
        // The callback may come after initViews returns, so the month buttons stay in their layout
        // state until OnReturn runs.
        SystemSettingUtil.getSystemSettingValue(
            activity,
            SystemSettingUtil.SystemSettingType.SBI_MONTH.code,
            object : SystemSettingUtil.OnSystemSettingUtilListener {
                override fun OnReturn(paraValue: String) {
                    LogUtil.debug("SBI_MONTH", paraValue)
                    // A value such as "3,6,12" becomes the three strings 3, 6 and 12; spaces are
                    // not trimmed, so " 6" would not match a plan month of "6".
                    monthArray = paraValue.split(",").toTypedArray()
                    setupMonthButtons(binding)
                }

                override fun OnFail() {}
            })
        // Starts disabled and is enabled only by updateSubmitEnabled once every required field is
        // filled.
        binding.nextStepButton.setOnClickListener(onSubmitClickListener)
        binding.nextStepButton.setEnabled(false)
        // The global flag is cleared right after use, so it pre-checks the box for one fragment
        // only. tenureAgreed is set to match the checked box.
        if (AppConstants.MASTER_CONTRACT_CHECKED) {
            tenureAgreed = true
            binding.agreeCheckBox.isChecked = true
            AppConstants.MASTER_CONTRACT_CHECKED = false
        }
        // The details link asks for the repayment data of the current schedule's plan.
        binding.detailsText.setOnClickListener { v: View? ->
            sendPlanRequest()
        }
    }

    /**
     * Compares the month text with each plan's months field and returns the first match, or null.
     */
    private fun findPlanByMonth(strMonth: String?): Plan? {
        for (p in planList!!) {
            if (TextUtils.equals(strMonth, p.months)) {
                return p
            }
        }
        return null
    }

    /**
     * Sends the repayment request for the plan of the last schedule; the reply reaches the
     * repaymentDataResponse observer, which dismisses the progress indicator and shows the
     * schedule dialog.
     */
    private fun sendPlanRequest() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (activity != null) {
                (activity as BaseActivity?)!!.showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm, { dialogInterface, i ->
                        dialogInterface.dismiss()
                    }, true
                )
            }
        } else try {
            if (activity != null) {
                (activity as BaseActivity?)!!.showProgressLoading()
            }
            // Rebuilt here as in prepareScheduleRequest, so the shared field always holds the
            // references of the current list.
            transactionReferences = ""
            for (t in transactions!!) {
                transactionReferences += (t?.transactionReference) + ','
            }
            transactionReferences = transactionReferences.substring(0, transactionReferences.length - 1)
            if (currentViewModel != null) {
                val ccID = transactions?.get(0)?.ccID
                // Comes from the stored schedule, not from selectedPlan, so it is null until a
                // schedule response has been stored.
                val planId = paymentSchedule?.body?.planId
                currentViewModel!!.submitInstallmentRequest(
                    linkedMapOf<String, String?>(
                        "ccNo" to ccID,
                        "transactionReference" to transactionReferences,
                        "planId" to planId
                    )
                )
            }
        } catch (e: JSONException) {
            LogUtil.debug(
                TAG,
                Log.getStackTraceString(e)
            )
        }
    }

    /**
     * Asks the view model for the terms link; the reply reaches handleTermsResponse, which
     * dismisses the progress indicator and opens the link.
     */
    private fun requestTenureTerms() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            (activity as BaseActivity).showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog: DialogInterface, which: Int -> dialog.dismiss() }, true
            )
        } else try {
            currentViewModel!!.fetchTenureTerms(false, "A06")
            (activity as BaseActivity).showProgressLoading()
        } catch (e: JSONException) {
            LogUtil.debug(
                TAG,
                Log.getStackTraceString(e)
            )
        }
    }

    /**
     * Resets all six buttons to hidden, not clickable and tagged -1, then shows one button for
     * each plan month that is allowed, in plan order, and finally selects a button. Example:
     * allowed "3,6,12" and plan months 3, 6, 9, 12, 24 fill slots 3, 6, 9, 12, 24 and null; months
     * 3, 6 and 12 take buttons 0, 1 and 2, so button 2 (12 months) is selected by default.
     */
    private fun setupMonthButtons(binding: InstallmentChooseBinding) {
        binding.buttonMonth0.setOnClickListener(onMonthClickListener)
        binding.buttonMonth1.setOnClickListener(onMonthClickListener)
        binding.buttonMonth2.setOnClickListener(onMonthClickListener)
        binding.buttonMonth3.setOnClickListener(onMonthClickListener)
        binding.buttonMonth4.setOnClickListener(onMonthClickListener)
        binding.buttonMonth5.setOnClickListener(onMonthClickListener)
        binding.buttonMonth0.visibility = View.INVISIBLE
        binding.buttonMonth1.visibility = View.INVISIBLE
        binding.buttonMonth2.visibility = View.INVISIBLE
        binding.buttonMonth3.visibility = View.INVISIBLE
        binding.buttonMonth4.visibility = View.INVISIBLE
        binding.buttonMonth5.visibility = View.INVISIBLE
        binding.buttonMonth0.isClickable = false
        binding.buttonMonth1.isClickable = false
        binding.buttonMonth2.isClickable = false
        binding.buttonMonth3.isClickable = false
        binding.buttonMonth4.isClickable = false
        binding.buttonMonth5.isClickable = false
        binding.buttonMonth0.tag = -1
        binding.buttonMonth1.tag = -1
        binding.buttonMonth2.tag = -1
        binding.buttonMonth3.tag = -1
        binding.buttonMonth4.tag = -1
        binding.buttonMonth5.tag = -1
        // Six slots, one per button, so lists of six or fewer plans fit without resizing.
        buttonMonths = arrayOfNulls(6)
        if (transactions!![0]?.planList != null) {
            planList = transactions!![0]?.planList as ArrayList<Plan>?
            if (planList != null && planList!!.size > 6) {
                buttonMonths = arrayOfNulls(planList!!.size)
            }
            for (i in planList!!.indices) {
                buttonMonths[i] = planList!![i].months
            }
        }
        // index of the last button that was made visible
        var lastIndex = 0
        // Counts only the allowed months, so the buttons fill from the left without gaps even when
        // some plan months are skipped.
        var index = 0
        for (i in buttonMonths.indices) {
            if (isMonthAvailable(buttonMonths[i])) {
                // An index above 5 matches no branch, so only the first six allowed months get
                // buttons.
                when (index) {
                    0 -> {
                        binding.buttonMonth0.tag = index
                        binding.buttonMonth0.setTextView(buttonMonths[i])
                        binding.buttonMonth0.isClickable = true
                        binding.buttonMonth0.visibility = View.VISIBLE
                        lastIndex = index
                    }
                    1 -> {
                        binding.buttonMonth1.tag = index
                        binding.buttonMonth1.setTextView(buttonMonths[i])
                        binding.buttonMonth1.isClickable = true
                        binding.buttonMonth1.visibility = View.VISIBLE
                        lastIndex = index
                    }
                    2 -> {
                        binding.buttonMonth2.tag = index
                        binding.buttonMonth2.setTextView(buttonMonths[i])
                        binding.buttonMonth2.isClickable = true
                        binding.buttonMonth2.visibility = View.VISIBLE
                        lastIndex = index
                    }
                    3 -> {
                        binding.buttonMonth3.tag = index
                        binding.buttonMonth3.setTextView(buttonMonths[i])
                        binding.buttonMonth3.isClickable = true
                        binding.buttonMonth3.visibility = View.VISIBLE
                        lastIndex = index
                    }
                    4 -> {
                        binding.buttonMonth4.tag = index
                        binding.buttonMonth4.setTextView(buttonMonths[i])
                        binding.buttonMonth4.isClickable = true
                        binding.buttonMonth4.visibility = View.VISIBLE
                        lastIndex = index
                    }
                    5 -> {
                        binding.buttonMonth5.tag = index
                        binding.buttonMonth5.setTextView(buttonMonths[i])
                        binding.buttonMonth5.isClickable = true
                        binding.buttonMonth5.visibility = View.VISIBLE
                        lastIndex = index
                    }
                }
                index++
            }
        }
        // Keeps the user's earlier choice when the buttons are rebuilt; otherwise the last visible
        // button is selected, and lastIndex stays 0 when no month is allowed.
        if(selectedButtonIndex == -1) clickMonthButton(lastIndex) else clickMonthButton(selectedButtonIndex)
    }

    /**
     * Submit needs the total, period, rate and per-period amount texts all non-empty and the
     * agreement box checked.
     */
    private fun updateSubmitEnabled(binding: InstallmentChooseBinding) {
        binding.nextStepButton.setEnabled(!TextUtils.isEmpty(binding.installmentAmountText.text) && !TextUtils.isEmpty(
            binding.periodsText.getText()
        ) && !TextUtils.isEmpty(binding.annualRateText.getText()) && !TextUtils.isEmpty(
            binding.amountPerPeriodText.getText()
        ) && binding.agreeCheckBox.isChecked())
    }

    /**
     * On the success code the schedule is stored and its per-period amount and rate are shown,
     * which can enable submit. Any other code dismisses the progress indicator and passes the
     * response to the shared error handler. A null response or a detached fragment is ignored and
     * leaves the progress indicator shown.
     */
    private fun handlePaymentScheduleResponse(data: PaymentScheduleData?) {
        if (data != null && activity != null) {
            if ((data as OmniHeaderGenericResponse).omniHeaderValueResponse?.returnCode == "M0000") {
                if (activity == null) return
                (activity as BaseActivity?)?.dismissProgressLoading()
                paymentSchedule = data
                binding.amountPerPeriodText.text = (FormatUtil.toConsumptionDecimalFormat(activity, paymentSchedule!!.body!!.fixedAmount))
                // Replaces the rate taken from the plan in highlightButton with the rate from the
                // schedule.
                binding.annualRateText.text = (paymentSchedule!!.body!!.interestRate) + "%"
                updateSubmitEnabled(binding)
            } else { // error handling
                AATaggingPersonalSetting.personalSettingErrorEvent("change_password", data.omniHeaderValueResponse?.returnMessage)
                (activity as BaseActivity)!!.dismissProgressLoading()
                ResponseListener.handleResponseError(data, activity as BaseActivity?)
            }
        }
    }

    /**
     * On the success code the progress indicator is dismissed, the returned link is opened in a
     * web view and the view model is told the terms were viewed; other codes go to the shared
     * error handler.
     */
    private fun handleTermsResponse(data: TermsUrlData?) {
        if (data != null && activity != null) {
            if ((data as OmniHeaderGenericResponse).omniHeaderValueResponse?.returnCode == "M0000") {
                if (activity == null) return
                (activity as BaseActivity?)?.dismissProgressLoading()
                val body = data.body
                // Prefixing with an empty string turns a null link into the text "null" instead of
                // a null value.
                val termUrl = "" + body!!.termURL
                LogUtil.debug(TAG, termUrl)
                SharedMethods.openURLtoWebView(context, termUrl)
                currentViewModel?.markTermsViewed()
            } else { // error handling
                AATaggingPersonalSetting.personalSettingErrorEvent("change_password", data.omniHeaderValueResponse?.returnMessage)
                (activity as BaseActivity)!!.dismissProgressLoading()
                ResponseListener.handleResponseError(data, activity as BaseActivity?)
            }
        }
    }

    /**
     * Clears any highlight: clickable buttons get the white background and hidden ones the
     * disabled background, and all texts get the normal color. highlightButton must run after this
     * so the chosen button keeps its red style.
     */
    private fun updateButtonStyles() {
        if (binding.buttonMonth0.isClickable()) {
            binding.buttonMonth0.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth0.setBackground(R.drawable.bg_installment_button_disable)
        }
        if (binding.buttonMonth1.isClickable()) {
            binding.buttonMonth1.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth1.setBackground(R.drawable.bg_installment_button_disable)
        }
        if (binding.buttonMonth2.isClickable()) {
            binding.buttonMonth2.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth2.setBackground(R.drawable.bg_installment_button_disable)
        }
        if (binding.buttonMonth3.isClickable()) {
            binding.buttonMonth3.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth3.setBackground(R.drawable.bg_installment_button_disable)
        }
        if (binding.buttonMonth4.isClickable()) {
            binding.buttonMonth4.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth4.setBackground(R.drawable.bg_installment_button_disable)
        }
        if (binding.buttonMonth5.isClickable()) {
            binding.buttonMonth5.setBackground(R.drawable.bg_installment_button_white)
        } else {
            binding.buttonMonth5.setBackground(R.drawable.bg_installment_button_disable)
        }
        binding.buttonMonth0.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth1.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth2.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth3.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth4.setTextViewColor(R.color.installment_button_upside_text_color)
        binding.buttonMonth5.setTextViewColor(R.color.installment_button_upside_text_color)
    }

    /**
     * The title template takes the number of transactions, such as 3 for three selected items. The
     * host must be UnbilledInstallmentActivity or the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.installment_unbilled_flow_title) + getString(R.string.installment_select_count)
        val formattedTitle = String.format(title, transactions!!.size)
        (activity as UnbilledInstallmentActivity).setToolbarTitle(formattedTitle)
    }

    /**
     * Connects the three view model streams to this view's lifecycle, so each response reaches its
     * handler only while the view exists.
     */
    fun registerViewModel() {
        currentViewModel!!.termsResponse.observe(viewLifecycleOwner) {
            handleTermsResponse(it)
        }
        currentViewModel!!.paymentScheduleResponse.observe(viewLifecycleOwner) {
            handlePaymentScheduleResponse(it)
        }
        // A successful reply shows the repayment schedule dialog with the stored schedule's month
        // count; any other reply goes to the shared error handler.
        currentViewModel?.repaymentDataResponse?.observe(viewLifecycleOwner, EventObserver { response: UnBilledInstallmentRepaymentData? ->
            (activity as BaseActivity?)?.dismissProgressLoading()
            if (response?.omniHeaderValueResponse?.returnCode == "M0000") {
                AATaggingInstallmentSetting.clickRepaymentSchedule(false)
                val repaymentScheduleDialog = RepaymentScheduleDialog.newInstance(paymentSchedule?.body?.months, response)
                repaymentScheduleDialog.show(childFragmentManager, TAG)
            } else {
                ResponseListener.handleResponseError(response, activity as BaseActivity?)
            }
        })
    }

    /**
     * Lets the dependency graph fill this fragment's injected members.
     */
    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Tells the base class which view model type this fragment uses.
     */
    override fun getViewModel(): Class<UnbilledInstallmentViewModel> {
        return UnbilledInstallmentViewModel::class.java
    }

    companion object {
        /**
         * Packs the arguments under the same keys that initViews reads back.
         */
        @JvmStatic
        fun newInstance(
            accountTransaction: ArrayList<AccountTransaction>?,
            totalAmount: String
        ): UnbilledInstallmentFragment2 {
            return UnbilledInstallmentFragment2().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("ARG_INSTALLMENT_DATA", accountTransaction)
                    putString("ARG_INSTALLMENT_TOTAL_AMOUNT", totalAmount)
                }
            }
        }
    }

    /**
     * Only the base class cleanup runs; the fields, including the selected button index, stay on
     * the fragment instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
