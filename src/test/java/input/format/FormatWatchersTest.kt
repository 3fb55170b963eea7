/*
 * Types into the card-activation screen's fields one key at a time and checks the text the format
 * watchers leave behind. The watchers add a dash after each group of four card digits, a slash
 * after the expiry month, and slashes after a date's year and month. Deleting a separator also
 * removes the character before it.
 */
package input.format

import android.text.InputFilter
import android.widget.EditText
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.citionboarding.standAloneCardActivation.StandAloneCardActivationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class FormatWatchersTest {
    /**
     * StandInBank.server() runs first, so it is up before the activity is built; its value is not
     * kept.
     */
    private val activity = StandInBank.server().let {
        Robolectric.buildActivity(StandAloneCardActivationActivity::class.java).setup().get()
    }

    /** Types key by key, as a keyboard does; "<" deletes the last character. */
    private fun EditText.typeKeys(keys: String): String {
        for (key in keys) {
            // Each '<' needs at least one character left to delete.
            if (key == '<') text.delete(length() - 1, length()) else text.append(key.toString())
        }
        return text.toString()
    }

    @Test
    fun cardNumbersGetADashAfterEachFourDigits() {
        val number = activity.findViewById<EditText>(R.id.edit_text_credit_card_number)
        assertEquals("5520-", number.typeKeys("5520"))
        // Typing continues in the same field: sixteen digits give three dashes.
        assertEquals("5520-1800-3333-4444", number.typeKeys("180033334444"))
        // Deleting a dash takes the digit before it too; a lower-case letter is not taken.
        assertEquals("5520-1800-333", number.typeKeys("<<<<<x"))
    }

    @Test
    fun validThruMonthsGetASlashAfterTheMonth() {
        val expiry = activity.findViewById<EditText>(R.id.edit_text_credit_card_validity)
        assertEquals("11/", expiry.typeKeys("11"))
        // The 9 is refused once the month and year are full.
        assertEquals("11/30", expiry.typeKeys("309"))
        // Deleting 0 and 3 leaves 11/, and deleting the slash takes the second 1 with it.
        assertEquals("1", expiry.typeKeys("<<<"))
    }

    @Test
    fun datesGetSlashesAfterTheYearAndTheMonth() {
        val date = EditText(activity)
        // Ten characters is the full year, month and day form, as in 1990/01/15.
        date.filters = arrayOf(InputFilter.LengthFilter(10))
        date.addTextChangedListener(SlashFormatWatcher(date))
        assertEquals("1990/", date.typeKeys("1990"))
        assertEquals("1990/01/15", date.typeKeys("0115"))
        // From 1990/01/15, deleting 5 and 1 leaves 1990/01/. The third delete takes the slash and
        // the 1 before it.
        assertEquals("1990/0", date.typeKeys("<<<"))
    }
}
