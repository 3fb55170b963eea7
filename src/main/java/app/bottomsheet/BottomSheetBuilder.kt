/*
 * Builds and shows a pick-one list in a bottom sheet. BottomSheetBuilder fills the fields of a
 * single BottomSheet through chained setters, and build hands that instance back. When the sheet
 * is shown, onCreateView lays out an optional bold title and one padded TextView per item. A tap
 * passes the item's text to the callback given to setItems.
 */
package app.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet with a title and a list of items; tapping one hands it to onItemSelected. */
open class BottomSheet : BottomSheetDialogFragment() {
    /**
     * These fields live on the instance, not in fragment arguments. A sheet the system recreates
     * therefore starts with these defaults: no title, no items and a callback that does nothing.
     */
    var type = BottomSheetBuilder.TYPE_LIST
    var title: String? = null
    var items: List<String> = emptyList()
    var onItemSelected: (Int, String) -> Unit = { _, _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16 dp converted to pixels, with the fraction truncated. At density 2.625 this is 42 px,
        // and at 1.5 it is 24 px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The title row is added only when title is non-null. Without one, the first item sits at
        // the top.
        title?.let {
            list.addView(TextView(requireContext()).apply {
                text = it
                setTypeface(typeface, Typeface.BOLD)
                setPadding(padding, padding, padding, padding)
            })
        }
        items.forEachIndexed { position, item ->
            list.addView(TextView(requireContext()).apply {
                text = item
                setPadding(padding, padding, padding, padding)
                // position and item are captured per row, so tapping the third row reports index 2
                // and that row's text.
                setOnClickListener { onItemSelected(position, item) }
            })
        }
        return list
    }
}

/** Builds a BottomSheet: its kind (TYPE_LIST, a list to pick one item of), title, items and theme. */
class BottomSheetBuilder {
    /**
     * Each builder holds one sheet. build returns the same instance every time, so setters called
     * after build change a sheet already handed out.
     */
    private val sheet = BottomSheet()

    fun setType(type: Int) = apply { sheet.type = type }

    fun setTitle(title: String) = apply { sheet.title = title }

    fun setItems(items: List<String>, onItemSelected: (String?) -> Unit) = apply {
        sheet.items = items
        // The index is dropped here. The caller's callback gets only the item text, which is never
        // null although the parameter type allows it.
        sheet.onItemSelected = { _, item -> onItemSelected(item) }
    }

    /**
     * DialogFragment applies its style when it creates the dialog, so setTheme must be called
     * before the sheet is shown.
     */
    fun setTheme(theme: Int) = apply { sheet.setStyle(DialogFragment.STYLE_NORMAL, theme) }

    fun build(): BottomSheet = sheet

    companion object {
        const val TYPE_LIST = 1
    }
}
