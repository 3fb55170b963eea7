/*
 * Shows a card holder's unbilled transactions that can be split into installments, grouped by
 * card, lets the user pick some of them and hands the picked set to an OnEventListener.
 * onCreateView reads the arguments, inflates the binding, starts observing the view model and then
 * calls initViews, which fetches two system settings and triggers loadData. The view model's
 * result reaches handleResponse, which selects every transaction, builds one filter entry per card
 * and shows the first card. Row taps, the select-all text and the card filter all change
 * isSelected flags and end in updateSelectionSummary, and the next button checks the totals before
 * calling onConfirm.
 */
package app.installment.unbilled

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.di.AppComponent
import app.binding.UnbilledListBinding
import app.viewmodel.UnbilledInstallmentViewModel2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.element.installmentFilterItemData
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.AccountTransaction
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.EligibleTransactions
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.UnbilledInstallmentListData
import com.lorsatix.cardplus.tw.data.repo.installment.unbilled.UnbilledInstallmentListRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.installment.AATaggingUnbilled
import com.lorsatix.cardplus.tw.services.AATagging.page.personalService.AATaggingPersonalSetting
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.LogUtil
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.uiutils.NetworkUtil

class UnbilledInstallmentFragment : BaseFragment2<UnbilledInstallmentViewModel2>() {
    /**
     * Card groups from the last successful response. Being lateinit, any handler that reads it
     * before handleResponse assigns it throws.
     */
    lateinit var list: ArrayList<EligibleTransactions>
    /**
     * Position of the displayed card. It indexes both list and mFilterItemDatas, which line up
     * because buildFilterItems adds one entry per group in the same order.
     */
    private var mEligibleTransactionsIndex = 0
    /**
     * Recomputed by updateSelectionSummary for the displayed card only; fractional amounts are
     * truncated per transaction.
     */
    private var selectedAmount = 0
    private var selectedCount = 0
    /**
     * Compared with selectedCount, not with an amount, in isWithinLimit. It is null until the
     * setting callback runs and becomes "" when the setting is empty.
     */
    private var maxInstallmentAmount: String? = null
    /**
     * The value the select-all text writes into every transaction of the current card. True means
     * the next tap selects all, false means it clears all.
     */
    private var selectAll = false
    /**
     * Minimum selected total, assigned from a system-setting callback; the confirm listener
     * ignores taps until it is set.
     */
    private lateinit var limitAmount: String
    private var selectedTransactions: ArrayList<AccountTransaction>? = null
    private var layoutInflater: LayoutInflater? = null
    private var filterView: View? = null
    private var mFilterItemDatas: ArrayList<installmentFilterItemData>? = null
    private var repository: UnbilledInstallmentListRepo? = null
    private var tid = ""
    private var cid = ""
    lateinit var onEventListener: OnEventListener
    /**
     * Runs two checks in order, first the minimum total and then the maximum count, and shows an
     * alert for the first one that fails.
     */
    private val confirmClickListener = View.OnClickListener {
        // The total must reach the minimum amount and the count must not exceed the maximum
        if (!::limitAmount.isInitialized) return@OnClickListener
        // With limitAmount "1000", a total of 800 shows the amount alert, while 1800 goes on to
        // the count check.
        if (selectedAmount >= Integer.valueOf(limitAmount)) {
            if (isWithinLimit) {
                // Rebuilt on every tap from the isSelected flags of the displayed card only;
                // selections left on other cards are not included.
                selectedTransactions = ArrayList()
                val accountTransactions = list[mEligibleTransactionsIndex].accountTransactionList
                if (accountTransactions != null) {
                    for (transaction in accountTransactions) {
                        if (transaction != null && transaction.isSelected) {
                            selectedTransactions?.add(transaction)
                        }
                    }
                }

                // The amount is passed as the string of the truncated integer total, e.g. "1800".
                onEventListener.onConfirm(selectedTransactions, selectedAmount.toString())

            } else {
                val alertStr = String.format(
                    getString(R.string.count_should_not_greater_than_limit), maxInstallmentAmount
                )
                var baseActivity: ActivityBase? = null
                // The count alert appears only when the host is UnbilledInstallmentActivity; with
                // any other host nothing is shown.
                if (activity is UnbilledInstallmentActivity) {
                    baseActivity = activity as UnbilledInstallmentActivity?
                }
                baseActivity?.showAlertDialog(
                    alertStr, R.string.button_ok, { dialog: DialogInterface, _ ->
                        dialog.dismiss()
                    }, true
                )
            }
        } else {
            val fragment = this@UnbilledInstallmentFragment
            val amountStr =
                FormatUtil.toConsumptionDecimalFormat(fragment.activity, limitAmount)
            val alertStr = String.format(
                getString(R.string.amount_should_greater_than_limit), amountStr
            )
            var baseActivity: ActivityBase? = null
            if (context is ActivityBase) {
                baseActivity = context as ActivityBase?
            }
            baseActivity?.showAlertDialog(
                alertStr, R.string.button_ok, { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }, true
            )
        }
    }

