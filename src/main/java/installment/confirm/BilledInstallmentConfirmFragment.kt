/*
 * Shows a confirmation screen for splitting a billed statement amount into installments, then
 * submits the request. newInstance packs the amount, the maximum amount and the payment schedule
 * into arguments. onCreate sets up the view model and its observers, and onViewCreated reads the
 * arguments, wires the confirm button, draws the summary rows and requests the notes. A confirm
 * click first obtains a one-time token through the host activity. Only a successful token leads to
 * submitInstallment, whose result comes back through an observer to handleSubmitResponse. The
 * three argument fields are shared state that readArguments must fill before the summary and the
 * submit read them.
 */
package installment.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.di.AppComponent
import app.installment.viewmodel.BilledInstallmentViewModel
import app.styleables.ViewIds
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.ShowTextData
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.installment.billed.BilledNotesData
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementPaymentScheduleData
import com.lorsatix.cardplus.tw.data.repo.installment.billed.BilledInstallmentConfirmRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingBill
import com.lorsatix.cardplus.tw.services.network.service.ResponseResult
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.NoteUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.element.SymbolItem
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import timber.log.Timber
import org.json.JSONException
import java.util.Locale

class BilledInstallmentConfirmFragment : BaseFragment2<BilledInstallmentViewModel>() {

    /**
     * Only read in onCreate, where it is handed to a new BilledInstallmentViewModel if
     * currentViewModel is still null.
     */
    private var confirmRepo: BilledInstallmentConfirmRepo? = null

    /**
     * Captured in onCreateView so that addTextRow can inflate summary rows outside that callback.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * Evaluated on the first read of billedActivity and cached from then on, so every later read
     * returns the same instance or the same null.
     */
    private val activityLazy = lazy {
        activity as BilledInstallmentActivity?
    }
    private val billedActivity
        get() = activityLazy.value

    /**
     * Filled by readArguments from the "installmentAmount" key, shown in the summary and sent with
     * the application.
     */
    private var installmentAmount: String? = null

    private var maxSsbiAmount: String? = null

    /**
     * Filled from the "data" argument; submitInstallment and showSummary do nothing with it while
     * it or its body is null.
     */
    private var paymentSchedule: RetrievesStatementPaymentScheduleData? = null

