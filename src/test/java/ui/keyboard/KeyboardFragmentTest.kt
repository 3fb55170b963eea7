/*
 * Exercises the app's custom on-screen keyboard fragment in a real activity under Robolectric.
 * open shows the keyboard in the container, with an input connection from a detached EditText and
 * two listeners. One writes each text update back into that field and the other counts enter
 * presses in entered, so every check reads field.text or entered. tap idles the main looper after
 * each click, so key handlers and layout switches finish before the next key.
 */
package ui.keyboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Button
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.CustomKeyboardUtil
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class KeyboardFragmentTest {
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    /**
     * This field is never added to the layout; it only supplies an InputConnection and holds the
     * text the keyboard reports.
     */
    private val field = EditText(activity)
    private var entered = 0

    /** Opens the keyboard for field, which takes the keyboard's text the way the app's screens do. */
    private fun open(maxLength: Int = 250, numeric: Boolean = false) {
        // maxLength caps the field's text and numeric opens the keyboard on the number pad, as the
        // last two tests show.
        CustomKeyboardUtil.showKeyBoard(activity.supportFragmentManager, field.onCreateInputConnection(EditorInfo())!!,
            maxLength, numeric, R.id.container, object : EnterKeyListener {
                override fun onEnterClick() { entered++ }
            }, object : KeyboardTextListener {
                // Receives the whole updated text and the cursor position, so the field's text is
                // replaced rather than appended to.
                override fun updateSpace(updatedString: String, pos: Int) {
                    field.setText(updatedString)
                    field.setSelection(pos)
                }
            })
        ShadowLooper.idleMainLooper()
    }

    private fun key(id: Int): View = activity.findViewById(id)

    private fun tap(vararg ids: Int) = ids.forEach { key(it).performClick(); ShadowLooper.idleMainLooper() }

    @Test
    fun typesLettersShiftedLettersDigitsAndSpacesIntoTheField() {
        open()
        // A single caps tap shifts only the next letter: q, w, caps, e, r gives qwEr.
        tap(R.id.key_q, R.id.key_w, R.id.caps_key, R.id.key_e, R.id.key_r)
        assertEquals("qwEr", field.text.toString())

        tap(R.id.numeric_key_button)
        assertEquals(View.GONE, key(R.id.primaryKeysLayout).visibility)
        assertEquals(View.VISIBLE, key(R.id.secondaryKeysLayout).visibility)
        // Space is typed from the number pad, and number_backspace_key removes the 9 just typed,
        // leaving qwEr10 with a trailing space.
        tap(R.id.number_1, R.id.number_0, R.id.spacebar, R.id.number_9, R.id.number_backspace_key)
        assertEquals("qwEr10 ", field.text.toString())

        tap(R.id.abc_key)
        assertEquals(View.VISIBLE, key(R.id.primaryKeysLayout).visibility)
        // Both the enter key and the action button call onEnterClick, so entered reaches 2.
        tap(R.id.enter_key, R.id.actionButton)
        assertEquals(2, entered)

        CustomKeyboardUtil.closeKeyBoard(activity.findViewById(R.id.container), activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // After closeKeyBoard and an idle, the keyboard fragment is gone from the fragment
        // manager.
        assertFalse(CustomKeyboardUtil.isDBSCustomKeyBoardFragmentExist(activity.supportFragmentManager))
    }

    @Test
    fun twoQuickShiftTapsLockCapsUntilTheNextSlowTap() {
        open()
        key(R.id.caps_key).apply { performClick(); performClick() } // back to back: within the window on a loaded machine too
        // With caps locked, both letters come out in upper case and the letter keys display in all
        // caps.
        tap(R.id.key_a, R.id.key_b)
        assertTrue((key(R.id.key_a) as Button).isAllCaps)
        Thread.sleep(350) // the shift key times its taps by the wall clock
        // The slow shift tap after the pause releases the lock, so c stays lower case and the text
        // is ABc.
        tap(R.id.caps_key, R.id.key_c)
        assertEquals("ABc", field.text.toString())
    }

    @Test
    fun heldBackspaceRepeatsUntilReleasedAndTextStopsAtMaxLength() {
        open(maxLength = 5)
        // With maxLength 5, the sixth and seventh letters, f and g, are dropped.
        tap(R.id.key_a, R.id.key_b, R.id.key_c, R.id.key_d, R.id.key_e, R.id.key_f, R.id.key_g)
        assertEquals("abcde", field.text.toString())

        val backspace = key(R.id.backspace_key)
        val now = SystemClock.uptimeMillis()
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Holding backspace for 550 ms of looper time deletes by repeat, and the release is
        // stamped at that same 550 ms.
        ShadowLooper.idleMainLooper(550, java.util.concurrent.TimeUnit.MILLISECONDS)
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 550, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // The further 500 ms after release deletes nothing more: three deletions in all take abcde
        // to ab.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("ab", field.text.toString())
    }

    @Test
    fun numericModeOpensOnTheNumberPad() {
        open(numeric = true)
        assertEquals(View.GONE, key(R.id.primaryKeysLayout).visibility)
        tap(R.id.number_7)
        // The first tap on the pad types straight into the empty field.
        assertEquals("7", field.text.toString())
    }
}
