package com.lorsatix.cardplus.tw.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import ui.keyboard.EnterKeyListener
import ui.keyboard.KeyboardFragment
import ui.keyboard.KeyboardTextListener

/**
 * Shows the app's secure keyboard (ui.keyboard.KeyboardFragment) in a screen's container, on the
 * back stack so that back closes it, and keeps the system keyboard away from the fields it serves.
 */
object CustomKeyboardUtil {
    private const val KEYBOARD_TAG = "DBSCustomKeyBoardFragment"

    /**
     * Opens the keyboard in containerId for the field behind inputConnection; when it is open
     * already, it serves that field from now on.
     */
    fun showKeyBoard(
        fragmentManager: FragmentManager?, inputConnection: InputConnection, maxLength: Int,
        isNumeric: Boolean, containerId: Int, enterKeyListener: EnterKeyListener,
        textListener: KeyboardTextListener
    ) {
        val fm = fragmentManager ?: return
        val shown = fm.findFragmentByTag(KEYBOARD_TAG) as? KeyboardFragment
        val keyboard = shown ?: KeyboardFragment()
        keyboard.setInputConnection(inputConnection)
        keyboard.setMaxLength(maxLength)
        keyboard.setNumericMode(isNumeric)
        keyboard.setEnterKeyListener(enterKeyListener)
        keyboard.setSpaceKeyListener(textListener)
        if (shown == null) {
            fm.beginTransaction().replace(containerId, keyboard, KEYBOARD_TAG).addToBackStack(KEYBOARD_TAG).commit()
        }
    }

    /** Takes the keyboard off the back stack and hides its container. */
    fun closeKeyBoard(container: View, fragmentManager: FragmentManager?) {
        fragmentManager?.popBackStack(KEYBOARD_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        container.visibility = View.GONE
    }

    fun isDBSCustomKeyBoardFragmentExist(fragmentManager: FragmentManager): Boolean =
        fragmentManager.findFragmentByTag(KEYBOARD_TAG) != null

    /** The field keeps its cursor and focus but never opens the system keyboard. */
    fun disableSoftInputFromAppearing(editText: EditText?) {
        editText?.showSoftInputOnFocus = false
    }

    fun hideNativeKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
