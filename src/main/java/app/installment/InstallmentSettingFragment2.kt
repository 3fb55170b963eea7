/*
 * Lets the user choose an installment amount and a tenure from up to six month buttons, and agree
 * to terms, then hands the choice to an InstallmentSelectListener. Starting values come from the
 * static InstallmentSettingActivity.setupData. The tenures that may be shown come from the
 * comma-separated SBI_MONTH system setting, read from SystemSettingUtil or fetched through the
 * view model when it is not cached. onViewCreated seeds the selection fields, then loadSbiMonths
 * leads to hideMonthButtons, populateMonthButtons and a programmatic click that runs
 * monthClickListener to highlight one tenure. Changes made through the picker, the month buttons
 * or the checkbox re-run isEnableNextButton, and both network replies arrive through LiveData
 * observers that close the progress dialog.
 */
package app.installment

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.binding.InstallmentChooseBinding2
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.response.InstallmentTermsUrlData
import com.lorsatix.cardplus.tw.data.model.installment.setting.InstallmentSetupData
import com.lorsatix.cardplus.tw.data.model.register.SystemSettingData
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting
import com.lorsatix.cardplus.tw.services.http.typeMapping.TermType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.SharedMethods
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException
import picker.AmountPickerDialog
import viewmodel.InstallmentViewModel

/**
 * All server requests go through currentViewModel with safe calls, so while it is null no request
 * is sent and no error is shown.
 */
open class InstallmentSettingFragment2 : BaseFragment2<InstallmentViewModel>() {
    private val logTag = InstallmentSettingFragment2::class.java.simpleName

    /**
     * Set in onCreateView only when the host is InstallmentSettingActivity; its actionType ("new"
     * or "modify") steers tracking and the Next button's no-change check.
     */
    private var activity: InstallmentSettingActivity? = null
    /**
     * Tenures allowed by the SBI_MONTH setting, e.g. "3,6,12" becomes ["3","6","12"]; the pieces
     * are not trimmed, so a plan matches only on exact text.
     */
    private var monthOptions: Array<String> = arrayOf()
    /**
     * Plans from setupData, or an empty list when it has none; button positions are counted only
     * over plans whose months appear in monthOptions.
     */
    private var sbiPlans: List<InstallmentSetupData.AutoInstalmentSetupData.SbiPlan>? = null

    /**
     * Last button position whose plan matched the saved tenure, kept between resolveMonthIndex
     * calls so that later non-matching plans return it.
     */
    private var selectedMonthIndex = 0
    private var selectedTenure: String = ""
    private var selectedAmount: String = ""
    /**
     * Passed to the listener as the setup-level rate; it stays "0.0" unless setupData carries an
     * interestRate, and a month click never changes it.
     */
    private var selectedRate: String = "0.0"
    /**
     * -1 until a month button is clicked. As a fragment field it outlives the view, so
     * populateMonthButtons re-clicks this position instead of the computed default.
     */
    private var selectedButtonIndex: Int = -1
    /**
     * Tracks the agreement apart from the checkbox; toggleAgreement writes it back to the box so
     * the two stay equal.
     */
    private var agreed = false
    /**
     * Choices offered by the amount picker, copied from setupData's thresholdList in
     * onViewCreated; empty when there is no list.
     */
    private var thresholdAmounts: Array<String> = arrayOf()
    private var termsUrl = ""

    private var listener: InstallmentSelectListener? = null

    lateinit var binding: InstallmentChooseBinding2

    /**
     * Highlights one button and takes its label as the tenure; callers reset every button first,
     * so only one stays red.
     */
    private fun selectMonthButton(button: InstallmentButtonItem) {
        button.setBackground(R.drawable.bg_installment_button_red)
        button.setTextViewColor(R.color.white)
        selectedTenure = button.textView
        isEnableNextButton()
    }


    /**
     * Exact string match against monthOptions; a null months value or an empty monthOptions gives
     * false.
     */
    private fun isMonthAvailable(strMonthArray: String?): Boolean {
        for (s in monthOptions) {
            if (TextUtils.equals(strMonthArray, s)) return true
        }
        return false
    }

