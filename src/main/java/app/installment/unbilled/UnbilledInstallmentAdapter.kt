/*
 * Supplies the rows for one card's unbilled transactions: setData replaces the list, and getView
 * inflates unbilled_installment_item or reuses a recycled row. It then fills the row's checkbox,
 * description text and formatted amount from the transaction at that position.
 */
package app.installment.unbilled

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.AccountTransaction
import com.lorsatix.cardplus.tw.util.FormatUtil

/** The rows of one card's unbilled transactions: date, description, amount and whether it is chosen. */
class UnbilledInstallmentAdapter(private val context: Context) : BaseAdapter() {
    private var items: List<AccountTransaction?> = emptyList()

    fun setData(data: List<AccountTransaction?>?) {
        // Null data gives an empty list; single entries may still be null.
        items = data ?: emptyList()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row has the same layout, so its views are looked up again and every one is
        // overwritten, leaving nothing from an earlier row.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.unbilled_installment_item, parent, false)
        val transaction = items[position]
        // Only an explicit true checks the box; false or a null entry unchecks it, which also
        // clears the state a recycled row carried.
        view.findViewById<CheckBox>(R.id.unbilled_item_check).isChecked = transaction?.isSelected == true
        view.findViewById<TextView>(R.id.unbilled_item_description).text =
            "${transaction?.transactionDate} ${transaction?.description}"
        view.findViewById<TextView>(R.id.unbilled_item_amount).text =
            FormatUtil.toConsumptionDecimalFormat(context, transaction?.transactionAmount)
        return view
    }
}
