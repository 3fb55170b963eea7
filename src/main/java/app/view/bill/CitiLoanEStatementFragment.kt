/*
 * Lists loan e-statements in a vertical RecyclerView and opens the chosen one in
 * PDFReaderActivity. On view creation it shows the activity's progress loader, asks
 * ElectronicBillViewModel to fetch the statements, and observes the result LiveData.
 * handleBillResponse then fills the list or shows the empty view, hides the loader, sends tagging
 * events, or passes error codes to ResponseListener. BillListAdapter calls back into
 * onBillSelected, which forwards the chosen bill's fields to the PDF screen as intent extras.
 */
package app.view.bill

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCitiLoanEStatementBinding
import app.di.AppComponent
import com.lorsatix.cardplus.tw.view.base.ActivityBase as BaseActivity
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.data.repo.bill.ElectronicBillRepo
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingOthers
import com.lorsatix.cardplus.tw.services.AATagging.page.AATaggingStatement
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import ebill.viewmodel.ElectronicBillViewModel

/**
 * Implements BillListAdapter.BillClickListener so that the adapter built in handleBillResponse can
 * report row taps to this fragment.
 */
class CitiLoanEStatementFragment : BaseFragment2<ElectronicBillViewModel>(), BillListAdapter.BillClickListener {
    private lateinit var fragmentCitiLoanEStatementBinding: FragmentCitiLoanEStatementBinding
    private var billRepo: ElectronicBillRepo? = null
    private var citiBills: MutableList<CitiEStatementData.CitiStatementBill>? = arrayListOf()

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun getViewModel(): Class<ElectronicBillViewModel> {
        return ElectronicBillViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.actionBar?.setDisplayHomeAsUpEnabled(true)
        // Falls back to building the view model directly from billRepo when the base class has not
        // already supplied currentViewModel.
        if (currentViewModel == null) {
            currentViewModel = ElectronicBillViewModel(billRepo!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentCitiLoanEStatementBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_citi_loan_e_statement, container, false)

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        fragmentCitiLoanEStatementBinding.billRecyclerView.layoutManager = layoutManager

        (activity as BaseActivity?)?.showProgressLoading()
        // The fetch starts before the observer is attached. LiveData still delivers its latest
        // value once the view lifecycle is started, so the result is not lost, and the observer
        // stops when the view is destroyed.
        currentViewModel?.fetchCitiPlStatement()
        observeBillData()
        return fragmentCitiLoanEStatementBinding.root
    }

    private fun observeBillData() {
        currentViewModel?.getCitiPlStatementResult()?.observe(viewLifecycleOwner) { citiEBillResponse ->
            handleBillResponse(citiEBillResponse)
        }
    }

    private fun handleBillResponse(citiEBillResponse: CitiEStatementData?) {
        // There are three outcomes: returnCode "M0000" fills the list or shows the empty view; any
        // other non-null code goes to error handling; a null response or null code matches neither
        // branch, so the progress loader stays on screen.
        if (citiEBillResponse?.omniHeaderValueResponse?.returnCode == "M0000") {
            citiBills = citiEBillResponse.citiElectronicBillResponse?.citiElectronicBillList
            if (!citiBills.isNullOrEmpty()) {
                val billAdapter = BillListAdapter(requireActivity(), citiBills!!, this)
                fragmentCitiLoanEStatementBinding.billRecyclerView.adapter = billAdapter
                // Caches one view per bill, so that every row is kept without rebinding. For
                // example, 12 bills give a cache size of 12.
                fragmentCitiLoanEStatementBinding.billRecyclerView.setItemViewCacheSize(citiBills?.size!!)
                fragmentCitiLoanEStatementBinding.billListHint.visibility = View.VISIBLE
                AATaggingStatement.citiEStatementLanding(":loan", ":filled")
                AATaggingStatement.haveEStatementToDownlaod("citi")
            } else {
                fragmentCitiLoanEStatementBinding.billRecyclerView.visibility = View.GONE
                fragmentCitiLoanEStatementBinding.emptyView.visibility = View.VISIBLE
                fragmentCitiLoanEStatementBinding.billListHint.visibility = View.GONE
                AATaggingStatement.citiEStatementLanding(":loan", ":empty")
                AATaggingStatement.emptyEStatement("citi")
            }
            (activity as BaseActivity?)?.dismissProgressLoading()
        } else if (citiEBillResponse?.omniHeaderValueResponse?.returnCode != null) {
            (activity as BaseActivity?)?.dismissProgressLoading()
            // The error-page tag and handleResponseError run only when handleCommonErrorForHome
            // returns false for this code.
            @Suppress("DEPRECATION")
            if (!ResponseListener.handleCommonErrorForHome(citiEBillResponse.omniHeaderValueResponse?.returnCode)) {
                //tagging error page
                AATaggingOthers.loginErrorPage(citiEBillResponse.omniHeaderValueResponse?.returnMessage)
                ResponseListener.handleResponseError(citiEBillResponse, activity as BaseActivity?)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentViewModel?.onCleared()
    }

    /**
     * The selection is passed as string-keyed extras, and the loan marker ":loan" is used both for
     * tagging and for the PDF screen. A null billData puts null under the year, month and data
     * keys.
     */
    override fun onBillSelected(billData: CitiEStatementData.CitiStatementBill?) {
        AATaggingStatement.tagSelectMonth(":loan", billData?.billMonth)
        val intent = Intent(activity, PDFReaderActivity::class.java)
        intent.putExtra("bill_year", billData?.billYear)
        intent.putExtra("bill_month", billData?.billMonth)
        intent.putExtra("bill_data", billData?.data)
        intent.putExtra("pdfFrom", "citi")
        intent.putExtra("card_or_loan", ":loan")
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
