/*
 * Shows a ModalDialog built through its Builder inside a themed ActivityBase and inspects the
 * dialog's decor view. show commits the dialog fragment, idles the main looper so the transaction
 * and dialog creation run, and returns the newest dialog's root view. The shared listener serves
 * the button and close callbacks and records each clicked view's text, so tests can check which
 * buttons were pressed and in what order. The tests cover markup in titles and content, horizontal
 * and vertical button groups, an image and a custom content view.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.ui.button.ButtonGroupOrientation
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ModalDialogTest {
    /**
     * The theme is set before setup so the activity's views inflate with AppTheme.
     */
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private val tapped = mutableListOf<String>()
    /**
     * One object acts as primary, secondary and close listener; it casts the clicked view to
     * TextView, so each button clicked in these tests must be one.
     */
    private val listener = object : ButtonClickListener, CloseClickListener {
        override fun onClick(dialog: DialogInterface, view: View) {
            tapped += (view as TextView).text.toString()
        }
    }

    private fun show(builder: ModalDialog.Builder): View {
        builder.build().show(activity.supportFragmentManager, "modal")
        // Without idling, the fragment transaction is still pending and getLatestDialog would not
        // yet return this dialog.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTitleSubtitleAndContentAndReportsTheChosenButton() {
        val view = show(ModalDialog.Builder(subTitle = "Due on the 25th").setTitle("<b>Pay now?</b>")
            .setDialogContent("Amount <i>1,000</i>").setPrimaryCta("Pay", listener).setSecondaryCta("Later", listener)
            .setCloseOnClickListener(listener))
        // The HTML tags in the title and content are rendered as styling, so only their text is
        // left in the views.
        assertEquals("Pay now?", view.text(R.id.title_view))
        assertEquals("Due on the 25th", view.text(R.id.sub_title_view))
        assertEquals("Amount 1,000", view.text(R.id.tv_modal_content))
        assertTrue(view.shown(R.id.primary_horizontal_button) && view.shown(R.id.secondary_horizontal_button))
        view.findViewById<View>(R.id.secondary_horizontal_button).performClick()
        view.findViewById<View>(R.id.primary_horizontal_button).performClick()
        view.findViewById<View>(R.id.close_button).performClick()
        // The close button's text is the button_close string, so its click is recorded after the
        // two CTAs in the same list.
        assertEquals(listOf("Later", "Pay", activity.getString(R.string.button_close)), tapped)
    }

    @Test
    fun stacksOneButtonVerticallyUnderAnImageWithoutTitleOrClose() {
        val view = show(ModalDialog.Builder(dialogImageResourceId = R.drawable.bg_modal_dialog)
            .setPrimaryCta("OK", listener).setButtonGroupOrientation(ButtonGroupOrientation.VERTICAL))
        // A single primary CTA with VERTICAL orientation uses the vertical button and divider and
        // leaves the horizontal set hidden.
        assertTrue(view.shown(R.id.iv_modal_content) && view.shown(R.id.primary_vertical_button) && view.shown(R.id.vertical_divider))
        assertEquals(listOf(false, false, false), listOf(R.id.title_view, R.id.secondary_vertical_button, R.id.primary_horizontal_button).map { view.shown(it) })
        // Without a close listener the close button is INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.close_button).visibility)
        view.findViewById<View>(R.id.primary_vertical_button).performClick()
        assertEquals(listOf("OK"), tapped)
    }

    @Test
    fun hidesTheButtonAreaWithoutButtonsAndShowsAGivenContentView() {
        val content = TextView(activity).apply { text = "Custom body" }
        val view = show(ModalDialog.Builder().setTitle("Notice").setContentView(content))
        // setContentView places the given view as the first child of content_container.
        assertEquals("Custom body", (view.findViewById<android.view.ViewGroup>(R.id.content_container).getChildAt(0) as TextView).text)
        // With no CTA at all, the whole button container is GONE.
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_container).visibility)
    }
}
