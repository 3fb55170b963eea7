/*
 * Binds repayment schedule plans to rows that show the month against the total tenor, followed by
 * the principal and interest amounts. Rows alternate between dark and light backgrounds by
 * position. formatAmount turns each amount string into a grouped number prefixed by the amount
 * sign. A string that cannot be parsed is shown as given.
 */
package installment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData.InstallmentRepaymentData.RePaymentSchedulePlans

import app.styleables.ViewIds

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class RepaymentScheduleAdapter(
    private val mContext: Context,
    private val totalTenor: String?,
    private val mList: ArrayList<RePaymentSchedulePlans>,
) : RecyclerView.Adapter<ItemViewHolder>() {

    private fun formatAmount(amount: String?): String {
        // Whole numbers (and a missing amount) are shown without decimals
        val formatPattern = if (amount == null || amount.toIntOrNull() != null) "#,###" else "#,##0.00"

        val formattedAmount = try {
            DecimalFormat(formatPattern, DecimalFormatSymbols(Locale.TAIWAN)).format(amount?.toDouble() ?: 0)
        } catch (e: Exception) {
            amount
        }

        return "${mContext.getString(R.string.amount_sign)} $formattedAmount"
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mList[position]
        // Even positions, starting at 0, get the dark color and odd positions get the light one.
        val bgColor = if (position % 2 == 0) R.color.color_repayment_schedule_dark
        else R.color.color_repayment_schedule_light
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, bgColor))

        // For example, month 3 with a total tenor of 12 shows "3/12". Each view is looked up
        // nullably, so a row without that view is skipped.
        holder.itemView.findViewById<TextView?>(ViewIds.monthText)?.text = "${item?.month}/$totalTenor"
        holder.itemView.findViewById<TextView?>(ViewIds.principalAmountText)?.text = formatAmount(item?.principalAmount)
        holder.itemView.findViewById<TextView?>(ViewIds.interestAmountText)?.text = formatAmount(item?.interestAmount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.layout_adapter_installment_repayment_schedule_list, parent, false
        )
    )

    /**
     * The count comes from the list passed in, so the adapter only reflects changes made to that
     * same list.
     */
    override fun getItemCount(): Int = mList.size
}
