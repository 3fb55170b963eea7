/*
 * Provides a numeric input with invisible text: transparent text color, no cursor, no background
 * and no selection. The selection is held at the end of the text, so each digit is appended.
 */
package ui.otp

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

internal class OtpEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        isCursorVisible = false
        setTextColor(ContextCompat.getColor(context, android.R.color.transparent))
        background = null
        inputType = InputType.TYPE_CLASS_NUMBER
        setSelectAllOnFocus(false)
        setTextIsSelectable(false)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun onSelectionChanged(selectionStart: Int, selectionEnd: Int) {
        val text: Editable? = text
        val textLength: Int = text?.length ?: 0
        // Keep the cursor pinned to the end of the input
        if (text != null && (selectionStart != textLength || selectionEnd != textLength)) {
            setSelection(textLength, textLength)
            return
        }

        super.onSelectionChanged(selectionStart, selectionEnd)
    }

}
