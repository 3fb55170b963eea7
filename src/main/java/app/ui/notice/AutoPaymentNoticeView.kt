/*
 * Builds the notice bar in code, without a layout file. A column holding the optional bold title
 * and the message takes the spare width, and a close label at the end calls onClose. The
 * NoticeType is kept as the view's tag. Because the view takes these arguments and cannot be
 * inflated from XML, the view-constructor lint check is suppressed.
 */
package app.ui.notice

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsatix.cardplus.tw.R

/**
 * A notice bar: an optional bold title, the message and a close button, which calls onClose. The
 * bar is tagged with its type, so that its container can find it again.
 */
@SuppressLint("ViewConstructor")
class AutoPaymentNoticeView(
    context: Context,
    message: String,
    onClose: View.OnClickListener,
    type: NoticeType,
    title: String = ""
) : LinearLayout(context) {

    enum class NoticeType {
        CREDITLIMIT_UPLOAD_DOC,
        NOTICE
    }

    init {
        tag = type
        gravity = Gravity.CENTER_VERTICAL
        // Converts 12 dp to pixels with the screen density; for example, a density of 2.0 gives 24
        // px, truncated by toInt. The same value pads the bar on all sides and the close label on
        // its left.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.bg_notice_bar)
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        // An empty title adds no view at all, so the message sits at the top of the column rather
        // than below a blank line.
        if (title.isNotEmpty()) {
            texts.addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        texts.addView(TextView(context).apply {
            text = message
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        })
        // A width of 0 with weight 1 lets the text column take all the width the close label
        // leaves, so a long message wraps instead of pushing the label off the bar.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            text = context.getString(R.string.notice_close)
            setPadding(padding, 0, 0, 0)
            setOnClickListener(onClose)
        })
    }
}