    /**
     * A null maximum compares against 0, so any selection fails. An empty or non-numeric value
     * throws in toInt and yields false. With "5", a count of 3 passes.
     */
    private val isWithinLimit: Boolean
        get() = try {
            selectedCount <= if (maxInstallmentAmount != null) maxInstallmentAmount!!.toInt() else 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /**
     * Needs binding and the adapter to exist already, which onCreateView ensures by creating them
     * before calling this.
     */
    private fun initViews(binding: UnbilledListBinding, inflater: LayoutInflater?) {
        binding.unbilledList.adapter = unbilledInstallmentAdapter
        binding.unbilledList.onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                val transaction =
                    list[mEligibleTransactionsIndex].accountTransactionList?.get(position)
                // Flips the tapped row and recomputes totals, so a second tap on the same row
                // undoes the first.
                transaction?.isSelected = !transaction!!.isSelected
                unbilledInstallmentAdapter.notifyDataSetChanged()
                updateSelectionSummary()
            }
        binding.nextButton.setOnClickListener(confirmClickListener)
        // Stays disabled until updateSelectionSummary finds at least one selected transaction.
        binding.nextButton.isEnabled = false
        binding.amountText.text = FormatUtil.toConsumptionDecimalFormat(
            activity, "0"
        )
        binding.countText.text = String.format(
            getString(R.string.already_choose_count), 0, "0"
        )
        layoutInflater = inflater
        // Inflated without a parent; setupFilterList later attaches it to filterLayout.
        filterView = inflater?.inflate(R.layout.element_filter, null)
        SystemSettingUtil.getSystemSettingValue(
            activity, SystemSettingUtil.SystemSettingType.TRANS_INSTALLMENT_LOWAMOUNT.code,
            object : SystemSettingUtil.OnSystemSettingUtilListener {
                override fun OnReturn(paraValue: String) {
                    // An empty setting falls back to "1000"; on failure limitAmount stays unset,
                    // so confirm does nothing.
                    limitAmount =
                        if (TextUtils.isEmpty(paraValue)) "1000" else paraValue
                }

                override fun OnFail() {}
            }
        )
        SystemSettingUtil.getSystemSettingValue(
            activity, SystemSettingUtil.SystemSettingType.MAX_INSTALLMENT_AMOUNT.code,
            object : SystemSettingUtil.OnSystemSettingUtilListener {
                override fun OnReturn(paraValue: String) {
                    LogUtil.debug("MAX_INSTALLMENT_AMOUNT", paraValue)
                    // An empty setting is stored as "", which hides the count update in
                    // updateSelectionSummary and makes isWithinLimit false.
                    maxInstallmentAmount =
                        if (TextUtils.isEmpty(paraValue)) "" else paraValue
                }

                override fun OnFail() {}
            }
        )
        loadData()
    }

