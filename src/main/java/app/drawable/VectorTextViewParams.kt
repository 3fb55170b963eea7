/*
 * Bundles optional settings for compound drawables. Each side can be given as a resource ID or as
 * a Drawable, with padding, size, tint and RTL options, and null means unset. Being a data class,
 * it offers copy() for variants.
 */
package app.drawable

import android.graphics.drawable.Drawable

data class VectorTextViewParams(
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    var drawableStart : Drawable? = null,
    var drawableEnd : Drawable? = null,
    var drawableBottom : Drawable? = null,
    var drawableTop : Drawable? = null,
    var isRtlLayout: Boolean = false,
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    var compoundDrawablePaddingRes: Int? = null,
    var tintColor: Int? = null,
    var widthRes: Int? = null,
    var heightRes: Int? = null,
    var squareSizeRes: Int? = null,
)
