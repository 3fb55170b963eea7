/*
 * Shows the user's electronic bills as a list and opens a tapped bill in `PDFReaderActivity`.
 * `onCreate` reads the notification tag, deep-link source and tid from the arguments and builds a
 * view model if none exists. `onCreateView` inflates the layout, starts the fetch through
 * `setupBinding`, then subscribes to the result with `observeBills`. Each result selects one of
 * three screens: a registration prompt when the user's statm flag is "N", an empty note when there
 * are no bills, or the list built by `showBillList` and filled through `updateAdapter`. A
 * non-empty notification tag switches the analytics calls to their deep-link variants.
 */
package app.view.bill

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.binding.FragmentElectronicBillBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.repo.bill.ElectronicBillRepo
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingStatementButton
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingStatement
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.UserInfoUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.bill.EBillApplicationActivity
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil
import ebill.viewmodel.ElectronicBillViewModel
import org.json.JSONException
import javax.inject.Inject

class ElectronicBillFragment : BaseFragment2<ElectronicBillViewModel>() {
    /**
     * Replaced by a new adapter each time `showBillList` runs; null until the first non-empty
     * result.
     */
    private var adapter: ElectronicBillAdapter? = null
    /**
     * Only set on row click, just before its fields are passed to `openPdf`.
     */
    private var selectedBill: ElectronicBillData.ElectronicBill? = null
    private val logTag = "ElectronicBillFragment"
    /**
     * An empty value picks the plain analytics calls; any other value picks the deep-link ones,
     * which also send `deepLinkFrom`.
     */
    private var notificationTag: String = ""
    private var deepLinkFrom: String = ""
    /**
     * Forwarded to `EBillApplicationActivity` as `EXTRA_TID_VALUE` when the register button is
     * tapped.
     */
    private var tid: String = ""
    /**
     * Starts as an empty list and is replaced only by a successful response, so a failed first
     * fetch leads to the empty screen.
     */
    private var billList: MutableList<ElectronicBillData.ElectronicBill>? = ArrayList()
    companion object Factory {
        fun newInstance(mNotificationTagParam: String, mDeepLinkFromParam: String, mtid: String): ElectronicBillFragment {
            return ElectronicBillFragment().apply {
                // The values go into the arguments, which onCreate reads, so a re-created fragment keeps them.
                arguments = Bundle(3).apply {
                    putString("notificationTag", mNotificationTagParam)
                    putString("deepLinkFrom", mDeepLinkFromParam)
                    putString("tid", mtid)
                }
            }
        }
    }
    /**
     * `onCreate` dereferences this with `!!` when no view model exists yet, so injection must have
     * filled it by then.
     */
    @Inject
    internal var repo: ElectronicBillRepo? = null

    private lateinit var binding: FragmentElectronicBillBinding

    /**
     * The bill's year, month and data travel as intent extras, with `pdfFrom` fixed to "dbs", the
     * same source tag passed to the analytics calls here.
     */
    private fun openPdf(year: String?, month: String?, data: String?) {
        val intent = Intent(activity, PDFReaderActivity::class.java).also {
            it.putExtra("bill_year", year)
            it.putExtra("bill_month", month)
            it.putExtra("bill_data", data)
            it.putExtra("pdfFrom", "dbs")
        }

        startActivity(intent)

    }

