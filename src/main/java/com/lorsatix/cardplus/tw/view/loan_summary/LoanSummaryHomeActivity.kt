/*
 * Draws every loan page into the single container: as views inflated by showPage, or, for the
 * former bank's statements, as a fragment. clearPage empties both before each new page. navigate
 * mostly only sends a request through LoanViewModel and shows the spinner; the matching observer
 * in observeLoanViewModel draws the page when the answer arrives, most of them through
 * whenSucceeded. The loan is fixed in start, taken straight from the intent or picked after
 * HomeViewModel loads all loans, and navigate reads the lateinit loan, so it needs start first.
 * selectedCasa and byOtherBank carry the payment choice over to the success page.
 */
package com.lorsatix.cardplus.tw.view.loan_summary

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractLoanSummaryBinding
import app.binding.BarcodeItemBinding
import app.binding.EStatementListBinding
import app.binding.LoanPaymentDisclaimerBinding
import app.binding.LoanPaymentSuccessBindingBase
import app.binding.LoanSummaryPdfBinding
import app.crosssell.LoanDataHolder
import app.di.AppComponent
import app.loan.LoanViewModel
import app.ui.adapter.CasaAccountAdapter
import app.ui.adapter.EStatementListener
import app.ui.adapter.ScreenModel
import app.view.bill.CitiLoanEStatementFragment
import cardactive.viewmodel.HomeViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.model.home.LoanProductData
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData
import com.lorsatix.cardplus.tw.data.model.loan_summary.EStatement
import com.lorsatix.cardplus.tw.data.model.loan_summary.TransferLoanPayment
import com.lorsatix.cardplus.tw.util.AppUtils
import com.lorsatix.cardplus.tw.util.EventObserver
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.bill.EBillApplicationActivity
import com.lorsatix.cardplus.tw.view.payment.convenient.ConvenientStorePaymentActivity
import ui.dialog.DateRangeDialogFragment

/**
 * A personal loan (the extra LoanProductData, else the loan numbered loanAccountNumber, or the first,
 * of the customer's loans): its summary, and the pages LoanViewModel serves. The extra
 * loanSummaryStartDestination picks the first page: 1 summary, 2 pay from an own account, 3
 * convenience-store barcodes, 4 transfer from another bank, 5 e-statements, 6 transactions (of the
 * months chosen with DateRangeDialogFragment), 7 disclaimer, 8 the former bank's statements.
 */
