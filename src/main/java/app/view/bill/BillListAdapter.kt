/*
 * Lists monthly statement bills, with one title view per row. Each title is built from the bill's
 * billYear and billMonth by FormatUtil's date-header format. A tap hands that bill to
 * BillClickListener.
 */
package app.view.bill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.CitiEStatementData
import com.lorsatix.cardplus.tw.util.FormatUtil

/** Monthly statements, each titled with its year and month; a tap hands the statement to the listener. */
class BillListAdapter(
    private val context: Context,
    private val bills: List<CitiEStatementData.CitiStatementBill>,
    private val listener: BillClickListener
) : RecyclerView.Adapter<BillListAdapter.ViewHolder>() {

    interface BillClickListener {
        /**
         * The parameter is nullable, but this adapter always passes an element of its non-null
         * list.
         */
        fun onBillSelected(billData: CitiEStatementData.CitiStatementBill?)
    }

    /**
     * Finds the title view once per row view, so each bind only sets its text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.text_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.electronic_bill_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bill = bills[position]
        holder.titleView.text = FormatUtil.toDateHeaderFormatted(bill.billYear + bill.billMonth, false)
        // The listener is replaced on every bind, so a recycled row reports the bill now at its
        // position.
        holder.itemView.setOnClickListener { listener.onBillSelected(bill) }
    }

    override fun getItemCount() = bills.size
}
