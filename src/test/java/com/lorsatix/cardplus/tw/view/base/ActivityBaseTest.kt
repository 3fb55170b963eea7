/*
 * Drives ActivityBase's OTP dialog against StandInBank's server with the default customer logged
 * in. openOtpDialog shows the dialog and waits until the server has issued a code and the masked
 * phone message is on screen. The callback object records each outcome in events, and the tests
 * compare that list. A wrong code, a resend and the old code after it fix the order of the
 * callbacks, and a recreation checks that the dialog is gone afterwards.
 */
package com.lorsatix.cardplus.tw.view.base

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorsatix.cardplus.tw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class ActivityBaseTest {
    /**
     * Callback names in the order they were called. The list is empty at the start of each test
     * because JUnit builds a new instance per test.
     */
    private val events = mutableListOf<String>()
    private lateinit var controller: ActivityController<ActivityBase>
    private lateinit var activity: ActivityBase

    @Before
    fun start() {
        StandInBank.server()
        StandInBank.loginDefaultCustomer()
        controller = Robolectric.buildActivity(ActivityBase::class.java).setup()
        activity = controller.get()
    }

    private fun openOtpDialog(): View {
        activity.showOtpDialog(true, "CCD040404", "", object : ActivityBase.DialogCallback {
            // Success and close dismiss the dialog themselves, while fail and resend leave it open
            // so another code can be entered.
            override fun onSuccess(dialog: DialogFragment) { events.add("success"); dialog.dismiss() }
            override fun onClose(dialog: DialogFragment) { events.add("close"); dialog.dismiss() }
            override fun onFail(dialog: DialogFragment) { events.add("fail") }
            override fun onResend(dialog: DialogFragment) { events.add("resend") }
        })
        // Both conditions are needed: the code must exist at the server, and the dialog must show
        // its masked message before a test types.
        StandInBank.await { StandInBank.server().lastOtp("CCD040404") != null && otpView()?.findViewById<TextView>(R.id.otp_message)?.text?.contains("***") == true }
        return otpView()!!
    }

    /**
     * Null while the fragment is absent or before its view exists.
     */
    private fun otpView() = (activity.supportFragmentManager.findFragmentByTag(OtpDialogFragment.TAG) as DialogFragment?)?.view

    private fun typeAndConfirm(view: View, code: String) {
        StandInBank.typeOtp(view, code)
        view.findViewById<View>(R.id.otp_confirm).performClick()
    }

    @Test
    fun otpDialogAcceptsTheCodeTheBankSent() {
        val view = openOtpDialog()
        assertEquals("Enter the verification code sent to 0912-***-678.", view.findViewById<TextView>(R.id.otp_message).text.toString())
        typeAndConfirm(view, StandInBank.server().lastOtp("CCD040404"))
        StandInBank.await { events.isNotEmpty() }
        assertEquals(listOf("success"), events)
    }

    @Test
    fun wrongCodeFailsAndResendSendsANewOne() {
        val view = openOtpDialog()
        val first = StandInBank.server().lastOtp("CCD040404")
        // Picks a code that cannot match: if the server sent 000000 the test types 111111, and
        // otherwise it types 000000.
        typeAndConfirm(view, if (first == "000000") "111111" else "000000")
        StandInBank.await { events.isNotEmpty() }
        assertEquals("The verification code is incorrect.", view.findViewById<TextView>(R.id.otp_error).text.toString())
        view.findViewById<View>(R.id.otp_resend).performClick()
        // The resend has finished once the second event is recorded and the earlier error line is
        // hidden again.
        StandInBank.await { events.size == 2 && view.findViewById<View>(R.id.otp_error).visibility == View.GONE }
        // After the resend the first code is refused, so the third recorded event is fail again.
        typeAndConfirm(view, first)
        StandInBank.await { events.size == 3 }
        view.findViewById<View>(R.id.otp_close).performClick()
        assertEquals(listOf("fail", "resend", "fail", "close"), events)
        assertNotEquals(null, first)
    }

    @Test
    fun aRecreatedOtpDialogCloses() {
        openOtpDialog()
        // recreate returns a new activity instance, so the field is replaced before the fragment
        // lookup.
        activity = controller.recreate().get()
        StandInBank.await { true }
        assertNull(activity.supportFragmentManager.findFragmentByTag(OtpDialogFragment.TAG))
    }
}
