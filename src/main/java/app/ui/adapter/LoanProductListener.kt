/*
 * Callback that receives the LoanProductData of a clicked loan product.
 */
package app.ui.adapter

import com.lorsatix.cardplus.tw.data.model.home.LoanProductData

interface LoanProductListener {
    fun onLoanProductClick(loanProductData: LoanProductData)
}
