/*
 * Backs a list view of filter items: setItems replaces the list, and getView makes or reuses a
 * plain TextView per row. Each row shows the item's filterValue and formatted accountSum, with a
 * highlight colour when isSelect is set.
 */
package app.installment.unbilled

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.element.installmentFilterItemData
import com.lorsatix.cardplus.tw.util.FormatUtil

/** The cards of the unbilled-instalment filter, each with its eligible total; the shown card is marked. */
class InstallmentFilterAdapter(private val context: Context?) : BaseAdapter() {
    private var items: List<installmentFilterItemData> = emptyList()

    fun setItems(data: List<installmentFilterItemData>?) {
        // A null list becomes empty, giving zero rows.
        items = data ?: emptyList()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as the TextView it was made as; a new one gets 32 pixels of
        // side padding and 24 pixels top and bottom.
        val view = convertView as TextView? ?: TextView(context).apply { setPadding(32, 24, 32, 24) }
        val item = items[position]
        // Two spaces separate the filter value from its formatted total.
        view.text = "${item.filterValue}  ${FormatUtil.toConsumptionDecimalFormat(context, item.accountSum)}"
        view.setBackgroundResource(if (item.isSelect) R.color.installment_filter_selected else android.R.color.transparent)
        return view
    }
}
