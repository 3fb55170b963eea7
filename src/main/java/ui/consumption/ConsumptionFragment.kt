/*
 * Shows the card instalment history from InstallmentHistoryViewModel in a RecyclerView.
 * onViewCreated attaches the adapter and observes the history LiveData for the view's lifecycle,
 * then asks the view model to fetch. Each answer either goes to ResponseListener's error handling
 * or is flattened into card title rows followed by their content rows. An empty-state text is
 * shown when no rows result.
 */
package ui.consumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.installment.viewmodel.InstallmentHistoryViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.home.ConsumptionItem
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.util.httputils.listener.ResponseListener
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.base.BaseFragment2

/** The instalment history: under each card's header, its instalments (what, amount, tenure, monthly payment). */
class ConsumptionFragment : BaseFragment2<InstallmentHistoryViewModel>() {
    /**
     * Created once per fragment, so it outlives each view and is attached again to every new list.
     */
    private val adapter = ConsumptionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_installment_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.installment_history_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // With a null currentViewModel, nothing is observed or fetched, and the list stays empty.
        currentViewModel?.getInstallmentHistoryLiveData()?.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Only return code M0000 counts as success; a missing header compares as null and also
            // goes to the error handler.
            if (data.omniHeaderValueResponse?.returnCode != "M0000") {
                ResponseListener.handleResponseError(data, activity as ActivityBase?)
                return@observe
            }
            val items = ArrayList<ConsumptionItem>()
            // groupBy keeps the order in which each card first appears, so instalments on cards A,
            // B, A give title A with its two instalments, then title B with its one.
            data.body?.installmentList?.groupBy { it.ccNo }?.forEach { (ccNo, installments) ->
                items.add(ConsumptionItem(ItemType.TITLE, FormatUtil.toHideCardNumberString(ccNo), null, null))
                installments.forEach {
                    items.add(ConsumptionItem(ItemType.CONTENT, it.description, getString(R.string.installment_history_content,
                        FormatUtil.toConsumptionDecimalFormat(context, it.amount), it.months,
                        FormatUtil.toConsumptionDecimalFormat(context, it.fixedAmount)), it.applyDate))
                }
            }
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
            // A null or empty instalment list reaches this point with no items, so the empty text
            // becomes visible.
            view.findViewById<TextView>(R.id.installment_history_empty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        currentViewModel?.fetchInstallmentHistory()
    }

    override fun getViewModel() = InstallmentHistoryViewModel::class.java

    override fun injectComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
