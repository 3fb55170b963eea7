package com.lorsatix.cardplus.tw.view.payment.bank

import android.os.Bundle
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * The card bill's payment from an own-bank or another bank's account, opened from the payment home
 * with FUNCTION_NAME (the title's string id) and the amounts due (EXTRA_AMT_CURRDUE,
 * EXTRA_AMT_MIN_PAYMENT). The bill-payment screens it hosts are the payment work's.
 */
class BankPaymentActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        val titleResId = intent.getIntExtra(EXTRA_FUNCTION_NAME, 0)
        if (titleResId != 0) setToolbarTitle(titleResId)
    }

    companion object {
        const val EXTRA_FUNCTION_NAME = "FUNCTION_NAME"
    }
}