    /**
     * Inflates one row with no parent and appends it to summaryContainer, so rows appear in the
     * order of the calls. The sub-content line is only set and made visible when it is non-empty;
     * otherwise it keeps the layout's default visibility.
     */
    private fun addTextRow(data: ShowTextData) {
        val inflater = layoutInflater
        val view = inflater?.inflate(R.layout.element_show_text, null)
        view?.findViewById<TextView>(ViewIds.showTextTitle)?.text = data.title
        view?.findViewById<TextView>(ViewIds.showTextContent)?.text = data.content
        if (!android.text.TextUtils.isEmpty(data.subContent)) {
            view?.findViewById<TextView>(ViewIds.showTextSubContent)?.text = data.subContent
            view?.findViewById<TextView>(ViewIds.showTextSubContent)?.visibility = View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(ViewIds.summaryContainer).addView(view)
    }

    /**
     * When no network is available, this shows a dismissible alert and sends nothing. Otherwise it
     * shows loading and calls applyInstallment only when the schedule and its body exist, with a
     * null card number sent as "". The outcome arrives through the getApplyResult observer, not as
     * a return value.
     */
    private fun submitInstallment() {
        if (!NetworkUtil.isNetworkAvailable(billedActivity)) {
            billedActivity?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialogInterface, i -> dialogInterface.dismiss() }, true)
        } else {
            try {
                billedActivity?.showProgressLoading()
                paymentSchedule?.let {
                    paymentSchedule?.body?.let {
                        currentViewModel?.applyInstallment(paymentSchedule?.body?.planId, installmentAmount, paymentSchedule?.body?.ccNo ?: "", paymentSchedule?.body?.fixedAmount, paymentSchedule?.body?.months, paymentSchedule?.body?.interestRate, maxSsbiAmount)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keys match those written by newInstance, and each field is only overwritten when its key is
     * present.
     */
    private fun readArguments() {
        val args = arguments
        args?.let {
            if (args.containsKey("installmentAmount")) {
                installmentAmount = args.getString("installmentAmount")
            }
            if (args.containsKey("maxSSBIAmount")) {
                maxSsbiAmount = args.getString("maxSSBIAmount")
            }
            if (args.containsKey("data")) {
                paymentSchedule = args.getParcelable("data")
            }
        }
    }

    /**
     * Requests the notes for the billed-installment note type, which arrive later through the
     * getNotesData observer into renderNotes. Without a network it shows the same alert as
     * submitInstallment.
     */
    private fun fetchNotes() {
        if (!NetworkUtil.isNetworkAvailable(billedActivity)) {
            billedActivity?.showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, { dialogInterface, i -> dialogInterface.dismiss() }, true)
        } else {
            try {

                currentViewModel?.loadNotes(NoteUtil.EnumNoteType.NOTE_BILLED_INSTALLMENT.code, true)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loading is dismissed before the null check, so a null response still clears the spinner. A
     * return code of "M0000" opens the result screen with the same amount and schedule. Any other
     * code is tagged on the completion page and shown as a failure with its message.
     */
    private fun handleSubmitResponse(response: OmniHeaderGenericResponse?) {
        billedActivity?.dismissProgressLoading()
        if (response != null) {
            if ("M0000" == response.omniHeaderValueResponse?.returnCode) {
                billedActivity?.showInstallmentResult(installmentAmount, paymentSchedule)
            } else {
                AATaggingBill.completePage(response!!.omniHeaderValueResponse?.returnMessage)
                billedActivity?.showInstallmentFailure(response.omniHeaderValueResponse?.returnMessage)
            }
        }
    }

    /**
     * Returns early if the fragment is no longer attached to an activity. The container is cleared
     * first, so a repeated delivery replaces the notes instead of duplicating them. Content is
     * added as an optional leading text, then one SymbolItem per note, then an optional trailing
     * text; for example, three notes with both texts empty give three SymbolItems. Non-success
     * codes are only logged.
     */
    private fun renderNotes(notesData: BilledNotesData?) {
        if (notesData != null) {
            if (activity == null) {
                return
            }

            if ("M0000" == notesData.omniHeaderValueResponse?.returnCode) {
                try {
                    val container = requireView()!!.findViewById<LinearLayout>(ViewIds.notesContainer)
                    container?.removeAllViews()

                    if (!android.text.TextUtils.isEmpty(notesData.body.conStart)) {
                        val conStart = TextView(billedActivity)
                        conStart.setText(notesData.body.conStart)
                        container?.addView(conStart)
                    }

                    if (notesData.body.noteList?.isNotEmpty() == true) {
                        for (i in 0 until notesData.body.noteList.size) {
                            val symbolItem = SymbolItem(billedActivity)
                            symbolItem.setTextContent(notesData.body.noteList.get(i).content)
                            container?.addView(symbolItem)
                        }
                    }

                    if (!android.text.TextUtils.isEmpty(notesData.body.conEnd)) {
                        val conEnd = TextView(billedActivity)
                        conEnd.setText(notesData.body.conEnd)
                        container?.addView(conEnd)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                Timber.tag(TAG).e("onResponse: getNotice fail: %s", notesData.omniHeaderValueResponse?.returnMessage)
            }
        }
    }

    /**
     * Adds four rows in a fixed order: amount, tenure, annual rate and monthly amount. Tenure is
     * the months value followed by a fixed suffix, and the rate gets "%", so an interestRate of
     * 5.5 shows as "5.5%". The two amounts go through FormatUtil.toDecimalFormat.
     */
    private fun showSummary() {
        if (paymentSchedule != null && paymentSchedule?.body != null) {
            val billedInstallmentAmount = FormatUtil.toDecimalFormat(billedActivity, installmentAmount, true)
            addTextRow(ShowTextData(getString(R.string.installment_billed_amount), billedInstallmentAmount))

            val tenure = "${paymentSchedule?.body?.months} 個月"
            addTextRow(ShowTextData(getString(R.string.installment_setting_tenure), tenure))

            val annualInterestRate = "${paymentSchedule?.body?.interestRate}%"
            addTextRow(ShowTextData(getString(R.string.installment_annual_interest_rate), annualInterestRate))

            val preMonthAmount = FormatUtil.toDecimalFormat(billedActivity, paymentSchedule?.body?.fixedAmount, true)
            addTextRow(ShowTextData(getString(R.string.installment_billed_pre_month_amount), preMonthAmount))
        }
    }

    /**
     * The click does not submit directly; it first goes through the one-time token step.
     */
    private fun setupConfirmButton() {
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            requestOneTimeToken()
        }

    }

    /**
     * Loading is shown here and dismissed as soon as the token response arrives. On "M0000",
     * submitInstallment shows loading again for the application itself. Any other code is tagged
     * on the verify page and handed to handleResponseError with the activity.
     */
    private fun requestOneTimeToken() {
        billedActivity?.showProgressLoading()
        billedActivity?.requestOneTimeToken(true, "ccd070401".uppercase(Locale.getDefault()), object : ResponseListener() {
            override fun onResponse(result: ResponseResult) {
                billedActivity?.dismissProgressLoading()
                if ("M0000" == result.returnCode) {
                    Timber.tag(TAG).e("oneTimeToken success ")
                    submitInstallment()
                } else {
                    AATaggingBill.verifyPage(result.getReturnMessage())
                    Timber.tag(TAG).e("oneTimeToken fail ")
                    ResponseListener.handleResponseError(result, billedActivity)
                }
            }
        }, true)
    }

    /**
     * Uses the fragment itself as lifecycle owner and is called from onCreate, so it runs once per
     * fragment instance rather than once per view. If currentViewModel is null, both registrations
     * are skipped.
     */
    private fun registerObservers() {
        currentViewModel?.getNotesData()?.observe(this, Observer { data: BilledNotesData -> renderNotes(data) })
        currentViewModel?.getApplyResult()?.observe(this, Observer { response: OmniHeaderGenericResponse -> handleSubmitResponse(response) })
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel() = BilledInstallmentViewModel::class.java

    /**
     * The fallback view model must exist before registerObservers runs, because observers are only
     * attached to a non-null currentViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentViewModel == null) {
            currentViewModel = BilledInstallmentViewModel(confirmRepo)
        }
        registerObservers()
    }

    /**
     * The layout is inflated without attaching it, leaving attachment to the container to the
     * fragment system.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater = inflater
        return inflater.inflate(R.layout.fragment_installment_result_confirm, container, false)
    }

    /**
     * readArguments has to run before showSummary and before any confirm click, since both depend
     * on the fields it fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setupConfirmButton()
        showSummary()
        fetchNotes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val TAG = BilledInstallmentConfirmFragment::class.java.simpleName

        /**
         * The keys written here must stay identical to those checked in readArguments; a null
         * schedule is stored as is and later disables the summary and the submit.
         */
        fun newInstance(installmentAmount: String?, maxSsbiAmount: String?, paymentSchedule: RetrievesStatementPaymentScheduleData?): BilledInstallmentConfirmFragment {
            val args = Bundle().apply {
                putString("installmentAmount", installmentAmount)
                putString("maxSSBIAmount", maxSsbiAmount)
                putParcelable("data", paymentSchedule)
            }
            return BilledInstallmentConfirmFragment().apply { arguments = args }
        }
    }
}
