/*
 * Hosts the statement-instalment fragments in one container. BilledInstallmentFragment starts the
 * flow, and the fragments call back into this activity's public methods to move on to the
 * confirmation or to report the outcome. The result dialog's button is the only path, in the shown
 * code, that ends the flow.
 */
package com.lorsatix.cardplus.tw.view.installment.billed

import android.content.Intent
import android.os.Bundle
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.data.model.installment.billed.RetrievesStatementPaymentScheduleData
import com.lorsatix.cardplus.tw.util.FormatUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.home.MainActivity
import installment.confirm.BilledInstallmentConfirmFragment
import installment.confirm.BilledInstallmentFragment

/**
 * Statement instalments: choose the amount and tenure, then confirm and apply. Opened from the
 * instalment menu, or from payment (ISFROMPAYMENT), which closes itself: the flow then ends at home.
 */
class BilledInstallmentActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.installment_billed_button_title)
        setBackEnabled(true)
        // Only on a fresh start. After recreation the fragment manager restores the current page
        // and its back stack, and replacing here would discard them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, BilledInstallmentFragment.newInstance(
                intent.getStringExtra(EXTRA_TID_VALUE), intent.getStringExtra(EXTRA_CID_VALUE))).commit()
        }
    }

    /** The choice stays behind the confirmation (back returns to it). */
    fun navigateToConfirm(installmentAmount: String?, maxSsbiAmount: String?, paymentSchedule: RetrievesStatementPaymentScheduleData?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, BilledInstallmentConfirmFragment.newInstance(installmentAmount, maxSsbiAmount, paymentSchedule))
            .addToBackStack(null).commit()
    }

    fun showInstallmentResult(installmentAmount: String?, paymentSchedule: RetrievesStatementPaymentScheduleData?) {
        // prepareResultScreen runs before the dialog. The message is filled from the entered
        // amount and the schedule's months and fixed amount; a null schedule puts null into those
        // two slots. The confirm button calls endFlow.
        prepareResultScreen()
        showAlertDialog(getString(R.string.installment_billed_done, FormatUtil.toConsumptionDecimalFormat(this, installmentAmount),
            paymentSchedule?.body?.months, FormatUtil.toConsumptionDecimalFormat(this, paymentSchedule?.body?.fixedAmount)),
            R.string.button_confirm, { _, _ -> endFlow() }, false)
    }

    fun showInstallmentFailure(message: String?) {
        // A failure only dismisses its dialog and leaves the confirmation page in place.
        showAlertDialog(message, R.string.button_confirm, { dialog, _ -> dialog.dismiss() }, true)
    }

    private fun endFlow() {
        // The extra defaults to false, so without it the activity just finishes and returns to
        // whatever started it.
        if (intent.getBooleanExtra(EXTRA_IS_FROM_PAYMENT, false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    companion object {
        const val EXTRA_IS_FROM_PAYMENT = "ISFROMPAYMENT"
        /**
         * Same literal as the key MasterContractPdfActivity forwards, which is how that value
         * reaches BilledInstallmentFragment.
         */
        const val EXTRA_TID_VALUE = "EXTRA_TID_VALUE"
        const val EXTRA_CID_VALUE = "EXTRA_CID_VALUE"
    }
}
