/*
 * Tests LogoutActivity under Robolectric. Before each test the default customer is logged in and
 * the activity is built, which ends the session. The tests check the logged-out screen, a relogin
 * with the password alone, the bank's logout answer through HomeViewModel, and the forgot-password
 * link into LoginActivity's password form.
 */
package com.lorsatix.cardplus.tw.view.logout

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cardactive.viewmodel.HomeViewModel
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class LogoutActivityTest {
    private lateinit var activity: LogoutActivity

    @Before
    fun logInAndOut() {
        StandInBank.loginDefaultCustomer()
        activity = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
    }

    private fun view(id: Int) = activity.findViewById<View>(id)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theLoggedOutUserLogsInAgainWithThePasswordAlone() {
        // An empty session ID shows the session was dropped by the time setup returned.
        assertEquals("", HttpUtilBase.sessionID)
        assertEquals("You have logged out.", (activity.findViewById<View>(R.id.include) as TextView).text.toString())
        assertEquals("alice01", text(R.id.text_user_name))
        StandInBank.await { view(R.id.relogin_notice_layout).isShown }
        assertEquals("Card+ now sends your e-statement the day your bill is ready.", text(R.id.relogin_notice_textView))
        assertFalse(view(R.id.ib_fingerprint).isShown)

        activity.findViewById<TextView>(R.id.edit_mima).text = "Passw0rd"
        view(R.id.button_login).performClick()
        StandInBank.await { OmniApplication.sLoginData != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theBankEndsTheSession() {
        // The ViewModel is scoped to the activity, so this is the instance the activity uses.
        // Observing forever keeps the LiveData active, so the logout result is delivered and value
        // turns non-null.
        val logout = ViewModelProvider(activity).get(HomeViewModel::class.java).logout
        logout.observeForever { }
        StandInBank.await { logout.value != null }
        assertEquals("M0000", logout.value!!.omniHeaderValueResponse.returnCode)
    }

    @Test
    fun forgotPasswordOpensTheLoginScreensForm() {
        view(R.id.txt_forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // MIMA is the ForgetType name that LoginActivity reads to open its password form, the same
        // value LoginActivityTest sends through open(ForgetType.MIMA).
        assertEquals("MIMA", next.getStringExtra(LoginActivity.EXTRA_FORGET))
    }
}
