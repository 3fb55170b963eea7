/*
 * Shows the current automatic installment setting held in InstallmentSettingActivity.setupData,
 * along with a list of notes and buttons to edit plans or delete the setting. Every server call
 * goes through currentViewModel, and each result comes back through an observer registered in
 * onViewCreated. Deleting runs as a chain: the delete button opens a confirm dialog, confirmDelete
 * asks for a one-time token, the token observer calls submitSetting on return code M0000, and the
 * save observer then reports the outcome to the host activity. The delete button is shown only
 * when the AUTO_INSTALLMENT_SWITCH system parameter is Y, read from SystemSettingUtil's cache or
 * fetched when missing.
 */
package app.installment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import app.binding.FragmentInstallmentSettingBinding
import app.di.AppComponent
import app.viewmodel.InstallmentSettingViewModel
import app.widget.SettingItemView
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.uiutils.ActivityUiUtil
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException

class InstallmentSettingFragment : BaseFragment2<InstallmentSettingViewModel>() {
    private val TAG = InstallmentSettingFragment::class.java.simpleName
    /**
     * Set only when the host activity is an InstallmentSettingActivity. Otherwise it stays null,
     * and every ?. call on it (spinner, plan edit, delete callbacks) does nothing.
     */
    private var installmentActivity: InstallmentSettingActivity? = null

    /**
     * Assigned in onCreateView. The observers run only through viewLifecycleOwner, which exists
     * after the view is created, so the lateinit is already set when they touch it.
     */
    lateinit var binding: FragmentInstallmentSettingBinding

