/*
 * Drives the card summary e-statement screen: once the view exists it asks the view model to load
 * the e-statement, then reacts to three observed LiveData streams (electronic bills, statement
 * dates, bill details) by switching layouts. A successful statement-date reply keeps at most two
 * dates and requests bill details for the first. The first successful bill-details reply fills the
 * current-month list and requests the second date, whose reply fills the previous-month list. The
 * flags cardListLoaded and previousListLoaded decide which list each reply goes to. Analytics tags
 * are built from the current view-model values and the selected tab.
 */
package app.cardsummary

import app.ui.adapter.BillPaymentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import app.view.bill.ElectronicBillAdapter
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.BillDetailsResponse
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData
import com.lorsatix.cardplus.tw.data.model.bill.UserHistoricalStatementDateData
import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase
import com.lorsatix.cardplus.tw.services.AATagging.button.AATaggingCardSummaryEStatementPageButton
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingCardSummaryPage
import com.lorsatix.cardplus.tw.view.bill.EBillApplicationActivity
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import app.binding.FragmentCardSummaryEStatementBinding
import app.di.AppComponent
import app.styleables.ViewIds
import ebill.viewmodel.EStatementViewModel

class CardSummaryEStatementFragment : BaseFragment2<EStatementViewModel>() {
    private lateinit var binding: FragmentCardSummaryEStatementBinding
    /**
     * Null until setupBillAdapter runs from showEStatementList; before that, updateBillAdapter
     * does nothing.
     */
    private var billAdapter: ElectronicBillAdapter? = null
    /**
     * Set on each bill row click and read straight away to fill the PDF reader extras.
     */
    private var selectedBill: ElectronicBillData.ElectronicBill? = null
    /**
     * Assigned only in handleStatementDateResponse on a successful reply with at least one date.
     * handleBillDetailsResponse reads it on its first successful reply, so that reply must follow
     * a statement-date reply that set it.
     */
    private lateinit var statementDateList: List<UserHistoricalStatementDateData.StatementDate>
    /**
     * Once true, the next bill-details reply is routed to the previous-month list instead of the
     * current-month list.
     */
    private var cardListLoaded = false
    /**
     * Once both flags are true, further successful bill-details replies change nothing.
     */
    private var previousListLoaded = false

    override fun getViewModel(): Class<EStatementViewModel>? {
        return EStatementViewModel::class.java
    }

    // Tags
    private fun getStatementPeriodTag(): String {
        // Any state other than the current tab being selected, including before either tab has
        // been selected, yields ":last_month".
        return if (binding.tabCurrentMonth.isSelected()) ":current_month" else ":last_month"
    }

    private fun getPageTag(): String {
        // Checked first, so ":register" wins over the list state. With no data yet, or a null
        // list, the result is ":filled"; ":empty" needs a list that is non-null and has no items.
        val statmFlag = currentViewModel?.electronicBillData()?.value?.electronicBillResponse?.statmFlag
        if ("N" == statmFlag) {
            return ":register"
        }
        val list = currentViewModel?.electronicBillData()?.value?.electronicBillResponse?.electronicBillList
        return if (list != null && list.isEmpty()) ":empty" else ":filled"
    }

    // Screen States

    private fun showEmptyStatementView() {
        // Every end state calls this to remove the loading layout and reveal the e-statement
        // layout.
        binding.layoutLoading.setVisibility(View.GONE)
        binding.layoutEStatement.setVisibility(View.VISIBLE)
    }

    private fun showCurrentMonth() {
        binding.rvCurrentMonth.setVisibility(View.VISIBLE)
        binding.rvPreviousMonth.setVisibility(View.GONE)
        binding.tabCurrentMonth.setSelected(true)
        binding.tabPreviousMonth.setSelected(false)
        // Runs after the tab selection changes, so the period tag reads ":current_month".
        trackPage()
    }

    /**
     * Shown when the bill reply is successful, the user is not flagged "N", and the list is not
     * empty; a null list also ends here and gives an adapter with no rows.
     */
    private fun showEStatementList() {
        binding.layoutTransaction.setVisibility(View.GONE)
        binding.layoutEStatementList.setVisibility(View.VISIBLE)
        setupBillAdapter()
        showEmptyStatementView()
        // Uses fixed tags instead of getPageTag and getStatementPeriodTag.
        AATaggingCardSummaryPage.tagPageEStatementCardSummary(":filled", ":na")
    }

