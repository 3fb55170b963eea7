/*
 * Renders a bill's transaction lines in one of two row layouts, chosen once for the whole adapter
 * by the ViewHolderType passed in. One is a total-payment summary row and the other a billed or
 * unbilled transaction row. Both show description, consumption date and amount, formatted through
 * FormatUtil. The transaction row also shows the original amount for charges in another currency.
 * Items arrive through updateItems, which replaces the stored list and dispatches a DiffUtil
 * result to the adapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBilledUnbilledItemBinding
import app.binding.CardSummaryTotalPaymentItemBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.bill.BillDetailsResponse
import com.lorsatix.cardplus.tw.util.FormatUtil

/**
 * viewHolder fixes the row layout for every position; getItemViewType is not overridden, so
 * viewType in onCreateViewHolder is ignored.
 */
class BillTransactionAdapter(private var viewHolder: ViewHolderType) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = arrayListOf<BillDetailsResponse.BillListData>()

    companion object {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewHolder) {
            ViewHolderType.BilledPaymentViewHolder -> {
                val binding: CardSummaryTotalPaymentItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.card_summary_total_payment_item,
                    parent,
                    false
                )
                PaymentSummaryViewHolder(binding)
            }
            ViewHolderType.TransactionItemViewHolder -> {
                val binding: CardBilledUnbilledItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.card_billed_unbilled_item,
                    parent,
                    false
                )
                TransactionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes bind the same BillListData item; the type check only routes it to
        // the matching bind method.
        if (holder is PaymentSummaryViewHolder)
            holder.bind(items[position])
        else if (holder is TransactionViewHolder)
            holder.bind(items[position])
    }

    class PaymentSummaryViewHolder(private val binding: CardSummaryTotalPaymentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(innerItem: BillDetailsResponse.BillListData) {
            binding.tvTxDesc.text = innerItem.txDesc ?: ""
            binding.tvTxDate.text = FormatUtil.toConsumptionData(binding.root.context,
                innerItem.txDate, innerItem.postDate)
            binding.tvTxAmt.text =
                FormatUtil.toDecimalFormat(binding.root.context, innerItem.txAmt, false)
        }
    }

    class TransactionViewHolder(private val binding: CardBilledUnbilledItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(innerItem: BillDetailsResponse.BillListData) {
            binding.tvTxDesc.text = innerItem.txDesc ?: ""
            binding.tvTxDate.text = FormatUtil.toConsumptionData(binding.root.context,
                innerItem.txDate, innerItem.postDate)
            binding.tvTxAmt.text =
                FormatUtil.toDecimalFormat(binding.root.context, innerItem.txAmt, false)
            // Reset on each bind so a recycled row never shows extra info left from another item.
            binding.extraInfoView.visibility = View.GONE

            // The original amount appears only when the currency is neither "TWD" nor "TW"
            // (case-sensitive) and the amount is not the string "0.00". For example, USD with
            // 12.50 shows the row, TWD with 300.00 hides it, and USD with 0.00 hides it.
            if (!(innerItem.orglCry.equals("TWD", ignoreCase = false)
                      || innerItem.orglCry.equals("TW", ignoreCase = false)) && !innerItem.orglAmt.equals(
                    "0.00"
                )
            ) {
                // A null currency passes the check above, because equals on a null String returns
                // false here. A missing currency or amount is therefore caught at this point, and
                // bind returns early with the row hidden.
                if (innerItem.orglAmt.isNullOrEmpty() || innerItem.orglCry.isNullOrEmpty()) {
                    binding.layoutOriginalAmount.visibility = View.GONE
                    return
                }
                binding.layoutOriginalAmount.visibility = View.VISIBLE

                binding.tvOriginalCurrency.text = innerItem.orglCry
                binding.tvOriginalAmount.text =
                    FormatUtil.toForeignCurrencyDecimalFormat(binding.root.context,
                        innerItem.orglAmt, false)
            } else {
                binding.layoutOriginalAmount.visibility = View.GONE
            }
        }
    }

    fun updateItems(newList: ArrayList<BillDetailsResponse.BillListData>) {
        items.clear()
        val diffCallback = BillDiffCallback(items, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Items count as the same row only when equal as whole objects, so both checks give the same
     * answer. A changed item shows up as a removal plus an insertion.
     */
    class BillDiffCallback(private val oldList: ArrayList<BillDetailsResponse.BillListData>,
                           private val newList: ArrayList<BillDetailsResponse.BillListData>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

    }

    /**
     * BilledPaymentViewHolder selects the summary layout and TransactionItemViewHolder the
     * transaction layout.
     */
    enum class ViewHolderType {
        BilledPaymentViewHolder,
        TransactionItemViewHolder,
    }
}
