/*
 * Lists bill details with one card per row, and falls back to a single empty-state row when the
 * list holds nothing. Each row shows the card's description, masked number and card-face image. It
 * also nests its own RecyclerView, where a BillTransactionAdapter lists that card's transactions.
 * The card face is looked up in the card list held by OmniApplication and loaded through
 * BitmapLoadUtil. A tap on the toggle area switches the row between its collapsed and expanded
 * views. The optional no-transaction message is shared by the empty-state row and by cards that
 * have no transactions.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentSummaryBinding
import com.lorsatix.cardplus.tw.data.model.bill.BillDetailsResponse
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.uiutils.BitmapLoadUtil

class BillPaymentAdapter : RecyclerView.Adapter<BillPaymentAdapter.PaymentViewHolder> {

    private lateinit var binding: PaymentSummaryBinding
    /**
     * View types are 0 for a card row and 1 for the empty-state row; getItemViewType picks one
     * type for the whole list, never a mix.
     */
    private var transactionViewType = 0
    private val emptyViewType = 1
    /**
     * Text for the no-transaction label; when it is null, the layout's own text is left in place.
     */
    private var noTransactionMessage: String? = null
    private lateinit var tempListForPaymentTXList: ArrayList<BillDetailsResponse.BillDetail>

    constructor() : super()

    constructor(
        tempListForPaymentTXList: ArrayList<BillDetailsResponse.BillDetail>,
        specificNoTransactionMsg: String?
    ) : this() {
        this.tempListForPaymentTXList = tempListForPaymentTXList
        noTransactionMessage = specificNoTransactionMsg
    }

    constructor(tempListForPaymentTXList: ArrayList<BillDetailsResponse.BillDetail>) : this() {
        this.tempListForPaymentTXList = tempListForPaymentTXList
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        when (holder.itemViewType) {
            emptyViewType -> holder.showEmptyState()
            transactionViewType -> holder.bind(tempListForPaymentTXList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        binding =
            PaymentSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaymentViewHolder(binding)
    }

    /**
     * An empty list still yields one row so the empty state has somewhere to be drawn; three bill
     * details give three rows.
     */
    override fun getItemCount() =
        if (tempListForPaymentTXList.isEmpty()) 1 else tempListForPaymentTXList.size

    override fun getItemViewType(position: Int): Int {
        return if (tempListForPaymentTXList.isEmpty()) emptyViewType else transactionViewType
    }

    inner class PaymentViewHolder(private var binding: PaymentSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Logo ID of the card this holder was last bound to. The bitmap callback compares against
         * it, so a holder rebound to another card ignores a late bitmap for the earlier one.
         */
        private var boundCardLogo: String? = null

        fun bind(innerItem: BillDetailsResponse.BillDetail) {
            // Every bind starts expanded, whatever state a tap left the recycled holder in.
            binding.collapsedView.visibility = View.GONE
            binding.expandedContent.visibility = View.VISIBLE
            binding.expandedFooter.visibility = View.VISIBLE
            loadCardLogo(binding, innerItem.ccLogo ?: "")
            updateTransactions(binding, innerItem.currentTXList)
            binding.tvCardDesc.text = innerItem.ccDesc
            binding.tvCardNumber.text = FormatUtil.toHideCardNumberShortString(innerItem.ccNO)
            // Toggles between the collapsed and the expanded details
            binding.toggleArea.setOnClickListener {
                // The expanded content's visibility is the only state the toggle keeps: visible
                // means collapse now, anything else means expand.
                if (binding.expandedContent.visibility == View.VISIBLE) {
                    binding.collapsedView.visibility = View.VISIBLE
                    binding.expandedContent.visibility = View.GONE
                    binding.expandedFooter.visibility = View.GONE
                } else {
                    binding.collapsedView.visibility = View.GONE
                    binding.expandedContent.visibility = View.VISIBLE
                    binding.expandedFooter.visibility = View.VISIBLE
                }
            }
        }

        fun showEmptyState() {
            binding.contentLayout.visibility = View.GONE
            binding.noTransactionLayout.visibility = View.VISIBLE
            noTransactionMessage?.let {
                binding.tvNoTransactionMsg.text = it
            }
        }


        private fun loadCardLogo(binding: PaymentSummaryBinding, ccLogo: String) {
            boundCardLogo = ccLogo
            // Cleared first so a recycled holder does not keep showing the previous card's face
            // while the new one loads, or when no card matches.
            binding.ivCardFace.setImageDrawable(null)
            if (!OmniApplication.sPWebCreditCardList.isNullOrEmpty()) {
                // The last matching card with a card face wins
                val match = OmniApplication.sPWebCreditCardList.findLast {
                    ccLogo == it.cardProdID && !it.cardFace.isNullOrEmpty()
                }
                match?.let { creditCardDTO ->
                    BitmapLoadUtil.loadBitmap(
                        binding.root.context,
                        creditCardDTO.cardFace
                    ) { bitmap: Bitmap? ->
                        if (boundCardLogo == ccLogo) {
                            bitmap?.let { binding.ivCardFace.setImageBitmap(it) }
                        }
                    }
                }
            }
        }

        private fun updateTransactions(
            binding: PaymentSummaryBinding,
            currentTXList: ArrayList<BillDetailsResponse.BillListData>?
        ) {
            // A null or empty list shows the no-transaction layout in place of the nested list.
            if (currentTXList == null || currentTXList.isEmpty()) {
                binding.noTransactionLayout.visibility = View.VISIBLE
                binding.rvTransactions.visibility = View.GONE
                noTransactionMessage?.let {
                    binding.tvNoTransactionMsg.text = it
                }
            } else {
                binding.noTransactionLayout.visibility = View.GONE
                binding.rvTransactions.visibility = View.VISIBLE
                setupTransactionList(currentTXList)
            }
        }

        private fun setupTransactionList(
            currentTXList: ArrayList<BillDetailsResponse.BillListData>
        ) {
            // A fresh adapter and a vertical LinearLayoutManager are attached on each bind, so no
            // transaction list carries over from the card the holder showed before.
            val transactionsAdapter =
                BillTransactionAdapter(BillTransactionAdapter.ViewHolderType.TransactionItemViewHolder)
            transactionsAdapter.updateItems(currentTXList)
            binding.rvTransactions.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL, false
            )
            binding.rvTransactions.adapter = transactionsAdapter
            binding.rvTransactions.setHasFixedSize(true)
        }
    }
}