    /**
     * Records the terms click as a new setup (true) or a change (false); any other actionType, or
     * no host activity, records nothing.
     */
    private fun trackTncClick() {
        when (activity?.actionType) {
            "new"    -> AATaggingInstallmentSetting.clickSBITenureTnc(true)
            "modify" -> AATaggingInstallmentSetting.clickSBITenureTnc(false)
        }
    }

    /**
     * Shares its parsing with observeSystemSettings, which repeats it once a fetched reply
     * arrives.
     */
    private fun loadSbiMonths() {
        // With no cached value a fetch is started and the method returns without touching the
        // buttons.
        val months = SystemSettingUtil.getParaValue(SystemSettingUtil.SystemSettingType.SBI_MONTH.code) ?: run {
            fetchSystemSettings(); return
        }
        LogUtil.debug("SBI_MONTH", months)
        monthOptions = months.split(",").toTypedArray()
        // An empty value leaves the buttons as inflated, with no click listener attached.
        if (months.isNotEmpty()) hideMonthButtons()
    }

    /**
     * Falls back to "0.0" when setup data is null or there is no plan entry at the index.
     */
    private fun getInterestRateAt(index: Int): String =
        InstallmentSettingActivity.setupData?.data?.plans?.getOrNull(index)?.interestRate ?: "0.0"

    /**
     * Maps a button position to an index in sbiPlans, skipping plans whose months are not in
     * monthOptions. With plan months "3","6","12" and monthOptions ["3","12"], position 0 gives 0
     * and position 1 gives 2; a position with no plan gives -1.
     */
    private fun planIndexAt(buttonIndex: Int): Int {
        var count = 0
        sbiPlans?.forEachIndexed { planIndex, plan ->
            if (isMonthAvailable(plan.months)) {
                // This return leaves planIndexAt itself, since forEachIndexed is inline.
                if (count == buttonIndex) return planIndex
                count++
            }
        }
        return -1
    }