    private fun showPreviousMonth() {
        binding.rvCurrentMonth.setVisibility(View.GONE)
        binding.rvPreviousMonth.setVisibility(View.VISIBLE)
        binding.tabCurrentMonth.setSelected(false)
        binding.tabPreviousMonth.setSelected(true)
        // Runs after the selection changes, so the period tag reads ":last_month".
        trackPage()
    }

    private fun showStatementContent() {
        binding.layoutTransaction.setVisibility(View.VISIBLE)
        binding.layoutEStatementList.setVisibility(View.GONE)
        // Always resets to the current-month tab, which also sends a page tag.
        showCurrentMonth()
        showEmptyStatementView()
    }

    // Utils
    private fun openPdfReader(billYear: String?, billMonth: String?, billData: String?) {
        val intent = Intent(getActivity(), PDFReaderActivity::class.java)
        intent.putExtra("bill_year", billYear)
        intent.putExtra("bill_month", billMonth)
        intent.putExtra("bill_data", billData)
        intent.putExtra("pdfFrom", "dbs")
        intent.putExtra("entry_point", "CardSummary")
        // Computed when the reader is opened, so it reflects the bill data held at that moment.
        intent.putExtra("CARD_SUMMARY_PAGE_TAG", this.getPageTag())
        startActivity(intent)
    }

    // Click Listeners

    private fun bindClickListeners() {
        // The enroll button is looked up inside the enroll layout nested in layoutEStatement,
        // using ids from ViewIds.
        binding.layoutEStatement.findViewById<ConstraintLayout>(ViewIds.enrollLayoutId)
            .findViewById<AppCompatButton>(ViewIds.enrollButtonId).setOnClickListener(View.OnClickListener
            { v: View? -> onEnrollClick(v) })
        binding.tabCurrentMonth.setOnClickListener(View.OnClickListener { v: View? -> onCurrentMonthClick(v) })
        binding.tabPreviousMonth.setOnClickListener(View.OnClickListener { v: View? -> onPreviousMonthClick(v) })
    }

    private fun onEnrollClick(view: View?) {
        // The event is tagged before the enrollment screen is launched, while the page and period
        // tags still describe this screen.
        AATaggingCardSummaryEStatementPageButton.tagPageEStatementButtonEvent(
            getPageTag(),
            getStatementPeriodTag(),
            "btneStatementEnrollment"
        )
        val intent = Intent()
        intent.setClass(this.requireActivity(), EBillApplicationActivity::class.java)
        startActivity(intent)
    }

    private fun onCurrentMonthClick(v: View?) {
        showCurrentMonth()
    }

    private fun onPreviousMonthClick(v: View?) {
        showPreviousMonth()
    }

    // Bind Model

    private fun bindCardList() {
        // Set before the list is checked, so a reply with a null card list still counts as the
        // current month. The next reply then goes to the previous month.
        cardListLoaded = true
        val cardList = currentViewModel?.billDetailsData()?.value?.body?.cardList
        if (cardList != null) {
            binding.rvCurrentMonth.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
            // The list is copied into a new ArrayList before it is handed to the adapter.
            binding.rvCurrentMonth.setAdapter(BillPaymentAdapter(ArrayList(cardList)))
        } else {
            showEmptyCardList()
        }
    }

    private fun showEmptyCardList() {
        binding.rvCurrentMonth.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
        binding.rvCurrentMonth.setAdapter(BillPaymentAdapter(ArrayList(emptyList())))
    }

    private fun observeViewModel() {
        // All three observers use the view lifecycle owner and are registered in onCreateView,
        // which runs before loadEStatement is called from onViewCreated.
        currentViewModel?.electronicBillData()?.observe(getViewLifecycleOwner()) { electronicBillData: ElectronicBillData? ->
            this.onElectronicBillChanged(
                electronicBillData
            )
        }
        currentViewModel?.statementDateData()?.observe(getViewLifecycleOwner()) { userHistoricalStatementDateData: UserHistoricalStatementDateData? ->
            this.onStatementDateChanged(
                userHistoricalStatementDateData
            )
        }
        currentViewModel?.billDetailsData()?.observe(getViewLifecycleOwner()) { billDetailsResponse: BillDetailsResponse? ->
            this.onBillDetailsChanged(
                billDetailsResponse
            )
        }
    }

    private fun onElectronicBillChanged(data: ElectronicBillData?) {
        this.handleElectronicBillResponse(data)
    }

    private fun onStatementDateChanged(data: UserHistoricalStatementDateData?) {
        this.handleStatementDateResponse(data)
    }

    private fun onBillDetailsChanged(data: BillDetailsResponse?) {
        this.handleBillDetailsResponse(data)
    }

