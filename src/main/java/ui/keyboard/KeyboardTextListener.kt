package ui.keyboard

/** Gets the field's whole new text and cursor position after each key of the keyboard. */
interface KeyboardTextListener {
    fun updateSpace(updatedString: String, pos: Int)
}
