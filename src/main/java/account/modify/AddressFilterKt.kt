/*
 * Limits what can be typed into an InputTextView to text that fully matches an address regex read
 * from string resources. The public extension calls a setup function that compiles the pattern
 * once and installs an InputFilter, which passes each edit to filterAddressInput.
 */
package account.modify

import android.text.InputFilter
import android.text.Spanned
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.element.InputTextView

fun InputTextView.applyAddressFilter() {
    setupAddressFilter(this)
}

private fun setupAddressFilter(inputTextView: InputTextView) {
    val pattern =Regex(inputTextView.context.getString(R.string.personal_info_address_regex))
    val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        filterAddressInput(pattern, source, start, end, dest, dstart, dend)
    }

    // Assigning a new array replaces every filter already on the EditText with this one.
    inputTextView.getEditText().filters = arrayOf(inputFilter)
}

private fun filterAddressInput(
    pattern: Regex,
    source: CharSequence?,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence? {
    // The whole inserted text must match, because matches needs a full match and start/end are
    // ignored. A paste with any disallowed character is dropped entirely (""), while null keeps
    // the edit as typed.
    return if (source != null && !pattern.matches(source)) "" else null
}
