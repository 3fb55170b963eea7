/*
 * Shows a confirmation screen for an installment setting. It reads the amount, tenure, rates, plan
 * and process tag from its arguments, lists the first three as text rows, and asks the view model
 * for a notice list. Confirming first requests a one-time token through the host activity; only a
 * token reply of "M0000" leads to the submission through the view model. Two LiveData observers,
 * registered after the views exist, fill the notice area and report the submission outcome to the
 * hosting InstallmentSettingActivity, which every confirm and result path casts the activity to.
 */
package app.installment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.FragmentInstallmentResultConfirmBinding
import app.di.AppComponent
import app.installment.viewmodel.InstallmentHistoryViewModel
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.ShowTextData
import com.lorsatix.cardplus.tw.data.model.installment.setting.UpdateAutoInstalmentData
import com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response.GetNoticeData
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingInstallmentSetting
import com.lorsatix.cardplus.tw.services.http.mode.NoteListDetail
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.util.upperCase
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import org.json.JSONException

/**
 * Requests and observers go through currentViewModel with safe calls, so while it is null nothing
 * is fetched, submitted or observed.
 */
class InstallmentConfirmFragment: BaseFragment2<InstallmentHistoryViewModel>() {

    /**
     * These keep their empty defaults only when a key is absent; newInstance stores all six keys,
     * so a null passed there becomes null here.
     */
    private var amount: String? = ""
    private var month: String? = ""
    private var installmentRate: String? = ""
    private var sbiInterestRate: String? = ""
    private var sbiPlan: String? = ""
    /**
     * Only "new" and "modify" map to a submission code in submitInstallment; null or any other
     * value sends an empty string.
     */
    private var processTag: String? = null

    private lateinit var binding: FragmentInstallmentResultConfirmBinding

    /**
     * Saved in onCreateView and dereferenced with !! by addTextRow, so rows can only be added
     * after the view is created.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Assigned in setupViews and used with !! by addTextRow and showNotice, which is why
     * setupViews must run before any row or observer callback.
     */
    private var noticeContainer: LinearLayout? = null
    private var contentContainer: LinearLayout? = null
    private var detailContainer: LinearLayout? = null
    private var confirmButton: Button? = null

    override fun getViewModel(): Class<InstallmentHistoryViewModel>
        = InstallmentHistoryViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {

        inflater = layoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_installment_result_confirm,viewGroup,false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The order matters: the arguments must be read before setupViews formats them, and the
     * containers must exist before observers can deliver notices. A value the view model already
     * holds still reaches the observers, because LiveData passes its latest value to a newly
     * active observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupViews()
        requestNotice()
        registerObserver()
    }

    /**
     * Each call appends one title/content row to detailContainer; the sub-content line is made
     * visible only for non-empty text, otherwise it keeps the layout's own visibility.
     */
    private fun addTextRow(data: ShowTextData) {
        val inflatedView: View = inflater!!.inflate(R.layout.element_show_text, null)
        inflatedView.findViewById<TextView>(R.id.text_title).text = data.title
        val install_text = inflatedView.findViewById<TextView>(R.id.text_content)
        install_text.text = data.content

        if (!TextUtils.isEmpty(data.subContent)) {
            val subContentText = inflatedView.findViewById<TextView>(R.id.text_sub_content)
            subContentText.text = data.subContent
            subContentText.visibility = View.VISIBLE
        }

        detailContainer!!.addView(inflatedView)
    }

    private fun setupViews() {
        noticeContainer = binding.noticeListLayout
        contentContainer = binding.noticeSectionLayout
        detailContainer = binding.detailLayout
        confirmButton = binding.confirmButton

        confirmButton?.let {
            it.setOnClickListener {
                onConfirm()
            }
        }

        addTextRow(ShowTextData(getString(R.string.installment_setting_amount),
            FormatUtil.toDecimalFormat(activity, amount, true)))

        // For example, month "12" shows as "12 個月" and installmentRate "3.5" as "3.5%".
        addTextRow(ShowTextData(getString(R.string.installment_setting_tenure),
            month +" 個月"))

        addTextRow(ShowTextData(getString(R.string.installment_annual_interest_rate),
            "$installmentRate%"))
    }

