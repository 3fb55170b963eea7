package ui.otp

import res.OtpStyleables
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.lorsatix.cardplus.tw.R
import theme.ThemeColorResolver

/**
 * A box with no attributes gets no text view, so setText and setOTPTextColor must not be called on
 * it.
 */
@SuppressLint("CustomViewStyleable")
internal class OtpBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.otpViewStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Whether the OTP digit is displayed in the box. */
    internal var displayOTP: Boolean = false

    /** Paints the digit text inside this box. */
    private lateinit var textView: TextView

    private var filledBackground: Drawable? = null

    private var transparentColor = 0

    init {
        // Without attributes the box is left unstyled and gets no text view
        if (attrs != null) {
            val styleable = context.obtainStyledAttributes(
                attrs,
                OtpStyleables.OTP_VIEW,
                defStyleAttr,
                0
            )
            // The TypedArray is read before recycle(), since it must not be used after being
            // recycled.
            readAttributes(styleable)
            styleable.recycle()
            filledBackground = ContextCompat.getDrawable(context, R.drawable.bg_otpbox_pin)
            transparentColor = ResourcesCompat.getColor(context.resources, android.R.color.transparent, null)
        }
    }

    private fun readAttributes(styles: TypedArray) {
        displayOTP = styles.getBoolean(OtpStyleables.OTP_VIEW_DISPLAY_OTP, false)

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }

        // The text view fills the box and centres the digit on both axes.
        textView = TextView(context).apply {
            gravity = Gravity.CENTER
            androidx.core.widget.TextViewCompat.setTextAppearance(
                this,
                R.style.DLSTheme_TextAppearance_Headline5
            )
        }
        addView(textView, params)
    }

    /**
     * Sets the correct background to the current state.
     *
     * @param state the state to be set for the box.
     */
    internal fun setOTPBoxBackground(state: OtpBoxState) {
        // This `when` covers every OtpBoxState, so adding a state forces a new background branch
        // here.
        val drawable = when (state) {
            OtpBoxState.ACTIVE -> R.drawable.bg_otpbox_active
            OtpBoxState.ERROR -> R.drawable.bg_otpbox_error
            OtpBoxState.ERROR_INACTIVE -> R.drawable.bg_otpbox_error_inactive
            OtpBoxState.INACTIVE -> R.drawable.bg_otpbox_inactive
            OtpBoxState.DISABLED -> R.drawable.bg_otpbox_disabled
        }
        setBackgroundResource(drawable)
    }

    /**
     * Sets the correct text color to the current state.
     *
     * @param state the state to be set for the digit text color.
     */
    internal fun setOTPTextColor(state: OtpBoxState) {
        val color = if (state == OtpBoxState.DISABLED) {
            ThemeColorResolver.resolveColorAttr(context, R.attr.colorEditTextInputTextDisabled)
        } else {
            ThemeColorResolver.resolveColorAttr(context, R.attr.colorEditTextInputTextFilled)
        }
        // If the attribute resolves to null, the previous text color stays.
        color?.toInt()?.let { textView.setTextColor(it) }
    }

    /**
     * Sets the string to paint the box text.
     *
     * @param boxText the string containing the digit for this box.
     */
    internal fun setText(boxText: String) {
        // When displayOTP is true, the digit itself is shown on a plain background.
        if (displayOTP) {
            textView.setBackgroundResource(transparentColor)

            textView.text = boxText
        } else {
            // Otherwise the digit is never painted. An entered digit is shown only by swapping in
            // filledBackground, and an empty box stays plain.
            textView.text = ""

            if (boxText.isEmpty()) {
                textView.setBackgroundResource(transparentColor)
            } else {
                textView.background = filledBackground
            }
        }
    }

    /**
     * States an OTP box can be drawn in.
     */
    internal enum class OtpBoxState {
        ACTIVE,
        INACTIVE,
        ERROR,
        ERROR_INACTIVE,
        DISABLED
    }

}
