/*
 * Lists each card's unbilled transactions in a RecyclerView from the e-statement view model's bill
 * details. onViewCreated sets a vertical LinearLayoutManager, observes billDetailsData for the
 * view's lifetime, then asks fetchBillDetails for the data. Success replaces the list's adapter,
 * and failure fills the error text.
 */
package app.cardsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.ui.adapter.BillPaymentAdapter
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.BaseFragment2
import ebill.viewmodel.EStatementViewModel

/** The card summary's unbilled tab: each card's transactions not yet on a statement. */
class UnBilledStatementFragment() : BaseFragment2<EStatementViewModel>() {

    /**
     * Arguments set here stay with the fragment and come back when the system recreates it through
     * the no-argument constructor.
     */
    constructor(args: Bundle?) : this() {
        arguments = args
    }

    override fun getViewModel(): Class<EStatementViewModel> = EStatementViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_unbilled_statement, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.unbilledList)
        list.layoutManager = LinearLayoutManager(requireContext())
        currentViewModel?.billDetailsData()?.observe(viewLifecycleOwner) { response ->
            if (response?.omniHeaderValueResponse?.returnCode == "M0000") {
                // The card list is copied into a new ArrayList. A missing body or cardList gives
                // an empty list, for which the adapter has the no_unbilled_transaction text.
                list.adapter = BillPaymentAdapter(ArrayList(response.body?.cardList.orEmpty()), getString(R.string.no_unbilled_transaction))
            } else if (response != null) {
                view.findViewById<TextView>(R.id.unbilledError).text = response.omniHeaderValueResponse?.returnMessage
            }
        }
        // No statement date: the transactions since the last statement.
        currentViewModel?.fetchBillDetails(null)
    }
}
