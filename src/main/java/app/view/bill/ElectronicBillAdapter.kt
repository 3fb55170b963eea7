/*
 * Feeds a ListView with one row per electronic bill, holding whatever list `setBills` last
 * received. `getView` reuses a recycled row when one is passed in; otherwise it inflates the item
 * layout and stores a `ViewHolder` in the row's tag. In both cases it then writes the bill's
 * formatted year and month into the row title. After calling `setBills`, callers must call
 * `notifyDataSetChanged`, which the fragment does, for the list to redraw.
 */
package app.view.bill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.ElectronicBillData.ElectronicBill
import com.lorsatix.cardplus.tw.util.FormatUtil

/**
 * Adapter for [android.widget.ListView] that renders electronic bill entries.
 */
internal class ElectronicBillAdapter(context: Context) : BaseAdapter() {

    /**
     * Stays null until `setBills` runs, and `getCount` then reports 0, so the list asks for no
     * rows.
     */
    private var bills: List<ElectronicBill>? = null

    private val context = context;

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val data = bills?.get(position)
        val viewHolder: ViewHolder
        // The tag set in this branch is what the else branch casts back, so every row built here
        // carries its holder.
        val view = if (convertView == null) {
            val v = inflater.inflate(R.layout.electronic_bill_item, null)
            viewHolder = ViewHolder(v)
            v.tag = viewHolder
            v
        } else {
            viewHolder = convertView.tag as ViewHolder
            convertView
        }

        bindViewHolder(viewHolder, data!!)
        return view
    }

    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Any {
        return bills!![position]
    }

    /**
     * The position doubles as the id, so ids only stay meaningful while the list is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return bills?.size ?: 0
    }

    private fun bindViewHolder(holder: ViewHolder, data: ElectronicBill) {
        // `billYear` and `billMonth` are joined as strings with no separator before formatting.
        holder.getTitleView().text = FormatUtil.toDateHeaderFormatted(data.billYear + data.billMonth,false)
    }

    /**
     * Sets bills for rendering.
     *
     * @param transactionOutList   List of bills.
     */
    fun setBills(transactionOutList: List<ElectronicBill>?) {
        bills = transactionOutList
    }

    /**
     * Holds view for each item.
     */
    class ViewHolder(itemView: View) {
        /**
         * Looked up once per inflated row, so recycled rows skip `findViewById`.
         */
        private val titleView: TextView = itemView.findViewById(R.id.text_title)
        private val iconView: ImageView = itemView.findViewById(R.id.image_icon)
        private val nextIcon: ImageView = itemView.findViewById(R.id.image_next)
        fun getTitleView(): TextView {
            return titleView
        }

    }

}