    private fun bindPreviousMonthList() {
        previousListLoaded = true
        // By now billDetailsData holds the second reply, the one requested for the previous
        // statement date.
        val cardList = currentViewModel?.billDetailsData()?.value?.body?.cardList
        if (cardList != null) {
            binding.rvPreviousMonth.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
            // The second adapter argument is the no_previous_month_transaction string; the
            // current-month adapters are built without it.
            binding.rvPreviousMonth.setAdapter(
                BillPaymentAdapter(
                    ArrayList(cardList), getString(
                        R.string.no_previous_month_transaction
                    )
                )
            )
        } else {
            showEmptyPreviousList()
        }
    }

    private fun showEmptyPreviousList() {
        binding.rvPreviousMonth.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
        binding.rvPreviousMonth.setAdapter(
            BillPaymentAdapter(
                ArrayList(emptyList()), getString(
                    R.string.no_previous_month_transaction
                )
            )
        )
    }

    // Handle Responses
    private fun handleElectronicBillResponse(electronicBillData: ElectronicBillData?) {
        // A null value is ignored. With "M0000", the enroll layout is shown for statmFlag "N", the
        // registered layout for an empty list, and the bill list otherwise. Only the first two
        // cases submit AATaggingBase.aaSN.
        if (electronicBillData != null) {
            if ("M0000" == electronicBillData.omniHeaderValueResponse?.returnCode) {
                if ("N" == electronicBillData.electronicBillResponse?.statmFlag) {
                    binding.layoutEStatement.findViewById<ConstraintLayout>(ViewIds.enrollLayoutId)
                        .setVisibility(View.VISIBLE)
                    binding.layoutEStatement.findViewById<ConstraintLayout>(ViewIds.registeredLayoutId)
                        .setVisibility(View.GONE)
                    currentViewModel?.submitAaSN(AATaggingBase.aaSN)
                } else {
                    val list =
                        electronicBillData.electronicBillResponse?.electronicBillList
                    if (list != null && list.isEmpty()) {
                        binding.layoutEStatement.findViewById<ConstraintLayout>(ViewIds.enrollLayoutId)
                            .setVisibility(View.GONE)
                        binding.layoutEStatement.findViewById<ConstraintLayout>(ViewIds.registeredLayoutId)
                            .setVisibility(View.VISIBLE)
                        currentViewModel?.submitAaSN(AATaggingBase.aaSN)
                    } else {
                        showEStatementList()
                    }
                }
            } else {
                // The return code is read again from the LiveData value rather than the parameter,
                // and an empty string is stored when it is null.
                currentViewModel?.errorCode()?.set(
                    currentViewModel?.electronicBillData()?.value?.omniHeaderValueResponse
                        ?.returnCode ?: ""
                )
                showNoEStatementState()
            }
        }
    }

    private fun handleStatementDateResponse(data: UserHistoricalStatementDateData?) {
        if (data != null) {
            if ("M0000" == data.omniHeaderValueResponse?.returnCode) {
                // Zero when either the body or its date list is null.
                val count: Int =
                    (if (data.userHistoricalStatementDateBody?.statementDateList != null) data.userHistoricalStatementDateBody!!.statementDateList!!
                        .size else 0)
                if (count > 0) {
                    // Example: dates [d0, d1, d2] keep [d0, d1]; a single date [d0] is kept as is;
                    // d0 is always requested first.
                    val allDates: List<UserHistoricalStatementDateData.StatementDate> =
                        data.userHistoricalStatementDateBody?.statementDateList!!
                    // 只保留前两个账单日
                    statementDateList = if (allDates.size >= 2) allDates.subList(
                        0,
                        2
                    ) else allDates
                    currentViewModel?.fetchBillDetails(statementDateList[0].statementDate)
                } else {
                    // No dates at all: both lists are bound empty and the content is shown without
                    // any bill-details request.
                    showEmptyCardList()
                    showEmptyPreviousList()
                    showStatementContent()
                }
            } else if ("M9801-S001" == data.omniHeaderValueResponse?.returnCode) {
                showEmptyCardList()
                showEmptyPreviousList()
                showStatementContent()
            } else {
                currentViewModel?.errorCode()?.set(
                    currentViewModel?.statementDateData()?.value?.omniHeaderValueResponse
                        ?.returnCode ?: ""
                )
                // Any other code records the code and shows the transaction error layout.
                showErrorState()
            }
        }
    }

