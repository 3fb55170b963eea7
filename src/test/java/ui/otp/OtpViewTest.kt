/*
 * Checks the OTP view built from an attribute set with four boxes, in visible or hidden-digit
 * mode. Each test types into the view's EditText, then reads each box's digit view and the
 * resource its background was loaded from. reported holds the code the completion listener last
 * received and stays null until every box is filled.
 */
package ui.otp

import android.view.ViewGroup
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OtpViewTest {
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private var reported: String? = null

    /**
     * Attributes are given as strings, as in layout XML, and the listener stores each completed
     * code in reported.
     */
    private fun otpView(displayOtp: Boolean) = OtpView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.otpLength, "4").addAttribute(R.attr.displayOTP, displayOtp.toString()).build())
        .also { it.onOtpCompletionListener = OtpView.OnOtpCompletionListener { otp -> reported = otp } }

    /** The boxes' digit views, left to right. */
    private fun digits(view: OtpView): List<TextView> =
        (view.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).getChildAt(0) as TextView } }

    /**
     * createdFromResId names the drawable resource the box's background was loaded from.
     */
    private fun boxBackground(view: OtpView, index: Int) =
        shadowOf((view.getChildAt(0) as ViewGroup).getChildAt(index).background).createdFromResId

    @Test
    fun typedDigitsFillTheBoxesOneByOneAndTheFullCodeIsReported() {
        val view = otpView(displayOtp = true)
        view.editText.setText("12")
        assertEquals(listOf("1", "2", "", ""), digits(view).map { it.text.toString() })
        // After two digits, box index 2, the next to fill, is active and the filled box 1 is
        // inactive.
        assertEquals(R.drawable.bg_otpbox_active, boxBackground(view, 2))
        assertEquals(R.drawable.bg_otpbox_inactive, boxBackground(view, 1))

        // Deleting the second character clears box 2's digit, and with empty boxes left no code is
        // reported.
        view.editText.text.delete(1, 2)
        assertEquals(listOf("1", "", "", ""), digits(view).map { it.text.toString() })
        assertNull(reported)

        // Appending five digits to 1 is cut at otpLength 4, giving 1987, which fills every box and
        // is reported.
        view.editText.append("98765")
        assertEquals("1987", view.editText.text.toString())
        assertEquals("1987", reported)
    }

    @Test
    fun hiddenDigitsShowAsFilledBoxesAndADisabledViewGreysItsBoxes() {
        val view = otpView(displayOtp = false)
        // The view is disabled before typing, so its boxes are drawn in their disabled state.
        view.isEnabled = false
        view.editText.setText("5")
        val first = digits(view)[0]
        assertEquals("", first.text.toString())
        // In hidden mode the digit text stays empty and the filled box shows the pin background.
        assertEquals(R.drawable.bg_otpbox_pin, shadowOf(first.background).createdFromResId)
        assertEquals(R.drawable.bg_otpbox_disabled, boxBackground(view, 1))
        // The empty box's digit text turns grey, 0xFF9E9E9E, when the view is disabled.
        assertEquals(0xFF9E9E9E.toInt(), digits(view)[1].currentTextColor)
    }
}
