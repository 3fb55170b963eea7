/*
 * Tests CampaignActivity under Robolectric against the StandInBank server's campaign list and the
 * first customer's campaign history. It covers the selection rules, per-campaign results, history,
 * the way home and failures. Each test instance snapshots both JSON arrays when it is built,
 * before setup logs in and opens the screen, and teardown puts the snapshots back. This is needed
 * because registering raises taken counts and appends history entries. The local tap clicks the
 * nearest clickable ancestor of a text and can wait for another text to appear.
 */
package com.lorsatix.cardplus.tw.view.settings.campaign

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.findText
import com.lorsatix.cardplus.tw.view.home.texts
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class CampaignActivityTest {
    private val server = StandInBank.server()
    private val customer = server.data().getAsJsonArray("customers")[0].asJsonObject
    /**
     * deepCopy is needed because registrations edit the live arrays; plain references would put
     * back the already edited data.
     */
    private val campaigns = server.data().getAsJsonArray("campaigns").deepCopy()
    private val history = customer.getAsJsonArray("campaignHistory").deepCopy()
    private lateinit var controller: ActivityController<CampaignActivity>
    private lateinit var activity: CampaignActivity

    @Before
    fun open() {
        StandInBank.loginDefaultCustomer()
        controller = Robolectric.buildActivity(CampaignActivity::class.java).setup()
        activity = controller.get()
        // Both a footer note and a campaign title must show before a test starts, so the list has
        // fully loaded.
        StandInBank.await { "Terms apply." in texts() && "Dining 5% cash back" in texts() }
    }

    @After
    fun restore() {
        server.data().add("campaigns", campaigns)
        customer.add("campaignHistory", history)
    }

    private fun texts() = activity.window.decorView.texts()

    /** Taps the text, or the row it is in, and waits for the screen to show awaited. */
    private fun tap(text: String, awaited: String? = null) {
        var view = activity.window.decorView.findText(text)!!
        // This climbs to the first clickable ancestor. The !! above fails the test when the text
        // is not shown.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // With awaited null the condition holds at once, so the call returns without waiting.
        StandInBank.await { awaited == null || awaited in texts() }
    }

    private fun alertMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun registerButton() = activity.findViewById<View>(R.id.btnNextStep)

    @Test
    fun registersTheSelectedCampaigns() {
        tap("Dining 5% cash back")
        tap("Register", "Registration result")
        assertEquals("CP001", customer.getAsJsonArray("campaignHistory")[1].asJsonObject["activityCode"].asString)
        // Registration is stored on the server as a new history entry with the campaign's code,
        // and the second campaign's taken count reaches 121.
        assertEquals(121, server.data().getAsJsonArray("campaigns")[1].asJsonObject["taken"].asInt)
    }

    @Test
    fun onlyOpenCampaignsCanBeSelectedAndMoreOpensTheirPage() {
        // A full campaign's row shows 已額滿 where open ones show More. Selecting it leaves Register
        // disabled, and tapping an open campaign a second time unselects it.
        assertEquals(listOf("More", "已額滿"), texts().filter { it == "More" || it == "已額滿" })
        assertFalse(registerButton().isEnabled)
        tap("Overseas spending bonus")
        assertFalse(registerButton().isEnabled)
        tap("Dining 5% cash back")
        assertTrue(registerButton().isEnabled)
        tap("Dining 5% cash back")
        assertFalse(registerButton().isEnabled)
        tap("More")
        assertEquals("https://www.example.com/campaign/dining", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun resultPerCampaignThenHistory() {
        tap("Dining 5% cash back")
        tap("Department store rebate")
        tap("Register", "Registration result")
        // drop(1) skips the screen's first text. One result row follows per selected campaign, the
        // full one marked Unsuccessful, then the history link.
        assertEquals(listOf("Registration result", "Dining 5% cash back", "Successful", "Department store rebate", "Unsuccessful", "Campaign history"), texts().drop(1))
        tap("Campaign history", "Registered on 2026/03/02")
        assertEquals(listOf("Dining 5% cash back", "Spring travel bonus"), texts().filter { it in listOf("Dining 5% cash back", "Spring travel bonus") })
        tap("Back to home")
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("TabPersonalize", home.getStringExtra(MainActivity.EXTRA_GO_PAGE_TAG))
    }

    @Test
    fun aRecreatedResultPageGivesWayToTheList() {
        tap("Dining 5% cash back")
        tap("Register", "Registration result")
        // After recreation the result page must give way to the list, without the result title.
        activity = controller.recreate().get()
        StandInBank.await { "Terms apply." in texts() }
        assertFalse("Registration result" in texts())
    }

    @Test
    fun allFailedResultGoesBackHome() {
        tap("Department store rebate")
        tap("Register", "Unsuccessful")
        tap("Back to home")
        val home: Intent = shadowOf(activity).nextStartedActivity
        // The home intent's flags equal FLAG_ACTIVITY_CLEAR_TOP alone, and it opens the
        // personalize tab.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags)
        assertEquals("TabPersonalize", home.getStringExtra(MainActivity.EXTRA_GO_PAGE_TAG))
    }

    @Test
    fun serverErrorsShowTheirMessage() {
        tap("Dining 5% cash back")
        // Expiring the sessions after selection makes the registration request fail with the
        // session message, and no result page appears.
        server.expireSessions()
        tap("Register")
        StandInBank.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Your session has expired. Please log in again.", alertMessage())
        assertFalse("Registration result" in texts())
    }

    @Test
    fun historyServerErrorShowsTheMessage() {
        tap("Dining 5% cash back")
        tap("Register", "Campaign history")
        server.expireSessions()
        tap("Campaign history", "You have not registered for any campaign.")
        assertEquals("Your session has expired. Please log in again.", alertMessage())
    }

    @Test
    fun historyNeedsTheNetwork() {
        tap("Dining 5% cash back")
        tap("Register", "Campaign history")
        // With no active network the history shows the no-network message and never lists the
        // earlier registration.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap("Campaign history")
        assertEquals(activity.getString(R.string.msg_no_available_network), alertMessage())
        assertFalse("Registered on 2026/03/02" in texts())
    }
}
