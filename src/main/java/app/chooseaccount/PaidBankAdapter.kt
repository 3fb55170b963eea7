/*
 * Shows a list of banks in a RecyclerView and reports which row was tapped. updateBankList copies
 * the given banks into the adapter's own list and redraws, onCreateViewHolder inflates a row
 * binding, and onBindViewHolder hands each bank to PaidBankViewHolder to fill in name, code and
 * icon. A click on a row passes that row's position to the listener set through
 * setAdapterListener, which must be set before any row is tapped.
 */
package app.chooseaccount

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaidBankItemBinding
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.payment.OtherBankListResponse
import com.lorsatix.cardplus.tw.view.uiutils.BitmapLoadUtil

class PaidBankAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val bankList = ArrayList<OtherBankListResponse>()
    /**
     * Reading this before setAdapterListener runs throws, so the first tap on a row would crash.
     */
    lateinit var paidBankAdapterListener: PaidBankListener

    interface PaidBankListener {
        fun onBankSelected(position: Int)
    }

    fun setAdapterListener(listener: PaidBankListener) {
        this.paidBankAdapterListener = listener
    }

    /**
     * Clearing first means repeated calls replace the rows instead of appending duplicates, and
     * copying keeps later edits to the caller's list out of the adapter.
     */
    fun updateBankList(paidBankList: ArrayList<OtherBankListResponse>) {
        bankList.clear()
        bankList.addAll(paidBankList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = bankList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = PaidBankItemBinding.inflate(inflater, parent, false)
        return PaidBankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaidBankViewHolder).bindBank(bankList[position], position)
    }

    /**
     * Inner so it can reach the adapter's context and listener.
     */
    inner class PaidBankViewHolder(private val binding: PaidBankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindBank(bankData: OtherBankListResponse, position: Int) {
            binding.bankNameText.text = bankData.bankName
            binding.bankCodeText.text = context.getString(R.string.code) + bankData.bankNO

            bankData.apply {
                // The 810 check comes first, so that bank gets the fixed logo even when it has an
                // icon string.
                when {
                    // Bank code 810 uses the app's own bank logo
                    bankData.bankNO == "810" -> {
                        binding.bankIcon.setImageResource(R.drawable.ic_ploan_dbs_bank)
                        // Rows are recycled, so the initial is hidden here or a row that once
                        // showed it would keep it.
                        binding.bankInitial.visibility = View.GONE
                    }
                    !TextUtils.isEmpty(bankData.bankIcon) -> {
                        val bitmap = BitmapLoadUtil.decodeBitmap(bankData.bankIcon)
                        binding.bankIcon.setImageBitmap(bitmap)
                        binding.bankInitial.visibility = View.GONE
                    }
                    else -> {
                        // No icon: default image with the first letter of the bank name
                        binding.bankIcon.setImageResource(R.drawable.ic_choose_bank_default)
                        // Takes the first character, so "Alpha Bank" shows "A".
                        val bankInitial = bankData.bankName.substring(0, 1)
                        binding.bankInitial.visibility = View.VISIBLE
                        binding.bankInitial.text = bankInitial
                    }
                }
            }

            binding.root.setOnClickListener {
                // Passes the position captured when this row was bound.
                paidBankAdapterListener.onBankSelected(position)
            }
        }
    }
}
