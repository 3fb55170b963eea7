package ui.keyboard

/** Told when the keyboard's enter or action key is tapped. */
interface EnterKeyListener {
    fun onEnterClick()
}
