package creditline

import android.content.DialogInterface
import android.os.Bundle
import app.bottomsheet.BottomSheet
import com.lorsatix.cardplus.tw.R
import listener.ItemClickListener

/**
 * The purposes a temporary increase may be asked for, as a list sheet: a tap hands the purpose to
 * the listener; leaving the sheet without one tells the listener to clear its input.
 */
class HelpBottomSheetDialog : BottomSheet() {
    private var listener: ItemClickListener? = null

    fun build(): HelpBottomSheetDialog = this

    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        title = getString(R.string.credit_purpose_title)
        items = resources.getStringArray(R.array.credit_purpose_options).toList()
        onItemSelected = { position, purpose ->
            listener?.onItemClick(position, purpose)
            dismiss()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.clearInput()
    }
}
