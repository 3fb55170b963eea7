package com.lorsatix.cardplus.tw.util

import android.text.SpannableStringBuilder
import java.text.DecimalFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date and amount helpers shared by the screens. Dates are read strictly: the whole text must fit the pattern. */
object AppUtils {

    private fun parse(date: String, format: String): Date? {
        val position = ParsePosition(0)
        val parsed = SimpleDateFormat(format, Locale.US).apply { isLenient = false }.parse(date, position)
        return if (parsed != null && position.index == date.length) parsed else null
    }

    /** The date's time in milliseconds, or 0 when the text does not fit the pattern. */
    fun convertDateInTimeInMillis(date: String, format: String): Long = parse(date, format)?.time ?: 0L

    fun isDateInRequiredFormat(date: String, format: String): Boolean = parse(date, format) != null

    fun isValidFormat(format: String, value: String): Boolean = isDateInRequiredFormat(value, format)

    /** The date written in another pattern; the text itself when it does not fit the first. */
    fun convertDate(date: String, fromFormat: String, toFormat: String): String =
        parse(date, fromFormat)?.let { SimpleDateFormat(toFormat, Locale.US).format(it) } ?: date

    fun getCurrentDate(format: String): String = SimpleDateFormat(format, Locale.US).format(Calendar.getInstance().time)

    /** An amount with thousands separators, e.g. 1234567 as "1,234,567"; none as "0". */
    fun getFormattedAmount(amount: Long?): String = DecimalFormat("#,###").format(amount ?: 0L)

    fun makeSpannableAmount(amount: String?): SpannableStringBuilder =
        SpannableStringBuilder(getFormattedAmount(amount?.toLongOrNull()))
}
