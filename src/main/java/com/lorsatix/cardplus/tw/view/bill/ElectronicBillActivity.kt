package com.lorsatix.cardplus.tw.view.bill

import android.os.Bundle
import app.view.bill.ElectronicBillFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * The card e-statement list (ElectronicBillFragment), once the customer's details, which tell
 * whether they get e-statements, have been loaded. Extras: NOTIFICATION_TAG, DEEPLINK_FROM, TID.
 */
class ElectronicBillActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.electronic_bill_title)
        setBackEnabled(true)
        if (savedInstanceState == null) {
            loadUserInfo {
                val fragment = ElectronicBillFragment.newInstance(
                    intent.getStringExtra("NOTIFICATION_TAG").orEmpty(),
                    intent.getStringExtra("DEEPLINK_FROM").orEmpty(),
                    intent.getStringExtra("TID").orEmpty()
                )
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
            }
        }
    }
}
