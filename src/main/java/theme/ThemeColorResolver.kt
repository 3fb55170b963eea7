package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/** Reads colours from the context's theme. */
object ThemeColorResolver {
    /** The colour the theme gives attr, or null if the theme does not set it. */
    fun resolveColorAttr(context: Context, @AttrRes attr: Int): Int? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
