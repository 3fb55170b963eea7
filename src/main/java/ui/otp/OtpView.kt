package ui.otp

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.lorsatix.cardplus.tw.R
import res.OtpStyleables

/**
 * A row of OTP digit boxes over the hidden numeric field that takes the input: each typed digit
 * fills the next box, backspace empties the last one, and once every box is filled the code goes
 * to onOtpCompletionListener. The boxes are styled from this view's layout attributes
 * (otpLength, displayOTP), so the view is inflated from a layout.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.otpViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnOtpCompletionListener {
        fun onOtpCompleted(otp: String)
    }

    var onOtpCompletionListener: OnOtpCompletionListener? = null

    /** The hidden field that the digits are typed into. */
    val editText: EditText = OtpEditText(context)

    private val boxes: List<OtpBoxView>

    init {
        val styles = context.obtainStyledAttributes(attrs, OtpStyleables.OTP_VIEW, defStyleAttr, 0)
        val length = styles.getInt(OtpStyleables.OTP_VIEW_OTP_LENGTH, 6)
        styles.recycle()
        val size = resources.getDimensionPixelSize(R.dimen.otp_box_size)
        val row = LinearLayout(context)
        boxes = List(length) {
            OtpBoxView(context, attrs, defStyleAttr).also { box ->
                row.addView(box, LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 })
            }
        }
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        editText.doAfterTextChanged { render(it?.toString() ?: "") }
        render("")
    }

    private fun render(otp: String) {
        boxes.forEachIndexed { i, box ->
            box.setText(otp.getOrNull(i)?.toString() ?: "")
            val state = when {
                !isEnabled -> OtpBoxView.OtpBoxState.DISABLED
                i == otp.length -> OtpBoxView.OtpBoxState.ACTIVE
                else -> OtpBoxView.OtpBoxState.INACTIVE
            }
            box.setOTPBoxBackground(state)
            box.setOTPTextColor(state)
        }
        if (otp.length == boxes.size) onOtpCompletionListener?.onOtpCompleted(otp)
    }
}