    /**
     * When offline it shows a dismissible alert instead of requesting; a reply is handled by
     * observeSystemSettings, and a JSONException while building the request is only logged.
     */
    fun fetchSystemSettings() {
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            (requireActivity() as BaseActivity).showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> dialog.dismiss() },
                true
            )
        } else {
            try {
                currentViewModel?.requestSystemSettings(
                    ActivityUiUtil.getDeviceIdentifier(requireContext()),
                    ""
                )
            } catch (e: JSONException) {
                LogUtil.debug(logTag, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Requests the terms URL for the auto-transaction term and then shows progress;
     * observeTermsUrl closes it and opens the page. When offline only an alert is shown.
     */
    private fun agreeToTerms() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            (getActivity() as BaseActivity).showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog, _ -> dialog.dismiss() },
                true
            )
        } else {
            try {
                currentViewModel?.fetchTermsUrl(false, TermType.AUTO_TRANSACTION.code)
                (getActivity() as BaseActivity).showProgressLoading()
            } catch (e: JSONException) {
                LogUtil.debug(logTag, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Tapping the amount row opens a picker over thresholdAmounts; the chosen value is kept raw in
     * selectedAmount and shown formatted.
     */
    private fun setupAmountPicker() {
        binding.rootLayout.setOnClickListener {
            val dialog = AmountPickerDialog(thresholdAmounts) { amount ->
                selectedAmount = amount
                binding.textView3.text = FormatUtil.toDecimalFormat(getActivity(), amount, true)
                isEnableNextButton()
            }
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    /**
     * Resets all six buttons to hidden, unclickable and tagged -1 before populateMonthButtons
     * shows only those that have a plan, so buttons left from earlier data stay hidden. The shared
     * click listener is attached only here.
     */
    private fun hideMonthButtons() {
        (binding.buttonMonth0).setOnClickListener(monthClickListener)
        (binding.buttonMonth1).setOnClickListener(monthClickListener)
        (binding.buttonMonth2).setOnClickListener(monthClickListener)
        (binding.buttonMonth3).setOnClickListener(monthClickListener)
        (binding.buttonMonth4).setOnClickListener(monthClickListener)
        (binding.buttonMonth5).setOnClickListener(monthClickListener)

        (binding.buttonMonth0).visibility = View.INVISIBLE
        (binding.buttonMonth1).visibility = View.INVISIBLE
        (binding.buttonMonth2).visibility = View.INVISIBLE
        (binding.buttonMonth3).visibility = View.INVISIBLE
        (binding.buttonMonth4).visibility = View.INVISIBLE
        (binding.buttonMonth5).visibility = View.INVISIBLE

        (binding.buttonMonth0).isClickable = false
        (binding.buttonMonth1).isClickable = false
        (binding.buttonMonth2).isClickable = false
        (binding.buttonMonth3).isClickable = false
        (binding.buttonMonth4).isClickable = false
        (binding.buttonMonth5).isClickable = false

        (binding.buttonMonth0).tag = -1
        (binding.buttonMonth1).tag = -1
        (binding.buttonMonth2).tag = -1
        (binding.buttonMonth3).tag = -1
        (binding.buttonMonth4).tag = -1
        (binding.buttonMonth5).tag = -1

        // Must follow the reset above, since it relies on the hidden state and tags set there.
        populateMonthButtons()
    }

    /**
     * A checkbox tap lands here after the box has already toggled itself; the explicit isChecked
     * writes make the box follow agreed instead. Unchecking only clears the flag, while checking
     * also requests the terms page.
     */
    private fun toggleAgreement() {
        trackTncClick()
        if (agreed) {
            agreed = false
            binding.checkBox.isChecked = agreed
        } else {
            agreeToTerms()
            agreed = true
            binding.checkBox.isChecked = agreed
            isEnableNextButton()
        }
    }

    /**
     * Progress is closed on every emission, even a null one. On return code "M0000" the URL is
     * kept in termsUrl and opened in a web view; any other code goes to the shared error handler.
     */
    private fun observeTermsUrl() {
        currentViewModel?.termsUrlLiveData()?.observe(
            viewLifecycleOwner,
            Observer<InstallmentTermsUrlData> { body ->
                (requireActivity() as BaseActivity).dismissProgressLoading()
                if (body != null) {
                    if (body.omniHeaderValueResponse?.returnCode == "M0000") {
                        termsUrl = body.body.termURL
                        LogUtil.debug(logTag, termsUrl)
                        SharedMethods.openURLtoWebView(context, termsUrl)
                    } else {
                        ResponseListener.handleResponseError(body, getActivity() as BaseActivity?)
                    }
                }
            })
    }

    /**
     * Paints every button white with the default text colour, clearing the earlier highlight
     * before selectMonthButton paints the new one.
     */
    private fun resetMonthButtons() {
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
     * The tag holds the button position assigned in populateMonthButtons. The rate label is read
     * from the plan shown at that position before the highlight changes.
     */
    private val monthClickListener = View.OnClickListener { v ->
        val index = v.tag.toString().toInt()
        // Tags come from populateMonthButtons (0 to 5) or hideMonthButtons (-1); with -1,
        // planIndexAt returns -1 and the rate label falls back to "0.0%".
        selectedButtonIndex = index
        binding.textView4.text = getInterestRateAt(planIndexAt(selectedButtonIndex)) + "%"

        // Each branch resets all buttons and highlights the tapped one, which also stores its
        // label as selectedTenure.
        when (v.id) {
            R.id.button_month_0 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth0
                selectMonthButton(button)
            }
            R.id.button_month_1 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth1
                selectMonthButton(button)
            }
            R.id.button_month_2 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth2
                selectMonthButton(button)
            }
            R.id.button_month_3 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth3
                selectMonthButton(button)
            }
            R.id.button_month_4 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth4
                selectMonthButton(button)
            }
            R.id.button_month_5 -> {
                resetMonthButtons()
                val button: InstallmentButtonItem =
                    binding.buttonMonth5
                selectMonthButton(button)
            }
        }
    }

    private val nextClickListener = View.OnClickListener {
        // In modify mode an unchanged amount and tenure show an alert and stop. Otherwise, and
        // always in other modes, the listener gets the amount, the tenure, the chosen plan's
        // interestRate and planId (empty when missing) and selectedRate.
        if (activity?.actionType == "modify") {
            // check against existing thresholds/tenure
            if (selectedAmount == InstallmentSettingActivity.setupData?.data?.thresholdAmount &&
                selectedTenure == InstallmentSettingActivity.setupData?.data?.instalmentTenure
            ) {
                activity?.showAlertDialogWithTitle(
                    "您的設定無異動",
                    "請修改金額或期數相關設定",
                    R.string.button_confirm,
                    { d, _ -> d.dismiss() },
                    false
                )
            } else {
                listener?.onInstallmentSelected(
                    selectedAmount,
                    selectedTenure,
                    InstallmentSettingActivity.setupData?.data?.plans?.get(planIndexAt(selectedButtonIndex))?.interestRate ?: "", selectedRate, InstallmentSettingActivity.setupData?.data?.plans?.get(planIndexAt(selectedButtonIndex))?.planId ?: ""
                )
            }
        } else {
            listener?.onInstallmentSelected(
                selectedAmount,
                selectedTenure,
                InstallmentSettingActivity.setupData?.data?.plans?.get(planIndexAt(selectedButtonIndex))?.interestRate ?: "", selectedRate, InstallmentSettingActivity.setupData?.data?.plans?.get(planIndexAt(selectedButtonIndex))?.planId ?: ""

            )
        }
    }

    /**
     * On "M0000" the returned parameter list is stored in SystemSettingUtil, so later
     * loadSbiMonths calls find it cached. Other codes go to the common error handler, and progress
     * is closed either way.
     */
    private fun observeSystemSettings() {
        currentViewModel?.systemSettingData()?.observe(
            viewLifecycleOwner,
            Observer<SystemSettingData> { result ->
                (requireActivity() as BaseActivity).dismissProgressLoading()
                if (result != null) {
                    if (result.omniHeaderValueResponse?.returnCode == "M0000") {
                        SystemSettingUtil.setParaList(result.body.paraList)
                        val months = SystemSettingUtil.getParaValue(SystemSettingUtil.SystemSettingType.SBI_MONTH.code)
                        LogUtil.debug("SBI_MONTH", months)
                        monthOptions = months.split(",").toTypedArray()
                        if (months.isNotEmpty()) hideMonthButtons()
                    } else {
                        ResponseListener.handleCommonError(result, requireActivity() as BaseActivity)
                    }
                }
            })
    }

    /**
     * callOnClick runs monthClickListener directly, so a button's clickable flag does not block
     * it; positions outside 0 to 5 do nothing.
     */
    private fun clickMonthButton(i: Int) {
        when (i) {
            0 -> (binding.buttonMonth0).callOnClick()
            1 -> (binding.buttonMonth1).callOnClick()
            2 -> (binding.buttonMonth2).callOnClick()
            3 -> (binding.buttonMonth3).callOnClick()
            4 -> (binding.buttonMonth4).callOnClick()
            5 -> (binding.buttonMonth5).callOnClick()
        }
    }

    private fun populateMonthButtons() {
        var index = 0
        var sbiMonthTemp = 0
        // A saved tenure counts only when indicator is "1" and instalmentTenure is non-empty;
        // otherwise tenureSetting is null and the last visible button becomes the default.
        val tenureSetting = InstallmentSettingActivity.setupData?.let { resp ->
            resp.data?.let { data ->
                if (data.indicator == "1" && !data.instalmentTenure.isNullOrEmpty()) {
                    data.instalmentTenure
                } else null
            }
        }
        val isTenureSetting = !tenureSetting.isNullOrEmpty()

        // Only the first six available plans get a button; later ones still advance index but set
        // nothing and leave sbiMonthTemp alone.
        sbiPlans?.forEachIndexed { planIndex, plan ->
            if (isMonthAvailable(plan.months)) {
                when (index) {
                    0 -> {
                        binding.buttonMonth0.tag = index
                        binding.buttonMonth0.setTextView(plan.months)
                        binding.buttonMonth0.isClickable = true
                        binding.buttonMonth0.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                    1 -> {
                        binding.buttonMonth1.tag = index
                        binding.buttonMonth1.setTextView(plan.months)
                        binding.buttonMonth1.isClickable = true
                        binding.buttonMonth1.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                    2 -> {
                        binding.buttonMonth2.tag = index
                        binding.buttonMonth2.setTextView(plan.months)
                        binding.buttonMonth2.isClickable = true
                        binding.buttonMonth2.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                    3 -> {
                        binding.buttonMonth3.tag = index
                        binding.buttonMonth3.setTextView(plan.months)
                        binding.buttonMonth3.isClickable = true
                        binding.buttonMonth3.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                    4 -> {
                        binding.buttonMonth4.tag = index
                        binding.buttonMonth4.setTextView(plan.months)
                        binding.buttonMonth4.isClickable = true
                        binding.buttonMonth4.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                    5 -> {
                        binding.buttonMonth5.tag = index
                        binding.buttonMonth5.setTextView(plan.months)
                        binding.buttonMonth5.isClickable = true
                        binding.buttonMonth5.visibility = View.VISIBLE
                        sbiMonthTemp = resolveMonthIndex(index, isTenureSetting, tenureSetting, planIndex)
                    }
                }
                index++
            }
        }

        // A position chosen earlier wins over the computed default. With no available plan
        // sbiMonthTemp stays 0, so button 0 is clicked with tag -1 and the rate label shows 0.0%.
        if (selectedButtonIndex == -1) {
            clickMonthButton(sbiMonthTemp)
        } else {
            clickMonthButton(selectedButtonIndex)
        }
    }

    // Returns the button position to preselect: the one whose plan matches the saved tenure,
    // otherwise the last matching position remembered in selectedMonthIndex.
    private fun resolveMonthIndex(
        itemIndex: Int,
        isSetting: Boolean,
        settingTenure: String?,
        planIndex: Int
    ): Int {
        // Trace with visible plans "3","6","12" and saved tenure "6": position 0 returns
        // selectedMonthIndex (0 on first use), position 1 matches and stores 1, and position 2
        // returns 1, so button 1 is preselected. With no saved tenure each position returns
        // itself.
        var position = itemIndex
        if (isSetting && !TextUtils.isEmpty(sbiPlans?.get(planIndex)?.months)) {
            if (settingTenure == sbiPlans?.get(planIndex)?.months) {
                selectedMonthIndex = itemIndex
            } else {
                position = selectedMonthIndex
            }
        }
        return position
    }

    /**
     * While no listener is set, a Next tap does nothing beyond the modify-mode no-change alert.
     */
    open fun setListener(listener: InstallmentSelectListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // For any other host, actionType reads as null, so tracking is skipped and Next never
        // checks for an unchanged setting.
        val hostActivity = getActivity()
        if (hostActivity == null || hostActivity is InstallmentSettingActivity) {
            activity = getActivity() as InstallmentSettingActivity?
        }

        // binding is lateinit and assigned only here, so every method touching it must run after
        // onCreateView.
        binding = InstallmentChooseBinding2.inflate(inflater)
        return binding.root
    }

    /**
     * The view model's onCleared runs on every stop, not only when the fragment goes away.
     */
    override fun onStop() {
        super.onStop()
        currentViewModel?.onCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.checkBox.setOnClickListener { v ->
            toggleAgreement()
        }

        // Any change to the box, including the programmatic ones from toggleAgreement, the terms
        // link and the one-shot flag, re-checks Next.
        binding.checkBox.setOnCheckedChangeListener { v, isChecked ->
            isEnableNextButton()
        }

        // Underlines the terms link; tapping it always marks the agreement and checks the box,
        // unlike the checkbox, which can also uncheck.
        binding.textView1.setPaintFlags(binding.textView1.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        binding.textView1.setOnClickListener { v ->
            trackTncClick()
            agreeToTerms()
            agreed = true
            binding.checkBox.isChecked = agreed
        }

        binding.button.setOnClickListener(nextClickListener)
        // Next starts disabled; the month preselection and box changes below enable it once
        // amount, tenure and agreement are all set.
        binding.button.setEnabled(false)

        // Amount precedence: the saved thresholdAmount, else a value kept from an earlier view,
        // else the first threshold further down.
        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.thresholdAmount)) {
            binding.textView3.text = FormatUtil.toDecimalFormat(
                getActivity(),
                InstallmentSettingActivity.setupData?.data?.thresholdAmount, true
            )
            selectedAmount = InstallmentSettingActivity.setupData?.data?.thresholdAmount.toString()
        } else {
            if (!TextUtils.isEmpty(selectedAmount)) {
                binding.textView3.text = FormatUtil.toDecimalFormat(getActivity(), selectedAmount, true)
            }
        }

        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.interestRate)) {
            selectedRate = InstallmentSettingActivity.setupData?.data?.interestRate.toString()
        }

        // Seeding the tenure lets Next enable before any month click, though the preselection
        // click overwrites it with a button label.
        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.instalmentTenure)) {
            selectedTenure = InstallmentSettingActivity.setupData?.data?.instalmentTenure.toString()
        }

        // An empty list makes populateMonthButtons and planIndexAt find no plan.
        sbiPlans = if (InstallmentSettingActivity.setupData?.data?.plans != null) {
            InstallmentSettingActivity.setupData?.data?.plans
        } else {
            ArrayList()
        }

        // The block runs whenever thresholdList is non-null, and the thresholds are copied into
        // the array in list order.
        if (InstallmentSettingActivity.setupData?.data?.thresholdList != null || (InstallmentSettingActivity.setupData?.data?.thresholdList?.size ?: 0) > 1) {
            val thresholds: List<InstallmentSetupData.AutoInstalmentSetupData.ThresholdListBean>? =
                InstallmentSettingActivity.setupData?.data
                    ?.thresholdList
            thresholdAmounts =
                Array(if (thresholds != null) thresholds.size else 0) { "" }
            thresholds?.let {
                var index = 0
                for (bean in it) {
                    thresholdAmounts[index] = bean.threshold
                    index++
                }
            }
            // With amounts available and nothing chosen yet, the first threshold becomes the
            // default amount.
            if (thresholdAmounts.isNotEmpty() && TextUtils.isEmpty(selectedAmount)) {
                binding.textView3.text = FormatUtil.toDecimalFormat(getActivity(), thresholdAmounts[0], true)
                selectedAmount = thresholdAmounts[0].toString()
            }
        }

        // Observers and the picker are set up before loadSbiMonths, which needs binding and
        // sbiPlans ready and may start the system-settings fetch.
        observeSystemSettings()
        observeTermsUrl()
        setupAmountPicker()
        loadSbiMonths()

        // A one-shot flag: it checks the box once and is cleared; agreed follows the box.
        if (AppConstants.MASTER_CONTRACT_CHECKED) {
            agreed = true
            binding.checkBox.isChecked = true
            AppConstants.MASTER_CONTRACT_CHECKED = false
        }
    }

    /**
     * Next is enabled only when amount and tenure are non-empty and the box is checked; for
     * example, amount "5000" and tenure "6" with an unchecked box leave it disabled.
     */
    private fun isEnableNextButton() {
        binding.button.setEnabled(
            !(TextUtils.isEmpty(selectedAmount) ||
                    TextUtils.isEmpty(selectedTenure) ||
                    !binding.checkBox.isChecked)
        )
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<InstallmentViewModel> {
        return InstallmentViewModel::class.java
    }

    /**
     * Arguments arrive in the order nextClickListener sends them: amount, tenure, the selected
     * plan's rate, the setup-level rate, then the plan id.
     */
    interface InstallmentSelectListener {
        fun onInstallmentSelected(selectAmount: String, selectMonth: String, installmentRate: String, sbiInterestRate: String, sbiPlan: String)
    }
}
