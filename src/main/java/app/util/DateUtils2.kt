/*
 * Formatting and parsing helpers built on SimpleDateFormat, each creating a new formatter per call
 * so that no instance is shared. Parsing defaults to UTC, while formatting defaults to the
 * device's zone.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

object DateUtils2 {

    @JvmStatic
    fun formatDate(time: Long, locale: Locale, pattern: String): String =
        SimpleDateFormat(pattern, locale).format(Date(time))

    /**
     * Formats a Date into a date/time string.
     */
    fun Date.formatWithZone(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
        val zonedDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        zonedDateFormat.timeZone = timeZone
        return zonedDateFormat.format(this)
    }

    /**
     * Parses a String into a Date, in UTC unless another time zone is given.
     */
    fun String.parseWithZone(dateFormat: String, timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
        val dateParse = SimpleDateFormat(dateFormat, Locale.getDefault())
        dateParse.timeZone = timeZone
        // Throws ParseException when the text does not match the pattern.
        return dateParse.parse(this)
    }

    fun parseDate(dateText: String, format: String): Date = dateText.parseWithZone(format)

    /**
     * Parses in UTC but formats in the default zone, so times shift by the device's offset: with
     * pattern HH:mm on a UTC+8 device, 23:30 becomes 07:30.
     */
    fun reformatDate(dateText: String, format: String): String =
        formatDateString(parseDate(dateText, format), format)

    fun formatDateString(date: Date, format: String): String =
        date.formatWithZone(format)
}
