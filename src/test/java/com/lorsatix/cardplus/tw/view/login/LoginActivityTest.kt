/*
 * Tests LoginActivity under Robolectric against the StandInBank server's prelogin and customer
 * data. It covers password login, the bulletin and downtime notice, the login waiting room,
 * registration terms and both forgotten-credential forms. Setup clears the global login data and
 * moves the downtime end into the past, so no maintenance dialog appears unless a test sets a
 * later end. Teardown empties the waiting room, sets an end far ahead and puts back the first
 * customer's password. Helpers open the screen, type, click and then idle the main looper, and
 * read the message of the alert on top.
 */
package com.lorsatix.cardplus.tw.view.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.services.typeMapping.ForgetType
import com.lorsatix.cardplus.tw.view.citionboarding.register.OnBoardingRegisterActivity
import com.lorsatix.cardplus.tw.view.element.InputTextView
import com.lorsatix.cardplus.tw.view.home.HomeLoader
import com.lorsatix.cardplus.tw.view.home.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var activity: LoginActivity

    @Before
    fun startServer() {
        StandInBank.server()
        // sLoginData is static and outlives each activity. Clearing it lets the login test detect
        // its own login by waiting for a non-null value, and lets the failure tests assert that it
        // stays null.
        OmniApplication.sLoginData = null
        downtimeEnds("2000/01/01 06:00")
    }

    @After
    fun restore() {
        prelogin().getAsJsonObject("waitingRooms").addProperty("LOGIN", 0)
        downtimeEnds("2099/01/01 06:00")
        alice().addProperty("password", "Passw0rd")
    }

    private fun downtimeEnds(end: String) = prelogin().getAsJsonObject("downtime").addProperty("end", end)

    private fun prelogin() = StandInBank.server().data().getAsJsonObject("prelogin")
    /**
     * This is the first customer in the server data, whose password the forgotten-password test
     * replaces and teardown restores.
     */
    private fun alice() = StandInBank.server().data().getAsJsonArray("customers")[0].asJsonObject

    private fun open(forget: ForgetType? = null) {
        // The extra carries the enum constant's name, such as MIMA, and is left out when no form
        // is asked for. LogoutActivity starts this screen with the same extra.
        val intent = Intent().apply { forget?.let { putExtra(LoginActivity.EXTRA_FORGET, it.name) } }
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // Every test starts only once the header is shown.
        StandInBank.await { activity.findViewById<View>(R.id.header_layout).isShown }
    }

    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun tap(id: Int) {
        view(id).performClick()
        // Idling the main looper lets work posted by the click, such as a shown dialog or a
        // started activity, run before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)
    /**
     * Returns null when there is no dialog, when the latest one is no longer showing, or when it
     * has no message view. The cast fails if the latest dialog is not an AlertDialog.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun logIn(userId: String, password: String) {
        type(R.id.login_edit_user_code, userId)
        type(R.id.login_edit_mima, password)
        tap(R.id.login_button)
    }

    /**
     * Fields are filled in map order, and a null value leaves its field untouched, so the
     * user-code field is filled only on the password form. onEditorAction after each setText runs
     * the field's done handling, which the submit button's enabled state depends on.
     */
    private fun fillForget(nid: String, birthDate: String, card: String, expiry: String, userCode: String? = null) {
        mapOf(R.id.input_id to nid, R.id.input_birth_date to birthDate, R.id.input_card_number to card,
            R.id.input_effective_date to expiry, R.id.input_user_code to userCode).forEach { (id, value) ->
            if (value != null) activity.findViewById<InputTextView>(id).editText.apply { setText(value); onEditorAction(0) }
        }
    }

    @Test
    fun logsInThroughTheLoginScreenAndGoesHome() {
        open()
        logIn("alice01", "Passw0rd")
        StandInBank.await { OmniApplication.sLoginData != null }
        assertEquals("alice01", OmniApplication.sLoginData.userCode)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra(HomeLoader.EXTRA_FROM_LOGIN, false))
    }

    @Test
    fun aWrongPasswordShowsTheBanksMessage() {
        open()
        logIn("alice01", "wrong")
        StandInBank.await { dialogMessage() == "The user ID or password is incorrect." }
        assertNull(OmniApplication.sLoginData)
    }

    @Test
    fun theLoginScreenShowsTheBulletinDowntimeAndBackground() {
        downtimeEnds("2099/01/01 06:00")
        open()
        assertEquals("Card+ now sends your e-statement the day your bill is ready.", text(R.id.login_header_textView))
        StandInBank.await { dialogMessage() != null }
        assertEquals("Card+ services pause for system maintenance from 2099/01/01 00:00 to 2099/01/01 06:00.", dialogMessage())
        StandInBank.await { activity.findViewById<ImageView>(R.id.image_login_bg).drawable != null }

        downtimeEnds("2000/01/01 06:00")
        // Resetting ShadowDialog forgets the first open's dialog, so dialogMessage can only see a
        // dialog from the second open; with the past end there must be none.
        ShadowDialog.reset()
        open()
        assertNull(dialogMessage())
    }

    @Test
    fun aFullWaitingRoomHoldsTheLoginBackAndIsLogged() {
        // A count of 3 in the LOGIN waiting room holds the login back and comes back in the
        // message. The server also records a special event, so the test waits for that array
        // before reading its last entry.
        prelogin().getAsJsonObject("waitingRooms").addProperty("LOGIN", 3)
        open()
        logIn("alice01", "Passw0rd")
        StandInBank.await { dialogMessage() == "3 customers are ahead of you. Please try again in a few minutes." }
        StandInBank.await { prelogin().has("specialEvents") }
        assertEquals("LOGIN_WAITING_ROOM", prelogin().getAsJsonArray("specialEvents").last().asJsonObject["eventType"].asString)
        assertNull(OmniApplication.sLoginData)
    }

    @Test
    fun registerShowsTheRegistrationNoticeAndTermsFirst() {
        open()
        tap(R.id.login_text_register)
        // The overlay notice and the terms page both arrive later, so the test waits for the text
        // and for the WebView's last loaded URL together.
        StandInBank.await { text(R.id.login_overlay_text).isNotEmpty() && shadowOf(view(R.id.webView) as WebView).lastLoadedUrl != null }
        assertTrue(text(R.id.login_overlay_text).startsWith("Before you register:\nHave the card you hold with us at hand."))
        assertEquals("https://www.example.com/terms/member.pdf", shadowOf(view(R.id.webView) as WebView).lastLoadedUrl)
        tap(R.id.login_overlay_next)
        assertEquals(OnBoardingRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(view(R.id.relativeLayout_overlay).isShown)
    }

    @Test
    fun aForgottenUserIdIsSentBySms() {
        open()
        tap(R.id.login_text_forgot_user_id)
        // Submit stays disabled until every field of the form has been filled and accepted.
        assertFalse(view(R.id.btn_submit).isEnabled)
        fillForget("A123456789", "1990/01/15", "4563-1800-1234-5678", "12/29")
        assertTrue(view(R.id.btn_submit).isEnabled)
        tap(R.id.btn_submit)
        StandInBank.await { dialogMessage() == "Your user ID has been sent to your mobile by SMS." }
        StandInBank.await { activity.findViewById<View>(R.id.btn_submit) == null }
    }

    @Test
    fun aForgottenPasswordChecksTheUserCodeAndIsReplaced() {
        open(ForgetType.MIMA)
        fillForget("A123456789", "1990/01/15", "4563-1800-1234-5678", "12/29", "12345678")
        // An all-digit user code keeps submit disabled. The next fill passes the form, but its
        // user code does not match this customer, so the bank refuses it.
        assertFalse(view(R.id.btn_submit).isEnabled)
        fillForget("A123456789", "1990/01/15", "4563-1800-1234-5678", "12/29", "alice02")
        tap(R.id.btn_submit)
        StandInBank.await { dialogMessage() == "The user ID does not match our records." }
        fillForget("A123456789", "1990/01/15", "4563-1800-1234-5678", "12/29", "alice01")
        tap(R.id.btn_submit)
        StandInBank.await { dialogMessage() == "A new password has been sent to your mobile by SMS." }
        // The server generates the new password, so the test can only check that the stored one
        // changed.
        assertFalse(alice()["password"].asString == "Passw0rd")
    }

    @Test
    fun aCustomerNotRegisteredIsToldSo() {
        open(ForgetType.ACCOUNT)
        fillForget("C223456783", "1995/03/08", "4563-1800-9999-0002", "04/31")
        tap(R.id.btn_submit)
        StandInBank.await { dialogMessage() == "You have not registered yet." }
    }
}