    private fun setupBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // `attachToRoot` is false because `onCreateView` returns the root and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_electronic_bill, container, false)
        // Hidden until the result observer decides, through `updateRegisterButton`, whether the
        // user must register.
        binding.registerButton.visibility = View.GONE
        // With no network, only an alert is shown; no loader appears and no fetch is started.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            (activity as BaseActivity).showAlertDialog(getString(R.string.msg_no_available_network), R.string.button_confirm, DialogInterface.OnClickListener{ dialog, which -> dialog.dismiss() }, true)
        } else {
            // The loader shown here is dismissed by the observer when a result arrives, or by
            // `onPause`; only a `JSONException` from starting the fetch is caught, and it is just
            // logged.
            try {
                (activity as BaseActivity).showProgressLoading()
                currentViewModel?.fetchBill()
            } catch (e: JSONException) {
                LogUtil.debug(logTag, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Invoked from `onCreateView` after `setupBinding` because it writes into `binding` and
     * observes with `viewLifecycleOwner`, which exists only once a view is being created.
     */
    private val observeBills = {
        currentViewModel?.getBillResult()?.observe(viewLifecycleOwner, Observer {
            // A result may arrive after the fragment has lost its activity, and the casts below
            // need one.
            if (activity == null) {
                return@Observer
            }
            (activity as BaseActivity).dismissProgressLoading()
            // "M0000" is the only return code treated as success; any other code leaves `billList`
            // as it was.
            if (it?.omniHeaderValueResponse?.returnCode != "M0000") {
                if (!ResponseListener.handleCommonErrorForHome(it?.omniHeaderValueResponse?.returnCode)) {
                    // Common errors are already handled by handleCommonErrorForHome.
                    AATaggingOthers.loginErrorPage(it?.omniHeaderValueResponse?.returnMessage)
                    ResponseListener.handleResponseError(it, activity as BaseActivity?)
                }
            } else {
                billList = it?.electronicBillResponse?.electronicBillList
            }
            // Checked whatever the response was, so a user whose flag is "N" always gets the
            // registration prompt and never the list.
            if (UserInfoUtil.getsUserInfoDetail() != null) {
                if (UserInfoUtil.getsUserInfoDetail()?.statmFlag == "N") {
                    binding.billContentLayout.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyMessageText.text =
                        context?.resources?.getString(R.string.electronic_bill_no_reg);
                    updateRegisterButton(true)
                    return@Observer
                }
            }
            // On the success path, billList is whatever the response carried; none counts as empty.
            if (billList.isNullOrEmpty()) {
                binding.billContentLayout.visibility = View.GONE
                binding.billListView.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
                binding.emptyMessageText.text = context?.resources?.getString(R.string.electronic_bill_no_trx_note);
                updateRegisterButton(false);
                // A non-empty notification tag means the screen was reached from a notification,
                // so the deep-link variant is logged with its source.
                if (!notificationTag.isEmpty()) {
                    AATaggingStatement.emptyEStatementDeeplink("dbs", deepLinkFrom);
                } else {
                    AATaggingStatement.emptyEStatement("dbs");
                }
            } else {
                binding.billContentLayout.visibility = View.VISIBLE
                binding.billListView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                updateRegisterButton(false);
                showBillList();
            }
        })
    }

    /**
     * Each call sets the click listener again, even when the button is being hidden; a tap logs
     * the event and opens `EBillApplicationActivity` with `tid`.
     */
    private val updateRegisterButton: (isVisible: Boolean) -> Unit = { isVisible: Boolean ->
        binding.registerButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.registerButton.setOnClickListener {
            AATaggingStatementButton.eStatementRegister()
            val intent = Intent()
            intent.setClass(requireActivity(), EBillApplicationActivity::class.java)
            intent.putExtra("EXTRA_TID_VALUE", tid)
            startActivity(intent)
        }
    }

    /**
     * `notifyDataSetChanged` after `setBills` makes the ListView re-read the count and redraw its
     * rows.
     */
    private val updateAdapter: (electronicBillDatas: List<ElectronicBillData.ElectronicBill>) -> Unit =
            {
                adapter?.setBills(it)
                adapter?.notifyDataSetChanged()
            }

    /**
     * Reached only when `billList` is non-empty, which is what the `!!` uses below rely on.
     */
    private fun showBillList() {
        if (!notificationTag.isEmpty()) {
            AATaggingStatement.haveEStatementToDownlaodDeeplink("dbs", deepLinkFrom)
        } else {
            AATaggingStatement.haveEStatementToDownlaod("dbs")
        }
        adapter = ElectronicBillAdapter(requireActivity())
        binding.billListView.adapter = adapter
        binding.billListView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    selectedBill = billList!![position]
                    openPdf(
                            selectedBill?.billYear,
                            selectedBill?.billMonth,
                            selectedBill?.data
                    )
        }
        updateAdapter(billList!!)
    }

    /**
     * `onCreate` overwrites this and the other two fields from the arguments whenever arguments
     * exist.
     */
    fun setDeepLinkFrom(deepLinkFrom: String) {
        this.deepLinkFrom = deepLinkFrom
    }

    fun setNotificationTag(notificationTag: String) {
        this.notificationTag = notificationTag
    }

    fun setTid(tid: String) {
        this.tid = tid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to empty strings, so the three fields are never null.
        arguments?.run {
            setNotificationTag(getString("notificationTag", ""))
            setDeepLinkFrom(getString("deepLinkFrom", ""))
            setTid(getString("tid", ""))
        }
        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)
        // A view model already present is kept; otherwise one is built directly from the injected
        // `repo`.
        if (currentViewModel == null) {
            currentViewModel = ElectronicBillViewModel(repo!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        setupBinding(inflater, container);
        observeBills();
        return binding.root
    }

    /**
     * The view model is cleared here rather than in `onDestroyView`, so it outlives a re-created
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (currentViewModel != null) {
            currentViewModel?.onCleared()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps the loader from staying on screen after the fragment stops being visible while a fetch
     * is pending.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null) {
            (activity as BaseActivity).dismissProgressLoading()
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Tells the base fragment which view model class to use for `currentViewModel`.
     */
    override fun getViewModel(): Class<ElectronicBillViewModel> {
        return ElectronicBillViewModel::class.java
    }

}
