/*
 * Checks how ResponseListener turns error headers from the server into dialogs, logout navigation
 * and handled-or-not results, using an ActivityBase started by Robolectric. One test gets a real
 * session-expired answer from StandInBank's server through OtpRepo; the others pass headers built
 * by the response helper and read the shown text with latestMessage. ResponseListener keeps a lock
 * flag between calls, so every test starts by clearing it.
 */
package com.lorsatix.cardplus.tw.util.httputils.listener

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse
import com.lorsatix.cardplus.tw.data.repo.otp.OtpRepo
import com.lorsatix.cardplus.tw.services.network.service.base.OmniResponseStatus
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import com.lorsatix.cardplus.tw.view.logout.LogoutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class ResponseListenerTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).setup().get()

    @Before
    fun unlock() = ResponseListener.setIsLock(false)

    private fun response(code: String, message: String) = OmniHeaderGenericResponse().apply {
        omniHeaderValueResponse = OmniHeaderGenericResponse.OmniHeaderValueResponse().apply {
            returnCode = code
            returnMessage = message
        }
    }

    /**
     * Throws if no dialog was shown, if the latest dialog is not an AlertDialog, or if it has no
     * message view.
     */
    private fun latestMessage(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun expiredSessionFromTheServerEndsOnTheLogoutScreen() {
        StandInBank.server()
        StandInBank.loginDefaultCustomer()
        // Ends the session that the previous line opened, so the OTP request comes back with an
        // error header.
        StandInBank.server().expireSessions()
        val result = AppComponent.of(activity).provide(OtpRepo::class.java).sendOtp("CCD040404", "")
        var answer: OmniHeaderGenericResponse? = null
        // Only an ERROR emission sets answer, and any other status leaves it null, so the wait
        // below ends only when the failure arrives.
        result.observeForever { if (it.omniResponseStatus == OmniResponseStatus.ERROR) answer = it.data }
        StandInBank.await { answer != null }

        ResponseListener.handleResponseError(answer, activity)
        assertEquals("Your session has expired. Please log in again.", latestMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Confirming the dialog starts LogoutActivity and finishes the current activity.
        assertEquals(LogoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherCodesShowTheServersMessageOrAreLeftToTheCaller() {
        ResponseListener.handleResponseError(response("M1234", "Card is blocked"), activity)
        assertEquals("Card is blocked", latestMessage())
        // handleResponseError shows the message for this code, while handleCommonError reports the
        // same code as not handled and leaves it to the caller.
        assertFalse(ResponseListener.handleCommonError(response("M1234", "Card is blocked"), activity))
        // A null response counts as handled.
        assertTrue(ResponseListener.handleCommonError(null as OmniHeaderGenericResponse?, activity))
        assertTrue(ResponseListener.handleCommonErrorForHome("m9300"))
        // The two codes differ only after the dash: S512 is left to the caller and S999 is
        // handled.
        assertFalse(ResponseListener.handleCommonErrorForInstallment(response("M9801-S512", ""), activity))
        assertTrue(ResponseListener.handleCommonErrorForInstallment(response("M9801-S999", ""), activity))
    }

    @Test
    fun loginErrorsShowOneDialogUntilConfirmed() {
        assertTrue(ResponseListener.handleCommonError("M0032", "Signed in on another device", activity))
        val first = ShadowDialog.getLatestDialog()
        // While the first login dialog is open, a second login error still reports handled but
        // does not replace the dialog.
        assertTrue(ResponseListener.handleCommonError("M0041", "second", activity))
        assertEquals(first, ShadowDialog.getLatestDialog())
        (first as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so the work from the click has run before the lock is read.
        ShadowLooper.idleMainLooper()
        assertFalse(ResponseListener.isIsLock())
    }
}