    private fun handleBillDetailsResponse(data: BillDetailsResponse?) {
        if (data != null) {
            val code = data.omniHeaderValueResponse?.returnCode
            if ("M0000" == code) {
                // First successful reply: current month. Second: previous month. Any later
                // successful reply falls through both branches unchanged.
                if (!cardListLoaded) {
                    bindCardList()
                    // 准备下一次请求上一个月数据
                    val previousDates: List<UserHistoricalStatementDateData.StatementDate> =
                        (if (statementDateList.size > 1) statementDateList.subList(
                            1,
                            statementDateList.size
                        ) else emptyList())
                    if (!previousDates.isEmpty()) {
                        currentViewModel?.fetchBillDetails(previousDates[0].statementDate)
                    } else {
                        showEmptyPreviousList()
                        showStatementContent()
                    }
                } else if (!previousListLoaded) {
                    // showStatementContent is only called here, once both lists are bound, so the
                    // content appears after the second reply.
                    bindPreviousMonthList()
                    showStatementContent()
                }
            } else if ("M9801-S001" == code || "M9803" == code) {
                if (!cardListLoaded) {
                    showEmptyCardList()
                    showEmptyPreviousList()
                    showStatementContent()
                } else if (!previousListLoaded) {
                    showEmptyPreviousList()
                    showStatementContent()
                }
            } else {
                // Any other code, on either reply, switches to the transaction error layout.
                currentViewModel?.errorCode()?.set(
                    currentViewModel?.billDetailsData()?.value?.omniHeaderValueResponse
                        ?.returnCode ?: ""
                )
                showErrorState()
            }
        }
    }

    // 账单适配器

    private fun updateBillAdapter(electronicBillDatas: List<ElectronicBillData.ElectronicBill>) {
        // Does nothing until an adapter exists. The adapter is handed the list and then told to
        // redraw all rows.
        if (billAdapter != null) {
            billAdapter!!.setBills(electronicBillDatas)
            billAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setupBillAdapter() {
        val requireActivity = this.requireActivity()
        // A new adapter is created on every call, replacing the list view's adapter and its click
        // handler.
        billAdapter = ElectronicBillAdapter(requireActivity)
        binding.lvEStatement.setAdapter(billAdapter)
        binding.lvEStatement.setOnItemClickListener(AdapterView.OnItemClickListener
        { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            this.onBillItemClick(
                parent,
                view,
                position,
                id
            )
        })
        // A null bill list is passed as an empty list, so the adapter shows no rows.
        updateBillAdapter(currentViewModel?.electronicBillData()?.value?.electronicBillResponse?.electronicBillList ?: emptyList())
    }

    private fun onBillItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The row position indexes the same LiveData list the adapter was given. The !! holds
        // whenever a row exists, because a null list reaches the adapter as an empty one.
        selectedBill =
            currentViewModel?.electronicBillData()?.value?.electronicBillResponse?.electronicBillList!!.get(position)
        openPdfReader(selectedBill?.billYear, selectedBill?.billMonth, selectedBill?.data)
    }

    /**
     * Used for a failed electronic-bill reply: both the transaction and bill-list layouts are
     * hidden and only the e-statement error is shown.
     */
    private fun showNoEStatementState() {
        showEmptyStatementView()
        binding.layoutTransaction.setVisibility(View.GONE)
        binding.layoutEStatementList.setVisibility(View.GONE)
        binding.layoutEStatementError.setVisibility(View.VISIBLE)
    }

    /**
     * Used for failed statement-date or bill-details replies. Tab selection is set directly,
     * without trackPage, so no page tag is sent.
     */
    private fun showErrorState() {
        showEmptyStatementView()
        binding.layoutTransaction.setVisibility(View.VISIBLE)
        binding.layoutTransactionError.setVisibility(View.VISIBLE)
        binding.layoutEStatementList.setVisibility(View.GONE)
        binding.layoutEStatementError.setVisibility(View.GONE)
        binding.layoutTransactionContent.setVisibility(View.GONE)
        binding.tabCurrentMonth.setSelected(true)
        binding.tabPreviousMonth.setSelected(false)
    }

    private fun trackPage() {
        // Both tags are computed at call time from the view-model data and the selected tab.
        AATaggingCardSummaryPage.tagPageEStatementCardSummary(
            getPageTag(),
            getStatementPeriodTag()
        )
    }

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate<FragmentCardSummaryEStatementBinding>(
            inflater,
            R.layout.fragment_card_summary_e_statement,
            container,
            false
        )
        // The view model is bound and observers are attached before the root view is returned.
        binding.setViewModel(currentViewModel)
        observeViewModel()
        bindClickListeners()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts only after the observers are registered, so no reply is missed.
        currentViewModel?.loadEStatement()
    }

    companion object
}
