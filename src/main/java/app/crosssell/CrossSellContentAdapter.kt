/*
 * Shows the content text of each cross-sell line in its own row, from a list the adapter owns.
 */
package app.crosssell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.home.CrossSellContentData

/** The cross-sell sheet's lines, one row each. */
class CrossSellContentAdapter : RecyclerView.Adapter<CrossSellContentAdapter.ViewHolder>() {
    private val items = ArrayList<CrossSellContentData>()

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The given list is copied, so later changes to it do not appear until setItems is called
     * again; every row is redrawn.
     */
    fun setItems(items: List<CrossSellContentData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The item layout's root must be a TextView, since the inflated view is cast to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cross_sell_content, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = items[position].content
    }

    override fun getItemCount() = items.size
}
