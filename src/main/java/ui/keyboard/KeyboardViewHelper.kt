package ui.keyboard

import app.keyboard.binding.KeyboardBinding

/** Extra setup of the keyboard's views, given the binding once the view exists. */
interface KeyboardViewHelper {
    fun bind(binding: KeyboardBinding)
}
