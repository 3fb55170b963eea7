package com.lorsatix.cardplus.tw.view.payment.convenient

import android.os.Bundle
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * The card bill's payment at a convenience store, opened from the payment home with the amounts
 * that may be paid (EXTRA_MAX_PAID, EXTRA_MIN_PAID). Its barcode screen is the payment work's.
 */
class ConvenientStorePaymentActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackEnabled(true)
        setToolbarTitle(R.string.payment_convenient_store_main_title)
    }
}
