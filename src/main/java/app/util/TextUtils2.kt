/*
 * Converts string maps to and from JSON with Moshi, building a new adapter on each call, and
 * styles a whole string with optional colour and relative-size spans.
 */
@file:JvmName("TextUtils2")

package app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

fun toJson(data: Map<String, String>): String {
    val jsonAdapter = Moshi.Builder()
        .build()
        .adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    return jsonAdapter.toJson(data)
}

fun fromJson(jsonString: String): Map<String, String> {
    val jsonAdapter = Moshi.Builder()
        .build()
        .adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
    // Malformed JSON or non-string values make Moshi throw, and a literal JSON null fails this
    // cast.
    return jsonAdapter.fromJson(jsonString) as Map<String, String>
}

fun buildStyledText(text: String, textColor: String, fontSize: Float): SpannableString {
    val resultText = SpannableString(text)

    if (textColor.isNotEmpty()) {
        // An empty colour string skips this step, and Color.parseColor throws
        // IllegalArgumentException for an unrecognised colour.
        resultText.setSpan(
            ForegroundColorSpan(Color.parseColor(textColor)),
            0,
            resultText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    if (fontSize > 0) {
        // fontSize is a multiplier, so 1.5 draws the text at 150% of normal size, while zero or
        // less skips it. INCLUSIVE_INCLUSIVE spans also cover text inserted later at either end.
        resultText.setSpan(
            RelativeSizeSpan(fontSize),
            0,
            resultText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    return resultText
}