    /**
     * Without a network a dismissible alert is shown and no fetch is made, so the notice area
     * stays as the layout defines it.
     */
    private fun requestNotice() {
        LogUtil.debug(InstallmentConfirmFragment.TAG, "getNotes()")
        try {
            if (!NetworkUtil.isNetworkAvailable(requireActivity())) {
                (activity as BaseActivity?)!!.showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    { dialog, _ -> dialog.dismiss() },
                    true)
                return
            }
            currentViewModel?.fetchNotice(NoteUtil.EnumNoteType.NOTE_INSTALLMENT_SETTING_MODIFY.code, true)
        } catch (e: JSONException) {
            LogUtil.debug(InstallmentConfirmFragment.TAG, Log.getStackTraceString(e))
        }
    }

    private fun readArguments() {
        // Throws if the fragment was built without arguments; newInstance always sets a bundle.
        val arguments = arguments!!
        if (arguments.containsKey("amount")) {
            amount = arguments.getString("amount")
        }

        if (arguments.containsKey("month")) {
            month = arguments.getString("month")
        }

        if (arguments.containsKey("installmentRate")) {
            installmentRate = arguments.getString("installmentRate")
        }

        if (arguments.containsKey("sbiInterestRate")) {
            sbiInterestRate = arguments.getString("sbiInterestRate")
        }

        if (arguments.containsKey("sbiPlan")) {
            sbiPlan = arguments.getString("sbiPlan")
        }

        if (arguments.containsKey("processTag")) {
            processTag = arguments.getString("processTag")
        }
    }

    /**
     * Runs for every non-null notice value and first dismisses the progress loading, whatever the
     * return code.
     */
    private fun showNotice(data: GetNoticeData) {

        LogUtil.debug(InstallmentConfirmFragment.TAG, "processData():  " + data.getNoticeDataResponse.toString())

        if (activity != null) {
            val activity = (activity as BaseActivity?)!!
            activity.dismissProgressLoading()
        }

        // A missing header gives a null code, which fails this check and hides the whole notice
        // section.
        if (data.omniHeaderValueResponse?.returnCode == "M0000") {

            try
            {
                val contentStart: String? = data.getNoticeDataResponse?.conStart

                val noticeList: List<NoteListDetail>? = data.getNoticeDataResponse?.noteList

                val contentEnd: String? = data.getNoticeDataResponse?.conEnd

                // Clearing first keeps repeated deliveries from stacking copies. The rebuilt order
                // is the opening text, one SymbolItem per note, then the closing text; for
                // example, an empty conStart, two notes and a non-empty conEnd give three
                // children.
                noticeContainer!!.removeAllViews()

                if (!TextUtils.isEmpty(contentStart)) {
                    val textView = TextView(activity as InstallmentSettingActivity)
                    textView.text = (contentStart)
                    noticeContainer!!.addView(textView)
                }

                if (noticeList != null) {
                    val size = noticeList.size
                    for (i in 0 until size) {
                        val symbolItem = SymbolItem(activity as InstallmentSettingActivity)
                        symbolItem.textContent = noticeList[i].content
                        noticeContainer!!.addView(symbolItem)
                    }
                }

                if (!TextUtils.isEmpty(contentEnd)) {
                    val textView = TextView(activity as InstallmentSettingActivity)
                    textView.text = (contentEnd)
                    noticeContainer!!.addView(textView)
                }

            }
            catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        else {
            contentContainer!!.visibility = View.GONE
        }
    }

    /**
     * Dismisses the progress shown by submitInstallment, then reports "M0000" as success and any
     * other code as failure with the returned message.
     */
    private fun handleUpdateResult(data: UpdateAutoInstalmentData) {
        LogUtil.debug(InstallmentConfirmFragment.TAG, "processUpdateInstallmentData() :  $data")
        if (activity != null) {
            (activity as? BaseActivity)?.dismissProgressLoading()
        }
        if (data.omniHeaderValueResponse?.returnCode == "M0000") {
            (activity as? InstallmentSettingActivity)?.onUpdateSuccess()
        } else {
            // Failures are tagged only for the "new" and "modify" action types; any other type
            // skips tagging but is still passed to onUpdateFailed.
            val flow = (activity as InstallmentSettingActivity).actionType
            if (flow == "new") {
                AATaggingInstallmentSetting.setUpComplete(data.omniHeaderValueResponse?.returnMessage)
            } else if (flow == "modify") {
                AATaggingInstallmentSetting.modifyComplete(data.omniHeaderValueResponse?.returnMessage)
            }
            (activity as? InstallmentSettingActivity)?.onUpdateFailed(data.omniHeaderValueResponse?.returnMessage)
        }
    }

    private fun onConfirm() {
        when ((activity as InstallmentSettingActivity).actionType) {
            "new" -> {}
            "modify" -> {}
        }
        // Submission never starts here; it happens only from the token listener's success branch.
        requestOneTimeToken()
    }

    /**
     * The progress shown here is dismissed by the listener once the token reply arrives.
     */
    private fun requestOneTimeToken() {
        if (activity != null) {
            val activity = activity as BaseActivity
            activity.showProgressLoading()
        }
        val httpPostListener: ResponseListener =
            object : ResponseListener() {
                override fun onResponse(responseDataHttp: ResponseResult) {
                    // If the fragment has lost its activity by the time the reply comes, it stops
                    // here and nothing is submitted or reported.
                    if (activity != null) {
                        val activity = activity as BaseActivity
                        activity.dismissProgressLoading()
                    } else {
                        return
                    }
                    // A successful token leads straight into submitInstallment, which checks the
                    // network again and shows its own progress.
                    if (responseDataHttp.returnCode == "M0000") {
                        LogUtil.debug(InstallmentConfirmFragment.TAG, "oneTimeToken success ")
                        submitInstallment()
                    } else {
                        when ((activity as InstallmentSettingActivity).actionType) {
                            "new" -> AATaggingInstallmentSetting.setUpAutoVerify(
                                responseDataHttp.returnMessage
                            )
                            "modify" -> AATaggingInstallmentSetting.modifyAutoVerify(
                                responseDataHttp.returnMessage
                            )
                        }
                        LogUtil.debug(InstallmentConfirmFragment.TAG, "oneTimeToken fail ")
                        ResponseListener.handleResponseError(responseDataHttp, activity as InstallmentSettingActivity)
                    }
                }
            }
        (activity as BaseActivity?)!!.requestOneTimeToken(
            true,
            "ccd070201".upperCase(),
            httpPostListener,
            true
        )
    }

    private fun submitInstallment() {
        try {
            if (!NetworkUtil.isNetworkAvailable(activity as InstallmentSettingActivity)) {
                (activity as BaseActivity?)!!.showAlertDialog(
                    getString(R.string.msg_no_available_network),
                    R.string.button_confirm,
                    { dialog, _ -> dialog.dismiss() },
                    true
                )
                return
            }

            // Example: processTag "modify" sends "M", "new" sends "A", and null sends "".
            var processTagStr = ""

            if (processTag == "new") processTagStr = "A"
            else if (processTag == "modify") processTagStr = "M"

            if (activity != null) {
                val activity = (activity as BaseActivity?)!!
                activity.showProgressLoading()
            }
            // The reply arrives through getAutoInstalmentUpdate, whose observer dismisses this
            // progress in handleUpdateResult.
            currentViewModel?.updateAutoInstalmentSetup(processTagStr, amount, month, installmentRate, sbiInterestRate, sbiPlan)
        } catch (e: JSONException) {
            LogUtil.debug(InstallmentConfirmFragment.TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop with the view, and null values
     * are skipped.
     */
    private fun registerObserver() {
        currentViewModel?.getNoticeLiveData()?.observe(viewLifecycleOwner, Observer<GetNoticeData?> { data ->
            if (data != null) {
                showNotice(data)
            }
        })
        currentViewModel?.getAutoInstalmentUpdate()?.observe(viewLifecycleOwner, Observer<UpdateAutoInstalmentData?> { data ->
            if (data != null) {
                handleUpdateResult(data)
            }
        })
    }

    companion object {
        private val TAG: String = InstallmentConfirmFragment::class.java.simpleName
        /**
         * The bundle keys must stay identical to the ones readArguments checks, or those fields
         * keep their defaults.
         */
        @JvmStatic
        fun newInstance(installmentAmount: String?,
                        installmentMonth: String?,
                        installmentRate: String?,
                        sbiInterestRate: String?,
                        sbiPlan: String?,
                        processTag: String?): InstallmentConfirmFragment {
            val args = Bundle()
            args.putString("amount", installmentAmount)
            args.putString("month", installmentMonth)
            args.putString("installmentRate", installmentRate)
            args.putString("sbiInterestRate", sbiInterestRate)
            args.putString("sbiPlan", sbiPlan)
            args.putString("processTag", processTag)
            val fragment = InstallmentConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
