/*
 * Receives a click on a dialog call-to-action button, with its dialog and view.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View

interface ButtonClickListener {
    fun onClick(dialog: DialogInterface, view: View)
}