    /**
     * Without a network it shows an alert and requests nothing. Otherwise it asks the view model
     * to load and shows a progress indicator, which handleResponse dismisses.
     */
    private fun loadData() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            var baseActivity: ActivityBase? = null
            if (activity is ActivityBase) {
                baseActivity = activity as ActivityBase?
            }
            baseActivity?.showAlertDialog(
                getString(R.string.msg_no_available_network),
                R.string.button_confirm,
                { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                }, true
            )
        } else {
            // The result comes back through the LiveData observed in registerViewModel.
            currentViewModel?.loadData()
            var baseActivity: ActivityBase? = null
            if (activity is ActivityBase) {
                baseActivity = activity as ActivityBase?
            }
            baseActivity?.showProgressLoading()
        }
    }

    /**
     * Makes one filter entry per card group, labelled with the brand plus the account number
     * passed through toHideCardNumberShortString, and marks only index 0 as selected to match the
     * first card shown.
     */
    private fun buildFilterItems(transactions: ArrayList<EligibleTransactions>) {
        mFilterItemDatas = ArrayList()
        var i = 0
        val size = transactions.size
        while (i < size) {
            val transaction = transactions[i]
            val isSelect = i == 0
            val filterValue =
                transaction.ccBrand + " " + FormatUtil.toHideCardNumberShortString(transaction.accountNO)
            mFilterItemDatas?.add(
                installmentFilterItemData(
                    filterValue, transaction.accountSum, isSelect
                )
            )
            i++
        }
        refreshFilterView()
    }

    /**
     * Copies TID_VALUE and EXTRA_CID_VALUE into tid and cid, turning null into "".
     */
    private fun readArguments() {
        if (arguments != null) {
            if (arguments!!.containsKey("TID_VALUE")) tid =
                if (arguments!!.getString("TID_VALUE") == null
                ) ""
                else (arguments!!.getString("TID_VALUE") ?: "") ?: ""
            if (arguments!!.containsKey("EXTRA_CID_VALUE")) cid = arguments!!
                .getString(
                    "EXTRA_CID_VALUE"
                )
                ?: ""
            // The keys are removed after reading, so a later onCreateView keeps the values already
            // held in tid and cid.
            arguments!!.remove("TID_VALUE")
            arguments!!.remove("EXTRA_CID_VALUE")
        }
    }

    /**
     * Only the return code "M0000" takes the success branch. Every other code, or a null result,
     * shows the empty header and goes to the shared error handlers.
     */
    private fun handleResponse(result: UnbilledInstallmentListData?) {
        if (activity == null) return
        val headerGeneral0200 = result as OmniHeaderGenericResponse?

        if (headerGeneral0200?.omniHeaderValueResponse?.returnCode == "M0000") {
            if (activity == null) return
            list = result?.body?.eligibleTransactionsList as ArrayList<EligibleTransactions>
            if (list.size > 0) {
                for (transactions in list) {
                    val tList = transactions.accountTransactionList
                    if (tList != null) {
                        for (transaction in tList) {
                            if (transaction == null) continue
                            // Every transaction starts selected, so the first display shows the
                            // full totals and the select-all text reads as remove-all.
                            transaction.isSelected = true
                        }
                    }
                }
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrowdown, 0)
                // Resets to the first card so that the index, the title and the filter's first
                // selected entry agree.
                mEligibleTransactionsIndex = 0
                binding.titleText.text = list[0].ccBrand
                buildFilterItems(list)
                setDisplayList(list[mEligibleTransactionsIndex].accountTransactionList as ArrayList<AccountTransaction>)
            } else {
                // A successful but empty response shows the header text and hides the select-all
                // text.
                binding.listHeaderText.visibility = View.VISIBLE
                binding.cancelText.isSelected = false
                binding.cancelText.visibility = View.INVISIBLE
            }
            (activity as ActivityBase?)?.dismissProgressLoading()
        } else {
            binding.listHeaderText.visibility = View.VISIBLE
            binding.cancelText.isSelected = false
            binding.cancelText.visibility = View.INVISIBLE
            // When the common installment handler does not take the error, a tagging event is sent
            // with the return message, progress is dismissed and the generic error handler runs.
            if (!ResponseListener.handleCommonErrorForBSBIInstallment(
                    result, activity as ActivityBase?
                )
            ) {
                AATaggingPersonalSetting.personalSettingErrorEvent(
                    "change_password",
                    (result as OmniHeaderGenericResponse?)?.omniHeaderValueResponse
                        ?.returnMessage
                )
                if (activity is ActivityBase) {
                    (activity as ActivityBase?)!!.dismissProgressLoading()
                }
                ResponseListener.handleResponseError(
                    result, activity as ActivityBase?
                )
            }
        }
    }

    /**
     * Example: selected amounts "1500.9" and "300" give 1500 + 300 = 1800 and a count of 2, while
     * a missing or non-numeric amount adds 0 but still counts.
     */
    private fun updateSelectionSummary() {
        val transactions = list[mEligibleTransactionsIndex].accountTransactionList
        selectedAmount = 0
        selectedCount = 0
        if (transactions != null && !transactions.isEmpty()) {
            for (transaction in transactions) {
                if (transaction != null && transaction.isSelected) {
                    selectedAmount += transaction.transactionAmount?.toDoubleOrNull()?.toInt() ?: 0
                    selectedCount++
                }
            }
        }

        binding.amountText.text = FormatUtil.toConsumptionDecimalFormat(
            activity, selectedAmount.toString()
        )
        // With an empty maximum the count text keeps its previous value.
        if (!TextUtils.isEmpty(maxInstallmentAmount)) {
            binding.countText.text = String.format(
                getString(R.string.already_choose_count), selectedCount, maxInstallmentAmount
            )
        }

        isEnableNextButton()
        // With 3 of 3 selected, the text offers remove-all and selectAll becomes false; with 2 of
        // 3 it offers select-all and selectAll becomes true.
        if (transactions != null && selectedCount == transactions.size) {
            binding.cancelText.text = getString(R.string.remove_all)
            selectAll = false
        } else {
            binding.cancelText.text = getString(R.string.select_all)
            selectAll = true
        }
    }

    /**
     * Rebuilds the filter overlay from mFilterItemDatas and hides the title when there are no
     * cards to choose from.
     */
    private fun refreshFilterView() {
        binding.filterLayout.removeAllViews()
        // Any touch on the overlay closes it and clears the title's selected state.
        binding.filterLayout.setOnTouchListener { _, _ ->
            binding.filterLayout.visibility = View.GONE
            binding.titleText.isSelected = false
            true
        }
        setupFilterList(binding.filterLayout)
        if (mFilterItemDatas == null || mFilterItemDatas!!.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches filterView to the overlay; filterView must already be inflated, because the cast
     * fails on null.
     */
    private fun setupFilterList(view: RelativeLayout?) {
        val listView = filterView?.findViewById<View>(R.id.list_filters) as ListView
        val installmentFilterAdapter = InstallmentFilterAdapter(context)
        listView.adapter = installmentFilterAdapter
        listView.onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                mFilterItemDatas!![mEligibleTransactionsIndex].isSelect = false
                mEligibleTransactionsIndex = position
                mFilterItemDatas!![mEligibleTransactionsIndex].isSelect = true
                binding.titleText.text = list[mEligibleTransactionsIndex].ccBrand
                installmentFilterAdapter.notifyDataSetChanged()
                binding.filterLayout.visibility = View.GONE
                binding.titleText.isSelected = false
                // Switching cards keeps each card's flags, since they live on the transaction
                // objects, so returning to a card restores its earlier choices.
                setDisplayList(list[mEligibleTransactionsIndex].accountTransactionList)
            }
        installmentFilterAdapter.setItems(mFilterItemDatas)
        installmentFilterAdapter.notifyDataSetChanged()
        view?.addView(filterView)
        // The overlay starts hidden; a tap on titleText shows it.
        view?.visibility = View.GONE
    }

    fun isEnableNextButton() {
        binding.nextButton.isEnabled = selectedCount > 0
    }

    fun setListener(listener: OnEventListener) {
        onEventListener = listener
    }

    /**
     * Exposed to Java as setList1. It shows the given transactions and recomputes totals, so the
     * summary always follows the displayed list.
     */
    @JvmName("setList1")
    fun setDisplayList(displayList: List<AccountTransaction>?) {
        binding.listHeaderText.visibility = View.GONE
        unbilledInstallmentAdapter.setData(displayList)
        unbilledInstallmentAdapter.notifyDataSetChanged()
        updateSelectionSummary()
    }

    /**
     * Creates the view model directly only when the base class has not supplied one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentViewModel == null) {
            currentViewModel = UnbilledInstallmentViewModel2(repository)
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, icicle: Bundle?
    ): View {
        // Arguments are read first, so the delayed tagging call below already sees tid and cid.
        readArguments()
        val mainLooper = Looper.getMainLooper()
        // Sends the tagging event once, 3000 ms after the view is created, on the main thread.
        Handler(mainLooper).postDelayed({
            AATaggingUnbilled.selectCardAndItemTpPlay(
                "bulk", null, tid, cid
            )
        }, 3000)
        // binding and the adapter are created before registerViewModel and initViews, both of
        // which use them.
        binding = UnbilledListBinding.inflate(inflater, container, false)
        unbilledInstallmentAdapter = UnbilledInstallmentAdapter(
            activity as ActivityBase)
        // Hides the activity's toolbar because the fragment's own toolbar takes its place.
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.visibility = View.GONE
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.titleText.setOnClickListener {
            binding.titleText.isSelected = true
            binding.filterLayout.visibility = View.VISIBLE
        }
        binding.cancelText.text = getString(R.string.remove_all)
        binding.cancelText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRedPrimary))
        // Applies selectAll to every transaction of the current card; updateSelectionSummary then
        // flips selectAll for the next tap.
        binding.cancelText.setOnClickListener {
            val transactions = list[mEligibleTransactionsIndex].accountTransactionList
            if (transactions != null) {
                for (transaction in transactions) {
                    transaction?.isSelected = selectAll
                }
            }
            unbilledInstallmentAdapter.notifyDataSetChanged()
            updateSelectionSummary()
        }
        // Observation starts before initViews calls loadData.
        registerViewModel()
        initViews(binding, inflater)
        return binding.root
    }

    fun registerViewModel() {
        // Bound to the view lifecycle, so results arriving after the view is destroyed are not
        // delivered; null results are skipped.
        currentViewModel?.data?.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                handleResponse(result)
            }
        }
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<UnbilledInstallmentViewModel2> {
        return UnbilledInstallmentViewModel2::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Null ids are stored as given; readArguments turns them into "".
         */
        fun newInstance(tid: String?, cid: String?): UnbilledInstallmentFragment {
            val args = Bundle()
            val fragment = UnbilledInstallmentFragment()
            args.putString("TID_VALUE", tid)
            args.putString("EXTRA_CID_VALUE", cid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every method that touches the views depends on that having run.
     */
    lateinit var binding: UnbilledListBinding
    private lateinit var unbilledInstallmentAdapter: UnbilledInstallmentAdapter

}
