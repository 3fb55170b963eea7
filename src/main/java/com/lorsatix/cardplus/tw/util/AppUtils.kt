package com.lorsatix.cardplus.tw.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Amounts and month dates of the loan screens and their date-range picker. */
object AppUtils {

    /** An amount with thousands separators ("1,234,567"); null gives "". */
    fun getFormattedAmount(amount: Long?): String = FormatUtil.toDecimalFormat(null, amount, false)

    /** The amount, formatted as getFormattedAmount does, in bold. */
    fun makeSpannableAmount(amount: String?): SpannableStringBuilder {
        val text = SpannableStringBuilder(FormatUtil.toDecimalFormat(null, amount, false))
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    /** The time of a date in that pattern ("2024/03" as "yyyy/MM"); 0 when it is not one. */
    fun convertDateInTimeInMillis(date: String, pattern: String): Long = parse(date, pattern)?.time ?: 0L

    /** Whether the text is a date written exactly in the pattern: "2024/03" is "yyyy/MM", "2024/3" is not. */
    fun isDateInRequiredFormat(date: String, pattern: String): Boolean =
        parse(date, pattern)?.let { formatter(pattern).format(it) == date } ?: false

    /** Whether the text reads as a date in the pattern ("2024/3" and "2024/03" both read as "yyyy/M"). */
    fun isValidFormat(pattern: String, date: String): Boolean = parse(date, pattern) != null

    /** The date rewritten from one pattern to another; text that is no such date stays as it is. */
    fun convertDate(date: String, fromPattern: String, toPattern: String): String =
        parse(date, fromPattern)?.let { formatter(toPattern).format(it) } ?: date

    fun getCurrentDate(pattern: String): String = formatter(pattern).format(Date())

    private fun formatter(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }

    /** The date, when the whole text reads as one in the pattern. */
    private fun parse(date: String, pattern: String): Date? {
        val position = ParsePosition(0)
        val parsed = formatter(pattern).parse(date, position)
        return if (parsed != null && position.index == date.length) parsed else null
    }
}
