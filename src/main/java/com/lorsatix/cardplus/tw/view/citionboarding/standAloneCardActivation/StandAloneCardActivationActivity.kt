package com.lorsatix.cardplus.tw.view.citionboarding.standAloneCardActivation

import android.os.Bundle
import app.creditcard.activation.StandAloneCreditCardFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/**
 * Stand-alone card activation, without logging in (StandAloneCreditCardFragment: card number,
 * valid-thru month and PIN). When the bank has activated the card, the result shows.
 */
class StandAloneCardActivationActivity : ActivityBase() {

    /** Told when the bank has accepted and activated the card. */
    interface ActivationListener {
        fun onCardVerified()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.card_activation_title)
        val fragment = StandAloneCreditCardFragment()
        fragment.setActivationListener(object : ActivationListener {
            override fun onCardVerified() {
                prepareResultScreen()
                showAlertDialog(getString(R.string.card_activation_success), R.string.button_confirm, { _, _ -> exitActivation() }, false)
            }
        })
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    /** Leaves the activation. */
    fun exitActivation() {
        finish()
    }
}
