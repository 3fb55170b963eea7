/*
 * Walks OnBoardingRegisterActivity through its four registration steps against StandInBank's
 * server, using the unregistered customer that carol reads from the server data. The step helpers
 * build on each other: identity fills step 1, card fills step 2 and accepts the terms, userId
 * fills step 3, and toStep3 chains the first two with the inactive-card choice. Every typing and
 * tap helper drains the main looper, so assertions see the resulting UI. The tests check field
 * errors, the colours of the rule lines, the bank's refusals shown as dialogs or field errors, and
 * the member data that the last step writes. After each test, the fields the flow writes on that
 * customer are reset in the server data.
 */
package com.lorsatix.cardplus.tw.view.citionboarding.register

import android.content.DialogInterface
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import bankserver.BankServer
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.login.LoginActivity
import com.lorsatix.cardplus.tw.view.settings.touchid.TouchIDTAndCActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class OnBoardingRegisterActivityTest {
    private lateinit var activity: OnBoardingRegisterActivity

    @Before
    fun open() {
        StandInBank.server()
        activity = Robolectric.buildActivity(OnBoardingRegisterActivity::class.java).setup().get()
    }

    /** Carol, the data file's customer not registered yet, stays so for the next test. */
    @After
    fun unregister() {
        // Resets exactly what the step 4 tests write: the user ID, the password, the e-statement
        // choice and the first card's status.
        carol().apply {
            addProperty("userId", "")
            addProperty("password", "")
            addProperty("eStatement", false)
            getAsJsonArray("cards")[0].asJsonObject.addProperty("status", "INACTIVE")
        }
    }

    /**
     * first throws NoSuchElementException if the data has no customer with this ID.
     */
    private fun carol() = StandInBank.server().data().getAsJsonArray("customers").map { it.asJsonObject }.first { it["nid"].asString == "C223456783" }

    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * setText fires the text watchers at once; idling the main looper also runs anything they post
     * before the caller asserts.
     */
    private fun type(id: Int, text: String) {
        activity.findViewById<TextView>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = view(id).visibility == View.VISIBLE
    /**
     * Null when no dialog has been shown; throws if the latest dialog is of another type.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?
    private fun dialogMessage() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    private fun await(condition: () -> Boolean) = StandInBank.await { condition() }

    /**
     * The defaults are the identity that matches carol's record in the server data.
     */
    private fun identity(nid: String = "C223456783", birthDate: String = "1995/03/08") {
        type(R.id.nidEdittext, nid)
        type(R.id.dobEdittext, birthDate)
        tap(R.id.button_next_step)
    }

    private fun card(number: String = "4563-1800-9999-0001", expiry: String = "09/30") {
        // Waits for step 2's layout, because step 1's answer from the server arrives later.
        await { activity.findViewById<View>(R.id.edit_text_credit_card_number) != null }
        type(R.id.edit_text_credit_card_number, number)
        type(R.id.edit_text_credit_card_validity, expiry)
        // A tap toggles the checkbox, so it is tapped only when unchecked; a repeated card call
        // therefore keeps the terms accepted.
        if (!activity.findViewById<CompoundButton>(R.id.cb_agree_terms).isChecked) tap(R.id.cb_agree_terms)
        tap(R.id.btn_next)
    }

    private fun userId(code: String = "carol2024", password: String = "Secret77") {
        type(R.id.edit_text_usercode, code)
        type(R.id.edit_text_pw, password)
        type(R.id.edit_text_re_enter_pw, password)
        type(R.id.edit_text_nickname, "Carol")
        tap(R.id.button_next_step)
    }

    /**
     * Takes the inactive-card path: step 2 shows the inactive notice, the toggle accepts
     * activation, and next leads to step 3.
     */
    private fun toStep3() {
        identity()
        card()
        await { shown(R.id.layout_card_inactive) }
        tap(R.id.toggle_card_inactive)
        tap(R.id.btn_next)
        await { view(R.id.edit_text_usercode) != null }
    }

    @Test
    fun step1TheIdAndBirthDateAreCheckedAsTypedThenByTheBank() {
        assertFalse(shown(R.id.onboarding_dob_error))
        // This ID is rejected as malformed as soon as it is typed, with no wait.
        type(R.id.nidEdittext, "C223456780")
        assertEquals("The ID number is not in a valid format.", text(R.id.onboarding_nid_error))
        type(R.id.nidEdittext, "")
        assertEquals("Please enter your ID number / resident permit number.", text(R.id.onboarding_nid_error))
        // February 30 does not exist, so the birth date error appears.
        type(R.id.dobEdittext, "1995/02/30")
        assertTrue(shown(R.id.onboarding_dob_error))
        // Another well-formed ID clears the ID error, while the birth date field still holds the
        // bad date.
        type(R.id.nidEdittext, "AB12345678")
        assertFalse(shown(R.id.onboarding_nid_error))

        // A birth date one day off the record passes the local checks and is refused by the bank
        // in a dialog.
        identity(birthDate = "1995/03/09")
        await { dialogMessage() == "The ID number or date of birth does not match our records." }
        // The refusal is dismissed before step 1 is submitted again with the matching date.
        dialog()!!.dismiss()
        identity()
        await { view(R.id.edit_text_credit_card_number) != null }
        assertEquals("Step 2 of 4: Card and terms", activity.supportActionBar!!.subtitle)
    }

    @Test
    fun step2AnInactiveCardOffersItsActivationThenGoesOn() {
        identity()
        card()
        await { shown(R.id.layout_card_inactive) }
        assertEquals("Your card Card+ Titanium is not activated yet.", text(R.id.tv_card_inactive_message))
        tap(R.id.toggle_card_inactive)
        tap(R.id.btn_next)
        await { view(R.id.edit_text_usercode) != null }
    }

    @Test
    fun step2ChecksTermsAndFieldsAndShowsTheBanksRefusals() {
        identity()
        await { view(R.id.btn_next) != null }
        // Tapping next with nothing filled shows all three errors at once: terms, card number and
        // valid-thru month.
        tap(R.id.btn_next)
        assertTrue(shown(R.id.tv_agree_terms_error))
        assertEquals("Please enter the card number.", text(R.id.et_cardnumber_error))
        assertEquals("Please enter the valid-thru month.", text(R.id.et_card_validity_error))

        // The bank refuses this card number, and the refusal shows as a field error, not a dialog.
        card(number = "4563-1800-9999-0009")
        await { text(R.id.et_cardnumber_error) == "The card number is incorrect." }
        // card keeps the terms checked, so only the expiry changes; the bank refuses it, and the
        // inactive-card notice stays hidden.
        card(expiry = "10/30")
        await { text(R.id.et_card_validity_error) == "The valid-thru month is incorrect." }
        assertFalse(shown(R.id.layout_card_inactive))
    }

    @Test
    fun step2ACheckTheBankCouldNotMakeIsAskedAgainOnNext() {
        val server = StandInBank.server()
        @Suppress("UNCHECKED_CAST")
        val apis = BankServer::class.java.getDeclaredField("apis").apply { isAccessible = true }.get(server) as MutableMap<String, BankServer.Api>
        val check = apis.getValue("GetCardActiveStatus")
        var asked = 0
        // The replacement handler counts its calls and fails each one with a busy error.
        server.api("GetCardActiveStatus") { asked++; throw BankServer.ApiError("M9999", "The system is busy.") }
        try {
            identity()
            card()
            await { dialogMessage() == "The system is busy." }
            dialog()!!.dismiss()
            tap(R.id.btn_next)
            // Also stopping on step 3 keeps the wait from hanging if next skipped the check; the
            // count then shows which case happened.
            await { asked == 2 || view(R.id.edit_text_usercode) != null }
            // Two calls: one from card's next and one more from tapping next again after the
            // error.
            assertEquals(2, asked)
        } finally {
            // Puts the normal handler back so later tests get the usual card check.
            server.api("GetCardActiveStatus", check)
        }
    }

    @Test
    fun step2ARegisteredCustomerIsSentBackToLogIn() {
        identity("A123456789", "1990/01/15")
        card("4563-1800-1234-5678", "12/29")
        await { dialogMessage() == "You are registered already. Please log in with your user ID." }
        // Confirming this dialog finishes the registration activity.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun step3TheRulesTurnGreenAndTheBankRefusesATakenUserId() {
        toStep3()
        // The colour a rule line takes when its rule is met; the rules are checked by comparing
        // text colours with it.
        val met = ContextCompat.getColor(activity, R.color.onboarding_rule_met)
        // An all-digit user ID meets the letters-and-digits rule but not the not-only-digits rule.
        type(R.id.edit_text_usercode, "1234567")
        assertFalse(activity.findViewById<TextView>(R.id.uid_validation3_not_only_numbers).currentTextColor == met)
        assertTrue(activity.findViewById<TextView>(R.id.uid_validation1_only_english_char_nums).currentTextColor == met)
        type(R.id.edit_text_pw, "abc123x")
        type(R.id.edit_text_re_enter_pw, "abc123y")
        // With the all-digit user ID and two different passwords typed, textView_error_uid is
        // shown.
        assertTrue(shown(R.id.textView_error_uid))
        // abc123x has seven characters, so it meets the 6 to 30 rule, while the
        // no-continuous-characters rule stays unmet.
        assertEquals(met, activity.findViewById<TextView>(R.id.pwd_validation1_6to30_char).currentTextColor)
        assertFalse(activity.findViewById<TextView>(R.id.pwd_validation_no_continuous_char).currentTextColor == met)

        // Alice01 passes the local rules but is refused by the bank because the ID is taken.
        userId(code = "Alice01")
        await { shown(R.id.edittextErrorMessage) }
        assertEquals("This user ID is already in use.", text(R.id.edittextErrorMessage))
    }

    @Test
    fun step4SettingsCreateTheMemberWithTheCardActivatedAndShowTheSummary() {
        // A detected sensor with one enrolled fingerprint makes step 4 offer biometric login.
        Shadow.extract<ShadowFingerprintManager>(activity.getSystemService(Context.FINGERPRINT_SERVICE)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        toStep3()
        userId()
        await { view(R.id.onboarding_setting_confirm) != null }
        assertTrue(text(R.id.onboarding_e_statement_message).startsWith("I accept e-Statement terms"))
        // The e-statement message shows the customer's e-mail address masked.
        assertTrue(text(R.id.onboarding_e_statement_message).contains("ca***@example.com"))
        assertEquals("You can log in with your fingerprint or face.", text(R.id.onboarding_biometric_message))
        tap(R.id.onboarding_biometric_terms)
        // The biometric terms open in their own activity.
        assertEquals(TouchIDTAndCActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(R.id.onboarding_setting_confirm)

        await { view(R.id.dialog_btn_enter) != null }
        // The summary shows the new user ID, the masked card number and the biometric choice.
        assertEquals("carol2024", text(R.id.customerAccountText))
        assertEquals("4563-18**-****-0001", text(R.id.customerCardNumberText))
        assertEquals("Yes", text(R.id.customerEnableBiometricText))
        assertTrue(shown(R.id.creditCardInactiveLayout))
        // The server data now holds the password, e-statements switched on, and the card activated
        // through the toggle in step 2.
        carol().let {
            assertEquals("Secret77", it["password"].asString)
            assertTrue(it["eStatement"].asBoolean)
            assertEquals("ACTIVE", it.getAsJsonArray("cards")[0].asJsonObject["status"].asString)
        }
        tap(R.id.dialog_btn_enter)
        // Entering from the summary opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun step4WithEStatementsOnAlreadyAndAnActiveCard() {
        // With e-statements already on, step 4 shows a disabled switch and a thank-you message
        // instead of the terms.
        carol().addProperty("eStatement", true)
        identity()
        // This card and expiry skip the inactive-card notice and go straight to step 3.
        card("4563-1800-9999-0002", "04/31")
        await { view(R.id.edit_text_usercode) != null }
        userId()
        await { view(R.id.onboarding_setting_confirm) != null }
        assertFalse(view(R.id.onboarding_e_statement_switch).isEnabled)
        assertEquals("Your e-statements already go to ca***@example.com. Thank you.", text(R.id.onboarding_e_statement_message))
        // This test sets up no fingerprint, so the biometric section is hidden.
        assertFalse(shown(R.id.onboarding_biometric_layout))
        tap(R.id.onboarding_setting_confirm)
        await { view(R.id.dialog_btn_enter) != null }
        assertFalse(shown(R.id.creditCardInactiveLayout))
        // Registering with the other card leaves the first card's status unchanged.
        assertEquals("INACTIVE", carol().getAsJsonArray("cards")[0].asJsonObject["status"].asString)
    }
}
