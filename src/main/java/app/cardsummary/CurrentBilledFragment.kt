/*
 * Shows the latest statement's dates and amounts once the payment view model's bill overview
 * answers, and opens the reward screens from two tapped views. onViewCreated observes
 * getBillOverviewDataOpen for the life of the view, then asks fetchBillOverview for the data. A
 * successful answer becomes a BillOverview, is stored in OmniApplication.sBillOverview and is
 * drawn by showOverview. A failed answer puts the server's message where the statement date would
 * be. The reward points view hands a bundle of session values to RewardsManager, and the history
 * view starts RewardPointHistoryActivity directly.
 */
package app.cardsummary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import app.res.ids.RewardsManager
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.view.home.MainActivity
import launch.LaunchTarget
import payment.viewmodel.PaymentViewModel
import rewardhistory.RewardPointHistoryActivity

/**
 * The card summary's current-billed tab: the latest statement's dates and amounts due, and the
 * ways to the reward points (the rewards module's landing) and to the bill's reward point history.
 */
class CurrentBilledFragment : BaseFragment2<PaymentViewModel>() {

    override fun getViewModel(): Class<PaymentViewModel> = PaymentViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_current_billed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to this view, so a view made again
        // gets a fresh observer and the old one stops. Both view-model calls go through
        // currentViewModel with ?., so with no view model nothing is observed or fetched.
        currentViewModel?.getBillOverviewDataOpen()?.observe(viewLifecycleOwner) { response ->
            if (response?.omniHeaderValueResponse?.returnCode == "M0000") {
                // Only a returnCode of M0000 is read as an answer with data; the converted
                // overview is kept app-wide before it is drawn.
                OmniApplication.sBillOverview = BillOverview().fromBillOverviewData(response.data)
                showOverview(view, OmniApplication.sBillOverview)
            } else if (response != null) {
                // Any other non-null answer shows its returnMessage in the statement-date field,
                // and the other fields keep their layout text; a null answer changes nothing.
                view.findViewById<TextView>(R.id.billedStatementDate).text = response.omniHeaderValueResponse?.returnMessage
            }
        }
        currentViewModel?.fetchBillOverview()
        view.findViewById<View>(R.id.billedRewardPoints).setOnClickListener { openRewards() }
        view.findViewById<View>(R.id.billedRewardHistory).setOnClickListener {
            startActivity(Intent(requireContext(), RewardPointHistoryActivity::class.java))
        }
    }

    /**
     * Opens the rewards module in the app's session; the redemption the customer picks there comes
     * back to MainActivity (REQUEST_REWARDS).
     */
    private fun openRewards() {
        val context = requireContext()
        // The rewards module gets the current session id, the server base URLs, the installed
        // app's versionName and the clock offset OmniApplication.sTimeDiff, with screenshots left
        // allowed.
        val launch = Bundle().apply {
            putString("sessionID", HttpUtilBase.sessionID)
            putString("authorization", HttpUtilBase.sessionID)
            putString("officialServerUrl", HttpUtilBase.getBaseUrl(context))
            putString("pwebServerUrl", OmniApplication.PWEB_BASE_URL)
            putString("appVersion", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            putString("txToken", "")
            putLong("sTimeDiff", OmniApplication.sTimeDiff)
            putBoolean("screenshot_disabled", false)
        }
        // With no login data the target's user code is an empty string, and the module is launched
        // in ACTIVITY mode.
        RewardsManager.getInstance().initialize(requireActivity(), launch, LaunchTarget(OmniApplication.sLoginData?.userCode ?: "",
            LaunchTarget.LaunchMode.ACTIVITY, MainActivity.REQUEST_REWARDS))
    }

    private fun showOverview(view: View, overview: BillOverview) {
        // Dates pass through FormatUtil.toDateFormatted into their format strings; the amount due
        // and minimum payment pass through toDecimalFormat with its flag true.
        view.findViewById<TextView>(R.id.billedStatementDate).text = getString(R.string.billed_statement_date, FormatUtil.toDateFormatted(overview.stmtDate))
        view.findViewById<TextView>(R.id.billedDueDate).text = getString(R.string.billed_due_date, FormatUtil.toDateFormatted(overview.dueDate))
        view.findViewById<TextView>(R.id.billedAmountDue).text = FormatUtil.toDecimalFormat(context, overview.amtCurrDue, true)
        view.findViewById<TextView>(R.id.billedMinimumPayment).text = FormatUtil.toDecimalFormat(context, overview.amtMinPayment, true)
    }
}
