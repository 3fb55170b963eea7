package app.widget

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** A row of a settings overview: the setting's title and its value. */
class SettingItemView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(contentView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setContent(content: String) {
        contentView.text = content
    }
}
