/*
 * Covers the JSON map helpers, the styled-text builder and DateUtils2's zone-aware parsing and
 * formatting. toJson and fromJson must round-trip a string map. buildStyledText adds a colour span
 * and a relative size span only when it is given a colour and a nonzero size. parseWithZone reads
 * the text as UTC, and formatWithZone renders the result in the given zone.
 */
package app.util

import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import app.util.DateUtils2.formatWithZone
import app.util.DateUtils2.parseWithZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class TextAndDateUtilsTest {
    @Test
    fun jsonMapsRoundTrip() {
        val json = toJson(mapOf("Code" to "M0041", "Message" to "hi"))
        assertEquals(mapOf("Code" to "M0041", "Message" to "hi"), fromJson(json))
    }

    @Test
    fun styledTextSkipsTheSpansItIsNotGiven() {
        val styled = buildStyledText("NT$ 1,000", "#FF0000", 1.5f)
        // "#FF0000" parses to opaque red, 0xFFFF0000, with full alpha added.
        assertEquals(0xFFFF0000.toInt(), styled.getSpans(0, styled.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(1.5f, styled.getSpans(0, styled.length, RelativeSizeSpan::class.java).single().sizeChange)
        // An empty colour and a size of 0 add no spans at all.
        val plain = buildStyledText("NT$ 1,000", "", 0f)
        assertEquals(0, plain.getSpans(0, plain.length, Any::class.java).size)
    }

    @Test
    fun datesParseInUtcAndFormatInTheGivenZone() {
        val date = "2026/12/17 00:30".parseWithZone("yyyy/MM/dd HH:mm")
        // Read as UTC, 00:30 shows as 08:30 in Asia/Taipei, which is eight hours ahead.
        assertEquals("2026/12/17 08:30", date.formatWithZone("yyyy/MM/dd HH:mm", TimeZone.getTimeZone("Asia/Taipei")))
        // 43,200,000 ms is twelve hours after the epoch, so the date shown stays on the epoch's
        // own day in any zone within twelve hours of UTC.
        assertEquals("1970-01-01", DateUtils2.formatDate(43_200_000L, Locale.US, "yyyy-MM-dd"))
    }
}
