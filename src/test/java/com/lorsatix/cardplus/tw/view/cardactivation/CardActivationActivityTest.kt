/*
 * Runs CardActivationActivity in its two forms against StandInBank's server. Without extras, a
 * pre-login form asks for the ID, card number, valid-thru month and activation password; with card
 * extras and a logged-in customer, it asks only for the valid-thru month. The pre-login fields are
 * filled through type, so each one ends with the done key. Results are read from the dialog
 * message, the on-screen error views and the card's status in the server data. The tests cover
 * success, the local field checks, the bank's refusals and an expired session.
 */
package com.lorsatix.cardplus.tw.view.cardactivation

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.element.InputTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class CardActivationActivityTest {
    private lateinit var activity: CardActivationActivity

    @Before
    fun startServer() {
        StandInBank.server()
    }

    private fun open(vararg extras: Pair<String, String>) {
        // Each pair becomes a string extra. With no pairs the intent has no extras, and the
        // pre-login form is tested.
        val intent = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        activity = Robolectric.buildActivity(CardActivationActivity::class.java, intent).setup().get()
    }

    /** Types into an input field and finishes its editing with the keyboard's done key. */
    private fun type(id: Int, text: String) {
        val box = activity.findViewById<InputTextView>(id).editText
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Only the expiry has a default, so tests pass a birth date every time and an expiry only when
     * testing a bad one.
     */
    private fun fillPreLoginForm(birthDate: String, expiry: String = "05/31") {
        type(R.id.input_text_id, "B123456780")
        type(R.id.input_text_credit_card, "5520180011112222")
        type(R.id.input_text_effective_date, expiry)
        type(R.id.input_text_active_mima, birthDate)
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick()

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Searches every customer's cards. first throws NoSuchElementException when no card has this
     * number.
     */
    private fun status(cardNo: String) = StandInBank.server().data().getAsJsonArray("customers")
        .flatMap { it.asJsonObject.getAsJsonArray("cards") }.first { it.asJsonObject["cardNo"].asString == cardNo }.asJsonObject["status"].asString

    @Test
    fun preLoginActivationTakesTheMinguoBirthDateAsPassword() {
        open()
        fillPreLoginForm("740720")
        tap(R.id.button_active)
        StandInBank.await { dialogMessage() != null }
        assertEquals("Your card is now active and ready to use.", dialogMessage())
        assertEquals("ACTIVE", status("5520180011112222"))
    }

    @Test
    fun theActivationPasswordTakesDigitsOnly() {
        open()
        fillPreLoginForm("740O720")
        // The letter O in the typed password is dropped, leaving only the digits, and the form
        // then counts as complete.
        assertEquals("740720", activity.findViewById<InputTextView>(R.id.input_text_active_mima).content)
        assertTrue(activity.findViewById<View>(R.id.button_active).isEnabled)
    }

    @Test
    fun preLoginFormChecksItsFieldsAndShowsTheBanksRefusal() {
        open()
        type(R.id.input_text_id, "B12345")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.input_text_error).visibility)
        fillPreLoginForm("740720", expiry = "13/31")
        assertFalse(activity.findViewById<View>(R.id.button_active).isEnabled)
        // performClick calls the click listener even on a disabled view, so this still reaches the
        // form's own check and its dialog.
        tap(R.id.button_active)
        assertEquals("Please enter the card's valid-thru month as MM/YY.", dialogMessage())

        // Refills the form with a valid expiry but a birth date the bank refuses.
        fillPreLoginForm("750720")
        tap(R.id.button_active)
        StandInBank.await { dialogMessage() == "The activation password is incorrect." }
        // After the refusal the card number field is cleared.
        assertEquals("", activity.findViewById<InputTextView>(R.id.input_text_credit_card).content)
    }

    @Test
    fun inAppActivationTakesATokenActivatesAndRefreshesTheCards() {
        StandInBank.loginDefaultCustomer()
        open(CardActivationActivity.EXTRA_CARD_NO to "4563180055556666", CardActivationActivity.EXTRA_CARD_DESC to "Card+ Platinum")
        // The card number shows its first six and last four digits, with the rest masked.
        assertEquals("4563-18**-****-6666", activity.findViewById<TextView>(R.id.credit_card_number).text.toString())
        // This form uses a plain EditText, so no done key is sent.
        activity.findViewById<EditText>(R.id.expiry_date_input).setText("08/30")
        tap(R.id.submit_button)
        StandInBank.await { dialogMessage() != null }
        assertEquals("Your card is now active and ready to use.", dialogMessage())
        assertEquals("ACTIVE", status("4563180055556666"))
    }

    @Test
    fun inAppActivationShowsAnEmptyOrWrongExpiryAndAnExpiredSession() {
        StandInBank.loginDefaultCustomer()
        open(CardActivationActivity.EXTRA_CARD_NO to "4563180055556666")
        val error = activity.findViewById<TextView>(R.id.error_message)
        tap(R.id.submit_button)
        // The empty expiry error is shown at once, without waiting.
        assertEquals("Please enter the valid-thru month.", error.text.toString())

        activity.findViewById<EditText>(R.id.expiry_date_input).setText("09/30")
        tap(R.id.submit_button)
        StandInBank.await { error.text.toString() == "The valid-thru month is incorrect." }
        // The loading indicator is hidden again after the bank's refusal.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_loading).visibility)

        // With the session expired, the same submit ends in the session-expired dialog instead of
        // a field error.
        StandInBank.server().expireSessions()
        tap(R.id.submit_button)
        StandInBank.await { dialogMessage() == "Your session has expired. Please log in again." }
    }
}
