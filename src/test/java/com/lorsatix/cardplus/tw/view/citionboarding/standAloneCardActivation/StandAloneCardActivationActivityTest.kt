/*
 * Tests StandAloneCardActivationActivity, where a card is activated with its number, valid-thru
 * month and PIN against StandInBank's server. Each test starts the activity fresh. tap drains the
 * main looper after the click, so field errors, the secure keyboard and dialogs are in place
 * before the checks run. Local checks show under each field, while the bank's answers arrive as
 * alert dialogs that dialogMessage reads.
 */
package com.lorsatix.cardplus.tw.view.citionboarding.standAloneCardActivation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorsatix.cardplus.tw.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class StandAloneCardActivationActivityTest {
    private lateinit var activity: StandAloneCardActivationActivity

    @Before
    fun start() {
        StandInBank.server()
        activity = Robolectric.buildActivity(StandAloneCardActivationActivity::class.java).setup().get()
    }

    private fun field(id: Int) = activity.findViewById<EditText>(id)

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Runs the work posted by the click before the caller looks at the screen.
        ShadowLooper.idleMainLooper()
    }

    private fun enterCard(number: String, expiry: String, pin: String) {
        field(R.id.edit_text_credit_card_number).setText(number)
        field(R.id.edit_text_credit_card_validity).setText(expiry)
        field(R.id.edit_text_credit_card_pin).setText(pin)
        tap(R.id.button_next)
    }

    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * A hidden error view reads as an empty string, so a test can tell shown from hidden by the
     * text alone.
     */
    private fun error(id: Int) = activity.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun activatesTheCardWithItsPinTypedOnTheSecureKeyboard() {
        field(R.id.edit_text_credit_card_number).setText("5520180033334444")
        field(R.id.edit_text_credit_card_validity).setText("11/30")
        // Focusing the PIN field and idling brings up the secure keyboard, whose number keys are
        // tapped next.
        field(R.id.edit_text_credit_card_pin).requestFocus()
        ShadowLooper.idleMainLooper()
        listOf(R.id.number_2, R.id.number_0, R.id.number_2, R.id.number_6).forEach { tap(it) }
        // The four key taps arrive in order in the PIN field.
        assertEquals("2026", field(R.id.edit_text_credit_card_pin).text.toString())
        tap(R.id.button_next)
        StandInBank.await { dialogMessage() != null }
        assertEquals("Your card is now active and ready to use.", dialogMessage())
        // Reads the card by position: in the server data, the second card of the second customer
        // is the one with this number.
        val card = StandInBank.server().data().getAsJsonArray("customers")[1].asJsonObject.getAsJsonArray("cards")[1].asJsonObject
        assertEquals("ACTIVE", card["status"].asString)
    }

    @Test
    fun emptyAndMalformedFieldsShowTheirMessages() {
        tap(R.id.button_next)
        assertEquals("Please enter the card number.", error(R.id.error_card_number))
        assertEquals("Please enter the valid-thru month.", error(R.id.error_card_validity))
        assertEquals("Please enter the card PIN.", error(R.id.error_card_pin))
        // Each value is malformed: a 4-digit card number, month 13 and a 5-digit PIN.
        enterCard("5520", "13/30", "12345")
        assertEquals("The card number is incorrect.", error(R.id.error_card_number))
        assertEquals("The valid-thru month is incorrect.", error(R.id.error_card_validity))
        assertEquals("The PIN is 4 digits.", error(R.id.error_card_pin))
        // The local errors raise no dialog.
        assertEquals(null, dialogMessage())
    }

    @Test
    fun theBanksRefusalsShowAsAlerts() {
        // Each row holds a card number, an expiry and the exact dialog text. The same card with
        // two different expiries gives two different refusals.
        val refusals = listOf(
            Triple("4563180012345678", "12/29", "This card has already been activated."),
            Triple("5520180077778888", "04/32", "The valid-thru month does not match the card. (M0503)"),
            Triple("5520180077778888", "03/32", "This card cannot be used. (M0101)"),
            Triple("4000000000000002", "03/32", "The card number is incorrect. (M0504)"))
        for ((number, expiry, message) in refusals) {
            // Earlier dialogs are not dismissed; each wait reads only the latest one, so it ends
            // when this row's message shows.
            enterCard(number, expiry, "1234")
            StandInBank.await { dialogMessage() == message }
        }
    }
}
