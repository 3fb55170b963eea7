/*
 * Binds a list of accounts into bank-item rows that show the name, a masked number, a formatted
 * balance, a fixed logo and a low-balance message, and passes a tapped account to
 * OnAccountClickListener. The context is captured in onCreateViewHolder and used later by bind to
 * format the balance. The listener is lateinit, so it must be set before any row is tapped.
 */
package app.chooseaccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaidBankItemBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.payment.DBSAccountData.DBSAccountsListResponse
import com.lorsatix.cardplus.tw.util.FormatUtil

class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val accountList = ArrayList<DBSAccountsListResponse>()
    lateinit var paidAccountAdapterListener: OnAccountClickListener
    lateinit var context: Context

    fun setOnAccountSelectListener(paidAccountAdapterListener: OnAccountClickListener) {
        this.paidAccountAdapterListener = paidAccountAdapterListener
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not appear until the next update; notifyDataSetChanged redraws every row.
     */
    fun updateAccounts(paidAccountList: ArrayList<DBSAccountsListResponse>) {
        accountList.clear()
        accountList.addAll(paidAccountList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Taken from the parent so that the row inflation and the balance formatting in bind use
        // the RecyclerView's context.
        this.context = parent.context
        val itemBinding = PaidBankItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return AccountViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountViewHolder).bind(accountList[position])
    }

    override fun getItemCount(): Int {
        return accountList.size
    }

    interface OnAccountClickListener {
        fun onAccountClick(dbsAccountList: DBSAccountsListResponse)
    }

    inner class AccountViewHolder(private val binding: PaidBankItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dbsAccountData: DBSAccountsListResponse) {
            binding.accountNickname.text = dbsAccountData.acctName
            binding.accountNO.text = FormatUtil.getHiddenAccountNO(dbsAccountData.acctNO)
            binding.accountBalance.text = FormatUtil.toDecimalFormat(
                context, dbsAccountData.acctBalance, true
            )
            binding.bankLogo.setImageResource(R.drawable.ic_choose_bank_dbs)
            // The message is written when the flag is set and cleared otherwise.
            if (dbsAccountData.isBalanceNotEnough) {
                binding.msg.setText(R.string.balance_not_enough)
            } else {
                binding.msg.text = ""
            }
            // The listener is read when the click happens, not when the row is bound.
            binding.root.setOnClickListener { view ->
                this.onItemClick(
                    dbsAccountData, view
                )
            }
        }

        private fun onItemClick(dbsAccountData: DBSAccountsListResponse, view: View) {
            paidAccountAdapterListener.onAccountClick(dbsAccountData)
        }
    }
}
