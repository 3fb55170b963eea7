/*
 * Shows the biometric-login terms as one padded text view added into the container, under a
 * toolbar titled for the terms with a back arrow.
 */
package com.lorsatix.cardplus.tw.view.settings.touchid

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase

/** The terms of biometric (fingerprint or face) login. */
class TouchIDTAndCActivity : ActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R.string.touch_id_terms_title)
        setBackEnabled(true)
        val padding = resources.getDimensionPixelSize(R.dimen.onboarding_page_padding)
        // findViewById finds the container only if super.onCreate already set a layout holding
        // R.id.container.
        findViewById<FrameLayout>(R.id.container).addView(TextView(this).apply {
            setText(R.string.touch_id_terms)
            setPadding(padding, padding, padding, padding)
        })
    }
}
