/*
 * Shows each loan as a row with its account name and number and, when showAmountPayable is set,
 * the current period's payable amount. The row's views are found once per row view and only
 * refilled on each bind. A tap hands that row's loan to LoanProductListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.home.LoanProductData
import com.lorsatix.cardplus.tw.util.AppUtils

/** The customer's loans to pick one from: name and number, and with showAmountPayable what is due now. */
class LoanProductListAdapter(
    private val context: Context,
    private val loanProducts: List<LoanProductData>,
    private val showAmountPayable: Boolean,
    private val listener: LoanProductListener
) : RecyclerView.Adapter<LoanProductListAdapter.ViewHolder>() {

    /**
     * Looks up the three text views once, when the row view is created, so binding a recycled row
     * only sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.loan_product_name)
        val numberText: TextView = view.findViewById(R.id.loan_product_number)
        val amountText: TextView = view.findViewById(R.id.loan_product_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_loan_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val loanProduct = loanProducts[position]
        holder.nameText.text = loanProduct.loanAccountName
        holder.numberText.text = loanProduct.loanAccountNumber
        // GONE rather than INVISIBLE, so rows without the amount leave no gap for it.
        holder.amountText.visibility = if (showAmountPayable) View.VISIBLE else View.GONE
        // The amount text is set whether or not it shows; AppUtils formats
        // currentPeriodAmountPayable and the string loan_amount_payable wraps it.
        holder.amountText.text = context.getString(R.string.loan_amount_payable, AppUtils.getFormattedAmount(loanProduct.currentPeriodAmountPayable))
        // A new listener on every bind captures this position's loan and replaces the one a
        // recycled row held, so a tap never reports the row's earlier loan.
        holder.itemView.setOnClickListener { listener.onLoanProductClick(loanProduct) }
    }

    override fun getItemCount() = loanProducts.size
}
