/*
 * Receives a click on a dialog's close button, with its dialog and view.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View

interface CloseClickListener {
    fun onClick(dialog: DialogInterface, view: View)
}