    /**
     * Second step of deletion, reached only from the token observer after M0000. It re-sends the
     * stored setup values with the leading argument D. The spinner it shows stays up until
     * observeUpdateAutoInstalment dismisses it.
     */
    private fun submitSetting() {
        try {
            // Without a network only an alert is shown and no request is sent, so no spinner is
            // started.
            if (!NetworkUtil.isNetworkAvailable(installmentActivity)) {
                (activity as ActivityBase).showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    { dialog, _ -> dialog.dismiss() },
                    true
                )
            } else {
                installmentActivity?.showProgressLoading()
                val setupData = InstallmentSettingActivity.setupData

                // Each value passes through Kotlin's nullable toString, so a missing setupData,
                // data or field is sent as the text null rather than skipped.
                val thresholdAmount = setupData?.data?.thresholdAmount.toString()
                val instalmentTenure = setupData?.data?.instalmentTenure.toString()
                val sbiInterestRate = setupData?.data?.sbiInterestRate.toString()
                val interestRate = setupData?.data?.interestRate.toString()
                val sbiPlan = setupData?.data?.sbiPlan.toString()

                currentViewModel?.saveAutoInstalment(
                    "D",
                    thresholdAmount,
                    instalmentTenure,
                    sbiInterestRate,
                    interestRate,
                    sbiPlan
                )
            }
        } catch (exception: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(exception))
        }
    }

    /**
     * Deletion needs a one-time token first; the save request itself waits for
     * observeOneTimeToken.
     */
    private fun confirmDelete() {
        requestOneTimeToken()
    }

    /**
     * Requests notes of the NOTE_INSTALLMENT_SETTING_MODIFY type, which observeNotes then draws.
     * Without a network it shows an alert and sends nothing.
     */
    private fun fetchNoteList() {
        try {
            if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                (activity as ActivityBase).showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    { dialog, _ -> dialog.dismiss() },
                    true
                )
            } else {
                currentViewModel?.fetchNotes(
                    true,
                    NoteUtil.EnumNoteType.NOTE_INSTALLMENT_SETTING_MODIFY.code
                )
            }
        } catch (exception: JSONException) {
            LogUtil.debug(TAG, Log.getStackTraceString(exception))
        }
    }

    fun observeNotes() {
        currentViewModel?.notesResult()?.observe(viewLifecycleOwner) { response ->
            installmentActivity?.dismissProgressLoading()
            if (response != null) {
                if (response.omniHeaderValueResponse?.returnCode == "M0000") {
                    // Clearing first makes a repeated delivery replace the notes rather than
                    // append to them. The container order is: optional conStart text, one
                    // SymbolItem per note, optional conEnd text. For example, a start text and two
                    // notes give three views.
                    binding.noteContainer.removeAllViews()
                    if (!TextUtils.isEmpty(response.getNoticeDataResponse?.conStart)) {
                        val textView = TextView(requireContext())
                        textView.text = response.getNoticeDataResponse?.conStart
                        binding.noteContainer.addView(textView)
                    }
                    response.getNoticeDataResponse?.noteList?.forEach {
                        val symbolItemView = SymbolItem(requireContext())
                        symbolItemView.setTextContent(it.content)
                        binding.noteContainer.addView(symbolItemView)
                    }
                    if (!TextUtils.isEmpty(response.getNoticeDataResponse?.conEnd)) {
                        val textView = TextView(requireContext())
                        textView.text = response.getNoticeDataResponse?.conEnd
                        binding.noteContainer.addView(textView)
                    }
                } else {
                    // Any other return code leaves the container as it was and hides emptyView.
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    private fun observeUpdateAutoInstalment() {
        currentViewModel?.updateAutoInstalmentResult()?.observe(viewLifecycleOwner) { response ->
            installmentActivity?.dismissProgressLoading()
            if (response != null) {
                // On M0000 the host learns of the deletion through deleteAction and
                // onDeleteSuccess. Any other code is tagged with the server message and passed to
                // showDeleteError.
                if (response.omniHeaderValueResponse?.returnCode == "M0000") {
                    installmentActivity?.deleteAction = "delete"
                    installmentActivity?.onDeleteSuccess()
                } else {
                    AATaggingInstallmentSetting.deleteComplete(response.omniHeaderValueResponse?.returnMessage)
                    installmentActivity?.showDeleteError(response.omniHeaderValueResponse?.returnMessage)
                }
            }
        }
    }

    fun observeOneTimeToken() {
        currentViewModel?.oneTimeTokenResult()?.observe(viewLifecycleOwner) { response ->
            installmentActivity?.dismissProgressLoading()
            if (response != null) {
                // Only an M0000 token lets deletion continue to submitSetting. Otherwise the
                // failure message is tagged, ResponseListener.handleResponseError handles the
                // response, and no save is sent.
                if (response.omniHeaderValueResponse?.returnCode == "M0000") {
                    Log.i(TAG, "oneTimeToken success ")
                    submitSetting()
                } else {
                    AATaggingInstallmentSetting.deleteVerifyPopup(response.omniHeaderValueResponse?.returnMessage)
                    Log.i(TAG, "oneTimeToken fail ")
                    ResponseListener.handleResponseError(response, installmentActivity)
                }
            }
        }
    }

    private fun setupViews() {
        val amountItem = SettingItemView(requireContext())
        val tenureItem = SettingItemView(requireContext())
        val interestRateItem = SettingItemView(requireContext())
        amountItem.setTitle(getString(R.string.installment_setting_amount))
        tenureItem.setTitle(getString(R.string.installment_setting_tenure))
        interestRateItem.setTitle(getString(R.string.installment_annual_interest_rate))
        // The three items are filled before being added, so they appear in the fixed order amount,
        // tenure, rate.
        bindSettingItems(amountItem, tenureItem, interestRateItem)

        binding.settingContainer.addView(amountItem)
        binding.settingContainer.addView(tenureItem)
        binding.settingContainer.addView(interestRateItem)

        binding.editPlanButton.setOnClickListener {
            // Plan editing opens only when setupData holds a non-empty plans list; an empty list
            // shows the no-plan alert.
            InstallmentSettingActivity.setupData?.data?.plans?.let { plans ->
                if (!plans.isEmpty()) {
                    installmentActivity?.openPlanEdit()
                } else {
                    val dlgAlert: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    dlgAlert.setMessage(getString(R.string.asbi_no_plan))
                        .setPositiveButton(getString(R.string.button_confirm)) { dialog, _ ->
                            dialog?.dismiss()
                        }
                        .create()

                    val alert = dlgAlert.create()
                    alert.setOnShowListener {
                        // TextView.setTextAppearance(int) exists from API 23 (M); older devices
                        // apply the same style through TextViewCompat.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextAppearance(R.style.alertDialogButtons)
                        } else {
                            TextViewCompat.setTextAppearance(
                                alert.getButton(AlertDialog.BUTTON_POSITIVE),
                                R.style.alertDialogButtons
                            )
                        }
                    }
                    alert.show()
                }

            }
                // No setup data or plans, or no host activity to open the plan edit
                ?: run {
                    val dlgAlert: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    dlgAlert.setMessage(getString(R.string.asbi_no_plan))
                        .setPositiveButton(getString(R.string.button_confirm)) { dialog, _ ->
                            dialog?.dismiss()
                        }
                        .create()

                    val alert = dlgAlert.create()
                    alert.setOnShowListener {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alert.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextAppearance(R.style.alertDialogButtons)
                        } else {
                            TextViewCompat.setTextAppearance(
                                alert.getButton(AlertDialog.BUTTON_POSITIVE), R.style
                                    .alertDialogButtons
                            )
                        }
                    }
                    alert.show()
                }

        }
        // Tags the confirm popup as shown, then asks for confirmation. Only the positive button
        // starts confirmDelete; cancel just closes the dialog.
        binding.deleteButton.setOnClickListener {
            AATaggingInstallmentSetting.deleteVerifyPopup(null)
            var dlgAlert: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            dlgAlert.setTitle(getString(R.string.installment_setting_dialog_delete_title))
                .setMessage(getString(R.string.installment_setting_dialog_delete_content))
                .setPositiveButton(getString(R.string.button_confirm)) { _, _ ->
                    confirmDelete()
                }
                .setNegativeButton(getString(R.string.button_cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .create()
            var alert = dlgAlert.create()
            alert.setOnShowListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextAppearance(R.style.alertDialogButtons)
                    alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextAppearance(R.style.alertDialogButtons)
                } else {
                    TextViewCompat.setTextAppearance(
                        alert.getButton(AlertDialog.BUTTON_POSITIVE), R.style.alertDialogButtons
                    )
                    TextViewCompat.setTextAppearance(
                        alert.getButton(AlertDialog.BUTTON_NEGATIVE), R.style.alertDialogButtons
                    )
                }
            }
            alert.show()
        }

        // A null value means the parameter is not cached yet, so it is fetched and
        // observeSystemSetting sets the visibility later. Until then the button keeps its layout
        // visibility. The match is exact: Y shows the button, while y, N or an empty string hide
        // it.
        var showDeleteBtn = SystemSettingUtil.getParaValue(SystemSettingUtil.SystemSettingType.AUTO_INSTALLMENT_SWITCH.code)
        if(showDeleteBtn == null){
            fetchSystemSettings()
        }else{
            LogUtil.debug("AUTO_INSTALLMENT_SWITCH", showDeleteBtn)
            if (!TextUtils.isEmpty(showDeleteBtn)){
                if(showDeleteBtn.equals("Y")) {
                    binding.deleteButton.visibility = View.VISIBLE
                }else {
                    binding.deleteButton.visibility = View.GONE
                }
            }else{
                binding.deleteButton.visibility = View.GONE
            }
        }
    }

    private fun requestOneTimeToken() {
        installmentActivity?.showProgressLoading()
        // The request code is uppercased before sending. The spinner stays up until
        // observeOneTimeToken dismisses it.
        currentViewModel?.requestOneTimeToken(true, "ccd070201".upperCase())
    }

    fun observeSystemSetting() {
        currentViewModel?.systemSettingResult()?.observe(viewLifecycleOwner){ it ->
            (requireActivity() as ActivityBase).dismissProgressLoading()
            if (it != null) {
                if (it.omniHeaderValueResponse?.returnCode == "M0000") {
                    // Stores the fetched parameter list in SystemSettingUtil so that a later
                    // setupViews reads the switch from the cache instead of fetching again. It
                    // then applies the same Y rule as setupViews.
                    SystemSettingUtil.setParaList(it.body.paraList)
                    var showDeleteBtn = SystemSettingUtil.getParaValue(SystemSettingUtil.SystemSettingType.AUTO_INSTALLMENT_SWITCH.code)
                    LogUtil.debug("AUTO_INSTALLMENT_SWITCH", showDeleteBtn)
                    if (!TextUtils.isEmpty(showDeleteBtn)){
                        if(showDeleteBtn.equals("Y")) {
                            binding.deleteButton.visibility = View.VISIBLE
                        }else {
                            binding.deleteButton.visibility = View.GONE
                        }
                    }else{
                        binding.deleteButton.visibility = View.GONE
                    }
                }else {
                    // A non-M0000 response goes to the shared error handler and leaves the delete
                    // button's visibility unchanged.
                    ResponseListener.handleCommonError(it, requireActivity() as ActivityBase)
                }
            }
        }
    }

    fun fetchSystemSettings(){
        if (!NetworkUtil.isNetworkAvailable(requireContext())) {
            (requireActivity() as ActivityBase).showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialog, _ ->
                dialog.dismiss()
            }, true)
        } else {
            try {
                // Sends the device identifier from ActivityUiUtil with the request; the reply
                // arrives in observeSystemSetting.
                currentViewModel?.requestSystemSettings(ActivityUiUtil.getDeviceIdentifier(requireContext()), "")
            } catch (exception: JSONException) {
                LogUtil.debug(TAG, Log.getStackTraceString(exception))
            }
        }
    }

    /**
     * Fills each item only when its setupData field is non-empty; otherwise the item shows just
     * its title. For example, tenure 12 shows as 12 followed by the month unit text, and rate 2.5
     * shows as 2.5%. The amount is formatted by FormatUtil.toDecimalFormat.
     */
    fun bindSettingItems(
        thresholdAmountItem: SettingItemView,
        instalmentTenureItem: SettingItemView,
        interestRateItem: SettingItemView
    ) {
        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.thresholdAmount)) {
            thresholdAmountItem.setContent(
                FormatUtil.toDecimalFormat(
                    requireContext(), InstallmentSettingActivity.setupData?.data?.thresholdAmount, true
                )
            )
        }
        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.instalmentTenure)) {
            instalmentTenureItem.setContent(
                StringBuilder().append(InstallmentSettingActivity.setupData?.data?.instalmentTenure).append(" 個月").toString()
            )
        }

        if (!TextUtils.isEmpty(InstallmentSettingActivity.setupData?.data?.sbiInterestRate)) {
            interestRateItem.setContent(
                StringBuilder().append(InstallmentSettingActivity.setupData?.data?.sbiInterestRate).append('%').toString()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The type check lets the fragment run in another activity, leaving installmentActivity
        // null instead of throwing on the cast.
        if (activity is InstallmentSettingActivity) {
            installmentActivity = (activity as InstallmentSettingActivity)
        }
        binding = FragmentInstallmentSettingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first, then views and requests. setupViews may call
        // fetchSystemSettings and fetchNoteList sends the notes request, so their results need
        // handlers already bound to viewLifecycleOwner. Because the binding is per view, the
        // observers are registered again each time the view is recreated.
        observeSystemSetting()
        observeOneTimeToken()
        observeNotes()
        observeUpdateAutoInstalment()
        setupViews()
        fetchNoteList()
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel() = InstallmentSettingViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
