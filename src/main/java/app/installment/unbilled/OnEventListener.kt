package app.installment.unbilled

import com.lorsatix.cardplus.tw.data.model.installment.unbilled.AccountTransaction

/** Hears the transactions chosen on the unbilled-instalment list and their total. */
interface OnEventListener {
    fun onConfirm(selectedTransactions: ArrayList<AccountTransaction>?, totalAmount: String)
}
