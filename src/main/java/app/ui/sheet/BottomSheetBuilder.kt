package app.ui.sheet

import android.view.View
import app.ui.dialog.ModalDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Builds the sheet a list of choices is picked from, as a modal dialog around the content view.
 * The dialog always shows the whole content, which is the sheet's expanded state.
 */
class BottomSheetBuilder {
    private var state = BottomSheetBehavior.STATE_EXPANDED
    private var contentView: View? = null

    /** The state the sheet opens in; only the expanded state is shown. */
    fun setState(state: Int) = apply { this.state = state }

    fun setContentView(contentView: View) = apply { this.contentView = contentView }

    fun build(): ModalDialog = ModalDialog.Builder().apply { contentView?.let { setContentView(it) } }.build()
}
