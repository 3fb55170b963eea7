package com.lorsatix.cardplus.tw.data.repo.loan_summary

import android.content.Context
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.home.LoanPlanData
import com.lorsatix.cardplus.tw.util.AppUtils

/** How the loan summary shows a plan's dates and its interest tiers. */
object LoanPresenter {
    /** A yyyyMMdd date as yyyy/MM/dd; other text stays as it is, null gives "". */
    fun getDateInRequiredFormat(date: String?): String = date?.let { AppUtils.convertDate(it, "yyyyMMdd", "yyyy/MM/dd") } ?: ""

    /** The rate of tier 1 or 2 as a percentage ("2.5%"); "" without a plan or rate. */
    fun getCurrentInterestRate(context: Context?, loanPlan: LoanPlanData?, tier: Int): String {
        val rate = (if (tier == 1) loanPlan?.interestRateTier1 else loanPlan?.interestRateTier2) ?: return ""
        return context?.getString(R.string.str_master_account_interest_rate, rate) ?: ""
    }

    /** How tier 1 or 2's interest is calculated: "FIXED" or "FLOATING" in words; another code as it is. */
    fun getCalculationMethod(context: Context?, loanPlan: LoanPlanData?, tier: Int): String {
        val type = (if (tier == 1) loanPlan?.calculationTypeTier1 else loanPlan?.calculationTypeTier2) ?: return ""
        return when (type) {
            "FIXED" -> context?.getString(R.string.str_master_account_fixed_rate) ?: type
            "FLOATING" -> context?.getString(R.string.str_master_account_floating_rate) ?: type
            else -> type
        }
    }

    fun getInterestRate2(loanPlan: LoanPlanData?): Double = loanPlan?.interestRateTier2 ?: 0.0
}
