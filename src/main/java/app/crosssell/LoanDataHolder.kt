package app.crosssell

import com.lorsatix.cardplus.tw.data.model.home.LoanProductData

/** The customer's personal loans as the home page loaded them, for the screens that offer loan payment. */
object LoanDataHolder {
    private var loanProductList = ArrayList<LoanProductData>()

    @JvmStatic
    fun getLoanProductList(): ArrayList<LoanProductData> = loanProductList

    @JvmStatic
    fun setLoanProductList(list: List<LoanProductData>?) {
        loanProductList = ArrayList(list.orEmpty())
    }

    /** Told when the home page first knows the customer's position, and when it has moved far. */
    interface LocationCallback2 {
        fun onLocationInitialized()
        fun onLocationChanged()
    }
}
