package com.lorsatix.cardplus.tw.util

import android.view.View
import java.util.Locale

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The text in capitals, whatever the device's language ("ccd070201" gives "CCD070201"). */
fun String.upperCase(): String = uppercase(Locale.ROOT)
