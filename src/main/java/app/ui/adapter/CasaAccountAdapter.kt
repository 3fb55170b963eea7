/*
 * Lists the customer's deposit accounts in data-bound rows for picking the account that pays a
 * loan. Each row's binding receives both its account and the CasaAccountView, so any pick reaches
 * the view through the row layout's bindings. The adapter sets no click listener and keeps no
 * selection of its own.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoanPaymentCasaItemBinding
import com.lorsatix.cardplus.tw.data.model.loan_summary.CASAData

/** The customer's deposit accounts to pay a loan from (LoanPaymentCasaItemBinding rows). */
class CasaAccountAdapter(
    private val accounts: List<CASAData>,
    private val casaAccountView: CasaAccountView
) : RecyclerView.Adapter<CasaAccountAdapter.ViewHolder>() {

    /** Told which account the customer picked. */
    interface CasaAccountView {
        fun onCasaAccountSelected(casaData: CASAData)
    }

    class ViewHolder(val binding: LoanPaymentCasaItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LoanPaymentCasaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * The same CasaAccountView goes to every row, so the view must tell accounts apart by the
         * CASAData it is handed.
         */
        holder.binding.setCasaAccount(casaAccountView)
        holder.binding.setCasaData(accounts[position])
        /**
         * Applies the bound values at once rather than on the next frame, so a recycled row never
         * briefly shows the account it held before.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = accounts.size
}
