/*
 * Drives the lost-card report on Robolectric. Each test opens LostCardConfirmActivity for one card
 * number, answers or skips the confirmation dialog, waits for the result texts, and then reads the
 * card back from the bank server's customer data. Tests edit that shared data in place, for
 * example by removing the mailing address or changing a card's status through a report. For that
 * reason the first customer is copied before login and put back afterwards. Waits poll the
 * window's texts with StandInBank.await because the bank replies arrive asynchronously, and
 * dialogs are found through ShadowDialog's latest dialog.
 */
package app.lostcard.complete

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.settings.lostcreditcard.LostCardConfirmActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank

/** Reporting a lost card (LostCardCheckInfoFragment) and its result (LostCardCompleteFragment). */
@RunWith(RobolectricTestRunner::class)
class LostCardTest {
    /**
     * This is a getter, so each use reads the customers array from the server's current data.
     */
    private val customers get() = StandInBank.server().data().getAsJsonArray("customers")
    private lateinit var saved: JsonObject
    private lateinit var activity: LostCardConfirmActivity

    @Before
    fun login() {
        // A deep copy, so later edits to the customer cannot reach the saved state.
        saved = customers[0].asJsonObject.deepCopy()
        StandInBank.loginDefaultCustomer()
    }

    @After
    fun restore() {
        // Putting the copy back by index undoes status changes and removed fields before the next
        // test.
        customers.set(0, saved)
    }

    /**
     * Looks the card up in the live data on every call; first throws if no card has that number.
     */
    private fun card(cardNo: String) = customers[0].asJsonObject.getAsJsonArray("cards").map { it.asJsonObject }.first { it["cardNo"].asString == cardNo }

    private fun texts() = activity.window.decorView.texts()

    private fun open(cardNo: String, shownText: String) {
        // The card number reaches the activity as the "cardNO" extra.
        activity = Robolectric.buildActivity(LostCardConfirmActivity::class.java, Intent().putExtra("cardNO", cardNo)).setup().get()
        StandInBank.await { shownText in texts() }
    }

    private fun tapNext(): AlertDialog? {
        activity.findViewById<View>(R.id.btnNextStep).performClick()
        // Returns the latest dialog, or null if none has been shown in this test.
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun reportsTheCardAndMailsANewOne() {
        open(VISA, "A new card can be mailed to the address above.")
        assertTrue(texts().containsAll(listOf("Card+ Titanium", "*5678", "VISA", "106 臺北市大安區復興南路一段100號")))
        // The positive choice reports the card and mails a new one to the address shown.
        tapNext()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInBank.await { "Your new card arrives by mail within 7 working days." in texts() }
        assertEquals("LOST", card(VISA)["status"].asString)
        // The replacement is recorded with the mailing address's zip code.
        assertEquals("106", card(VISA)["newCardMailedTo"].asJsonObject["zipCode"].asString)
        assertTrue(texts().containsAll(listOf("Your card has been reported lost.", "106 臺北市大安區復興南路一段100號", "Done")))
    }

    @Test
    fun failedReportShowsWhyAndReturnsToAFreshHome() {
        // A home activity is opened first so the test can check that leaving the failure page
        // finishes it.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open(LOST, "Card+ Platinum")
        tapNext()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        StandInBank.await { "This card has already been reported lost." in texts() }
        assertTrue(texts().containsAll(listOf("Your card could not be reported lost.", "Back to home")))
        activity.findViewById<View>(R.id.btnNextStep).performClick()
        assertTrue(home.isFinishing && activity.isFinishing)
        // Instead of returning to the old home, a new MainActivity is started.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutAMailingAddressTheCardIsOnlyReported() {
        customers[0].asJsonObject.remove("mailingAddress")
        open(VISA, "The card stops working as soon as it is reported lost.")
        // With no mailing address, the notice is hidden and the button reads "Report lost".
        assertEquals(View.GONE, activity.findViewById<View>(R.id.address_notice).visibility)
        assertEquals("Report lost", activity.findViewById<TextView>(R.id.btnNextStep).text.toString())
        // No dialog is shown here; the tap reports the card directly.
        assertNull(tapNext())
        StandInBank.await { "Call us if you find transactions you did not make." in texts() }
        assertEquals("LOST", card(VISA)["status"].asString)
        assertFalse(card(VISA).has("newCardMailedTo"))
    }

    @Test
    fun cancellingTheDialogLeavesTheCardAsItWas() {
        open(VISA, "Next")
        // The negative choice closes the activity without reporting.
        tapNext()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StandInBank.await { activity.isFinishing }
        assertEquals("ACTIVE", card(VISA)["status"].asString)
    }

    @Test
    fun bankErrorsShowItsMessage() {
        activity = Robolectric.buildActivity(LostCardConfirmActivity::class.java, Intent().putExtra("cardNO", "4000000000000000")).setup().get()
        // An unknown card number is refused as soon as the page loads, and the refusal is shown in
        // a dialog.
        StandInBank.await { ShadowDialog.getLatestDialog() != null }
        assertEquals("No card with that number.", dialogMessage())
        // Clears the shadow's latest dialog so the next wait cannot be satisfied by this error.
        ShadowDialog.reset()
        open(VISA, "Next")
        StandInBank.server().expireSessions()
        tapNext()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The latest dialog stays the confirmation until the error replaces it, so the wait looks
        // for a different message.
        StandInBank.await { dialogMessage() != activity.getString(R.string.lost_credit_card_dialog_content) }
        assertEquals("Your session has expired. Please log in again.", dialogMessage())
        assertEquals("ACTIVE", card(VISA)["status"].asString)
    }

    @Test
    fun resultWithoutNetworkAsksToTryLater() {
        open(VISA, "Next")
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // The active network is removed only after the page has opened.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tapNext()!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        StandInBank.await { "Your card has been reported lost." in texts() }
        // The result page still shows, and a dialog then reports that no network is available.
        assertEquals(activity.getString(R.string.msg_no_available_network), dialogMessage())
    }

    companion object {
        /**
         * VISA is an active card that the tests report lost, while LOST is a card the bank already
         * holds as lost.
         */
        const val VISA = "4563180012345678"
        const val LOST = "5242310087654321"
    }
}