class LoanSummaryHomeActivity : ActivityBase() {
    private lateinit var loanViewModel: LoanViewModel
    /**
     * Set only in start. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var loan: LoanProductData
    /**
     * Set when an account is tapped in the list. The pay button and the success page read it.
     */
    private var selectedCasa: CASAData? = null
    /** Whether the payment on its way is a transfer from another bank. */
    private var byOtherBank = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.loan_summary_title)
        setBackEnabled(true)
        loanViewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(LoanViewModel::class.java)
        // Observers are attached before any request, so the answers to start's first page have a
        // receiver.
        observeLoanViewModel()
        // The history's date-range picker (DateRangeDialogFragment) hands back the months chosen.
        supportFragmentManager.setFragmentResultListener("keyDateRequest", this) { _, range ->
            showProgressLoading()
            // Sends the loan number with the chosen months. A missing date is sent as an empty
            // string, and the answer redraws the history page through its observer.
            loanViewModel.fetchLoanTransactionHistory(linkedMapOf("loanAccountNumber" to loan.loanAccountNumber,
                "startDate" to range.getString("startDate").orEmpty(), "endDate" to range.getString("endDate").orEmpty()))
        }
        // A loan in the intent skips the loans request. The safe cast gives null for a missing
        // extra or one of another type.
        val product = intent.getSerializableExtra(EXTRA_LOAN_PRODUCT) as? LoanProductData
        if (product != null) {
            start(product)
            return
        }
        val homeViewModel = ViewModelProvider(this, AppComponent.of(this).viewModelFactory()).get(HomeViewModel::class.java)
        homeViewModel.loanSummary.observe(this) { data ->
            dismissProgressLoading()
            // The answer's list goes into LoanDataHolder and is read back from it, so the pick
            // below uses what the holder returns.
            LoanDataHolder.setLoanProductList(data?.body?.loanList)
            val loans = LoanDataHolder.getLoanProductList()
            // The loan whose number matches the extra, else the first one. For example, with an
            // extra that matches no loan, the first loan opens.
            val picked = loans.firstOrNull { it.loanAccountNumber == intent.getStringExtra(EXTRA_LOAN_ACCOUNT_NUMBER) } ?: loans.firstOrNull()
            // With no loan to pick, the message page shows the answer's returnMessage, or the
            // no-account text when that is null or empty.
            if (picked != null) start(picked) else showPage(R.layout.loan_message).findViewById<TextView>(R.id.loanMessage).text =
                data?.omniHeaderValueResponse?.returnMessage.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.No_loan_account_title)
        }
        showProgressLoading()
        homeViewModel.fetchAllLoan()
    }

    private fun start(product: LoanProductData) {
        loan = product
        loanViewModel.setLoanProductData(product)
        // A missing extra opens the summary. Any number outside 2 to 8 also ends up in navigate's
        // else branch, which shows the summary.
        navigate(intent.getIntExtra(EXTRA_START_DESTINATION, SUMMARY))
    }

    /** Opens a page by its number (see the class comment). */
    fun navigate(destination: Int) {
        // Built before the when, even for pages that do not send it.
        val loanAccount = linkedMapOf<String, Any>("loanAccountNumber" to loan.loanAccountNumber)
        when (destination) {
            CASA -> {
                showProgressLoading()
                loanViewModel.fetchCasaAccount()
            }
            BARCODE -> {
                showProgressLoading()
                loanViewModel.fetchConvenienceStoreBarcodes(loanAccount)
            }
            OTHER_BANK -> {
                showProgressLoading()
                // Set before the request so the success page knows the payment is a transfer from
                // another bank. The CASA pay button sets it back to false.
                byOtherBank = true
                loanViewModel.setLoanByOtherBank(true)
                loanViewModel.initiateOtherBankPayment(loanAccount)
            }
            E_STATEMENT -> {
                showProgressLoading()
                loanViewModel.fetchEStatement(loanAccount)
            }
            HISTORY -> {
                showProgressLoading()
                loanViewModel.fetchLoanTransactionHistory(loanAccount)
            }
            DISCLAIMER -> {
                showProgressLoading()
                loanViewModel.fetchDisclaimer(linkedMapOf("noteType" to DISCLAIMER_NOTE))
            }
            FORMER_STATEMENTS -> {
                // The only fragment page. clearPage runs first so no inflated views stay in the
                // container under it.
                clearPage()
                supportFragmentManager.beginTransaction().replace(R.id.container, CitiLoanEStatementFragment()).commit()
            }
            else -> showSummary()
        }
    }

    private fun showSummary() {
        val page = showPage(R.layout.loan_summary_home)
        page.findViewById<TextView>(R.id.loanAccountName).text = loan.loanAccountName
        page.findViewById<TextView>(R.id.loanAccountNumber).text = loan.loanAccountNumber
        page.findViewById<TextView>(R.id.loanAmountPayable).text =
            getString(R.string.loan_amount_payable, AppUtils.getFormattedAmount(loan.currentPeriodAmountPayable))
        page.findViewById<TextView>(R.id.loanDueDate).text = getString(R.string.loan_due_date, FormatUtil.toDateFormatted(loan.paymentDueDate))
        val plans = page.findViewById<LinearLayout>(R.id.loanPlanContainer)
        // One row per loan plan; a null list draws none. A row's handler opens the history for the
        // history action and the e-statements for any other view.
        for (plan in loan.loanPlanList.orEmpty()) {
            val binding = DataBindingUtil.inflate<AbstractLoanSummaryBinding>(layoutInflater, R.layout.item_loan_summary, plans, true)
            binding.setContext(this)
            binding.setLoanPlan(plan)
            binding.setClickHandler { view -> navigate(if (view.id == R.id.loanSummaryHistoryAction) HISTORY else E_STATEMENT) }
            binding.executePendingBindings()
        }
        // Each button maps to a page number, so all of them open their page through navigate.
        mapOf(R.id.loanPayCasaButton to CASA, R.id.loanPayStoreButton to BARCODE, R.id.loanPayOtherBankButton to OTHER_BANK,
            R.id.loanEStatementButton to E_STATEMENT, R.id.loanHistoryButton to HISTORY, R.id.loanDisclaimerButton to DISCLAIMER,
            R.id.loanFormerStatementButton to FORMER_STATEMENTS).forEach { (id, destination) ->
            page.findViewById<View>(id).setOnClickListener { navigate(destination) }
        }
    }

    private fun observeLoanViewModel() {
        // A null acctList shows an empty list.
        loanViewModel.casaAccountLiveData.observe(this, EventObserver { data -> whenSucceeded(data) { showCasaAccounts(it.body?.acctList.orEmpty()) } })
        // The success page reads byOtherBank, as set by the last payment start, to choose its
        // labels.
        loanViewModel.transferLoanLiveData.observe(this, EventObserver { data -> whenSucceeded(data) { showPaymentSuccess(it) } })
        loanViewModel.convenienceStoreBarcodeLiveData.observe(this, EventObserver { response ->
            whenSucceeded(response) { data ->
                val page = showPage(R.layout.loan_barcode)
                page.findViewById<TextView>(R.id.loanBarcodeAmount).text =
                    getString(R.string.loan_amount_payable, AppUtils.getFormattedAmount(data.body.amount))
                page.findViewById<TextView>(R.id.loanBarcodeDueDate).text = getString(R.string.loan_due_date, FormatUtil.toDateFormatted(data.body.dueDate))
                // The three barcodes are drawn with ConvenientStorePaymentActivity's helper, each
                // one under its own title.
                ConvenientStorePaymentActivity.showBarcode(BarcodeItemBinding(page.findViewById(R.id.loanBarcode1)), R.string.payment_barcode_first, data.body.barcode1)
                ConvenientStorePaymentActivity.showBarcode(BarcodeItemBinding(page.findViewById(R.id.loanBarcode2)), R.string.payment_barcode_second, data.body.barcode2)
                ConvenientStorePaymentActivity.showBarcode(BarcodeItemBinding(page.findViewById(R.id.loanBarcode3)), R.string.loan_barcode_third, data.body.barcode3)
            }
        })
        // E-statements bypass whenSucceeded. showEStatements closes the spinner itself and, for a
        // code other than M0000, shows its header instead of calling ResponseListener.
        loanViewModel.eStatementLiveData.observe(this, EventObserver { data -> data?.let { showEStatements(it) } })
        loanViewModel.downloadEStatementLiveData.observe(this, EventObserver { response ->
            whenSucceeded(response) { data ->
                clearPage()
                val binding = LoanSummaryPdfBinding.inflate(layoutInflater, findViewById(R.id.container), true)
                // pdfContent is Base64 text, decoded to bytes for the viewer. Base64.decode throws
                // IllegalArgumentException on malformed input.
                binding.pdfView.fromBytes(Base64.decode(data.body.pdfContent, Base64.DEFAULT)).load()
            }
        })
        loanViewModel.loanTransactionHistoryLiveData.observe(this, EventObserver { response ->
            whenSucceeded(response) { data ->
                val rows = showPage(R.layout.loan_history).findViewById<LinearLayout>(R.id.loanHistoryList)
                // Looked up in rows, so the filter view has to be part of the list layout. The
                // rows are added after it.
                rows.findViewById<View>(R.id.loanHistoryFilter).setOnClickListener {
                    // The earliest loanStartDate among the plans, compared as yyyyMMdd strings, is
                    // handed to the picker. For example, 20190301 and 20180115 give 20180115,
                    // converted to 2018-01-15. With no dates, an empty string is passed on.
                    val start = loan.loanPlanList.orEmpty().mapNotNull { it.loanStartDate }.minOrNull().orEmpty()
                    DateRangeDialogFragment.newInstance(AppUtils.convertDate(start, "yyyyMMdd", "yyyy-MM-dd")).show(supportFragmentManager, null)
                }
                // A null transaction list leaves only the filter. Every answer redraws the page,
                // so earlier rows do not pile up.
                for (tx in data.body?.transactionList.orEmpty()) {
                    val row = layoutInflater.inflate(R.layout.item_loan_history, rows, false)
                    row.findViewById<TextView>(R.id.loanHistoryDate).text = FormatUtil.toDateFormatted(tx.txDate)
                    row.findViewById<TextView>(R.id.loanHistoryDesc).text = tx.txDesc
                    row.findViewById<TextView>(R.id.loanHistoryAmount).text = AppUtils.getFormattedAmount(tx.txAmt)
                    rows.addView(row)
                }
            }
        })
        loanViewModel.disclaimerLiveData.observe(this, EventObserver { response ->
            whenSucceeded(response) { data ->
                val notes = showPage(R.layout.loan_disclaimer).findViewById<LinearLayout>(R.id.loanDisclaimerList)
                // One bound row per note. A missing response or note list draws an empty page.
                for (note in data.getNoticeDataResponse?.noteList.orEmpty()) {
                    val binding = LoanPaymentDisclaimerBinding.inflate(layoutInflater, notes, true)
                    binding.setNoteItem(note)
                    binding.executePendingBindings()
                }
            }
        })
    }

    /** Runs show for an answer with return code M0000; any other answer gets the error handling. */
    private fun <T : OmniHeaderGenericResponse> whenSucceeded(data: T?, show: (T) -> Unit) {
        // The spinner closes for every answer. A null answer is then dropped without a message.
        dismissProgressLoading()
        data ?: return
        if (data.omniHeaderValueResponse?.returnCode == "M0000") show(data) else ResponseListener.handleResponseError(data, this)
    }

    private fun showCasaAccounts(accounts: List<CASAData>) {
        val page = showPage(R.layout.loan_casa_payment)
        val payButton = page.findViewById<Button>(R.id.loanCasaPayButton)
        val picked = page.findViewById<TextView>(R.id.loanCasaSelected)
        payButton.text = getString(R.string.loan_pay_amount, AppUtils.getFormattedAmount(loan.currentPeriodAmountPayable))
        // Pay stays disabled until an account is tapped. The check in the click handler covers the
        // same case.
        payButton.isEnabled = false
        page.findViewById<RecyclerView>(R.id.loanCasaList).apply {
            layoutManager = LinearLayoutManager(this@LoanSummaryHomeActivity)
            adapter = CasaAccountAdapter(accounts, object : CasaAccountAdapter.CasaAccountView {
                override fun onCasaAccountSelected(casaData: CASAData) {
                    selectedCasa = casaData
                    // The view model also keeps the chosen account, apart from selectedCasa.
                    loanViewModel.setCasaData(casaData)
                    picked.text = getString(R.string.loan_casa_selected, casaData.acctName, casaData.maskAccountNumber())
                    payButton.isEnabled = true
                }
            })
        }
        payButton.setOnClickListener {
            val casa = selectedCasa ?: return@setOnClickListener
            showProgressLoading()
            // Reset here so a success after an earlier other-bank start shows the CASA labels.
            byOtherBank = false
            // The amount sent is the current period's amount payable.
            loanViewModel.transferLoan(linkedMapOf("loanAccountNumber" to loan.loanAccountNumber, "acctNo" to casa.acctNo,
                "amount" to loan.currentPeriodAmountPayable))
        }
    }

    private fun showPaymentSuccess(payment: TransferLoanPayment) {
        clearPage()
        val binding = DataBindingUtil.inflate<LoanPaymentSuccessBindingBase>(layoutInflater, R.layout.fragment_loan_payment_success,
            findViewById(R.id.container), true)
        // Hands byOtherBank to the layout as its selected flag.
        binding.setSelected(byOtherBank)
        binding.setTransferLoanPayment(payment)
        binding.setLoanProductData(loan)
        binding.setCasaData(selectedCasa)
        binding.setOtherBankLoanData(payment.body?.otherBankLoanData)
        binding.setClickCallback { finish() }
        binding.executePendingBindings()
        // Set after executePendingBindings, so this text replaces whatever the binding wrote
        // there.
        binding.tvLoanPaymentSuccessAmount.text = getString(R.string.loan_balance, AppUtils.getFormattedAmount(loan.currentPeriodAmountPayable))
        if (byOtherBank) {
            // Nothing is paid yet: the account to transfer the amount due to, under its own title.
            binding.tvLoanPaymentSuccessDate.setText(R.string.loan_other_bank_title)
            binding.tvLoanPaymentSuccessAmountLabel.setText(R.string.loan_other_bank_amount)
        } else {
            // Only a CASA payment gets prepareResultScreen. The other-bank page only shows where
            // to transfer.
            prepareResultScreen()
        }
    }

    private fun showEStatements(data: com.lorsatix.cardplus.tw.data.model.loan_summary.EStatementData) {
        dismissProgressLoading()
        clearPage()
        val binding = DataBindingUtil.inflate<EStatementListBinding>(layoutInflater, R.layout.fragment_loan_e_statement_list,
            findViewById(R.id.container), true)
        val statements = data.body?.eStatementList.orEmpty()
        // Any code other than M0000 shows the header with the returnMessage and hides the content.
        // For example, with M0000 and no statements, detailsGroup shows and summaryGroup is
        // hidden.
        val failed = data.omniHeaderValueResponse?.returnCode != "M0000"
        binding.headerLayout.visibility = if (failed) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (failed) View.GONE else View.VISIBLE
        binding.summaryGroup.visibility = if (!failed && statements.isNotEmpty()) View.VISIBLE else View.GONE
        binding.detailsGroup.visibility = if (!failed && statements.isEmpty()) View.VISIBLE else View.GONE
        binding.subtitleText.text = data.omniHeaderValueResponse?.returnMessage
        binding.actionButton.setOnClickListener {
            // Opens the e-bill application, flagged as coming from the loan summary.
            startActivity(Intent(this, EBillApplicationActivity::class.java).putExtra(EBillApplicationActivity.EXTRA_FROM_LOAN_SUMMARY, true))
        }
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.setModel(ScreenModel(statements, object : EStatementListener {
            override fun onEStatementLoaded(eStatementData: EStatement?) {
                // A null item is ignored, and no request is sent.
                eStatementData ?: return
                showProgressLoading()
                // The answer arrives in downloadEStatementLiveData, which replaces this list with
                // the PDF page.
                loanViewModel.downloadEStatementFile(linkedMapOf("fileId" to eStatementData.fileId))
            }
        }))
        binding.executePendingBindings()
    }

    /** Empties the page area, fragments and views. */
    private fun clearPage() {
        // commitNow removes the fragment and its view at once, before the remaining views are
        // cleared and the next page is inflated into the container.
        supportFragmentManager.findFragmentById(R.id.container)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        findViewById<ViewGroup>(R.id.container).removeAllViews()
    }

    private fun showPage(layoutResId: Int): View {
        clearPage()
        // attachToRoot is true, so the returned view is the container, and lookups on it search
        // the new page.
        return LayoutInflater.from(this).inflate(layoutResId, findViewById(R.id.container), true)
    }

    companion object {
        const val EXTRA_START_DESTINATION = "loanSummaryStartDestination"
        const val EXTRA_LOAN_PRODUCT = "LoanProductData"
        const val EXTRA_LOAN_ACCOUNT_NUMBER = "loanAccountNumber"
        /**
         * Page numbers used by navigate's when and by the start extra. Any other number shows the
         * summary.
         */
        const val SUMMARY = 1
        const val CASA = 2
        const val BARCODE = 3
        const val OTHER_BANK = 4
        const val E_STATEMENT = 5
        const val HISTORY = 6
        const val DISCLAIMER = 7
        const val FORMER_STATEMENTS = 8
        /**
         * The noteType sent for the disclaimer notes.
         */
        const val DISCLAIMER_NOTE = "LOAN_DISCLAIMER"
    }
}
