/*
 * Shows consumption entries in a RecyclerView, drawing entries whose item type is TITLE with a
 * header layout and all others with a content layout. setItems fills the backing list.
 * getItemViewType maps each entry to one of two view type values, and onCreateViewHolder inflates
 * the binding that matches that value. onBindViewHolder re-reads the entry's type to cast the
 * holder, so the type test there must stay in step with getItemViewType or the cast fails.
 */
package ui.consumption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConsumptionItemBinding
import app.binding.InstallmentHeaderBinding
import com.lorsatix.cardplus.tw.data.model.home.ConsumptionItem
import com.lorsatix.cardplus.tw.services.typeMapping.ItemType

class ConsumptionAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These hold only the binding inflated most recently; each holder keeps its own binding, so
     * binding goes through the holder and not these fields.
     */
    private lateinit var itemBinding: ConsumptionItemBinding
    private lateinit var headerBinding: InstallmentHeaderBinding
    private val items = ArrayList<ConsumptionItem>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter.
     */
    fun setItems(transactionOutList: ArrayList<ConsumptionItem>) {
        items.clear()
        items.addAll(transactionOutList)
    }

    override fun getItemCount(): Int {
        return items.size

    }


    /**
     * Any type other than TITLE falls through to CONTENT, so only two layouts are produced.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].getItemType() == ItemType.TITLE) {
            ItemType.TITLE.getValue()
        } else {
            ItemType.CONTENT.getValue()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position].getItemType() == ItemType.TITLE) {
            (holder as HeaderViewHolder).bind(items[position])
        } else {
            (holder as ItemViewHolder).bind(items[position])
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == ItemType.TITLE.getValue()) {
            headerBinding =
                InstallmentHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            HeaderViewHolder(headerBinding)
        } else {
            itemBinding =
                ConsumptionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ItemViewHolder(itemBinding)
        }
    }



    inner class HeaderViewHolder(private val binding: InstallmentHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(consumptionItem: ConsumptionItem) {
            binding.setConsumptionItem(consumptionItem)
        }
    }

    inner class ItemViewHolder(private val binding: ConsumptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(consumptionItem: ConsumptionItem) {
            binding.setConsumptionItem(consumptionItem)

        }

    }

}
