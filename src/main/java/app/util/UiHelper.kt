package app.util

import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.widget.EditText

/** Sets up a typed field: the characters a keyboard may type, the length, the keyboard to show. */
class UiHelper {
    /** Only these characters may be typed; text the screen sets itself (a separator) is not held back. */
    fun setAllowedCharacters(characters: String, editText: EditText) {
        editText.keyListener = DigitsKeyListener.getInstance(characters)
    }

    /** Caps the text's length, whoever sets it; the field's other filters stay. */
    fun setMaxLength(maxLength: Int, editText: EditText) {
        editText.filters = editText.filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
    }

    /** The keyboard to show; the allowed characters stay. */
    fun setInputType(inputType: Int, editText: EditText) {
        editText.setRawInputType(inputType)
    }
}
