/*
 * Opens MainActivity on its home tab under Robolectric and checks the card summary's billed,
 * unbilled and e-statement tabs against the data HomeServer answers with. Tests edit that data, a
 * flag or the statements list, so @Before resets it for each test. Each step waits for a text to
 * appear before reading or tapping.
 */
package app.cardsummary

import android.content.Intent
import com.lorsatix.cardplus.tw.view.bill.EBillApplicationActivity
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import com.lorsatix.cardplus.tw.view.home.HomeServer
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.awaitText
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.tap
import com.lorsatix.cardplus.tw.view.home.texts
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class CardSummaryTest {
    @Before
    fun start() = HomeServer.reset()

    private fun open() = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabHome")).setup().get()

    @Test
    fun aQuickLinkOpensItsPage() {
        // The quick-link extra alone, with no page tag, lands on the e-statement sign-up page.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("QUICKLINK_TO_ESTATEMENT", true)).setup().get()
        activity.awaitText("Sign up for e-statements")
    }

    @Test
    fun billedUnbilledAndEStatementTabsShowTheServersData() {
        val activity = open()
        activity.awaitText("NT$15,230")
        // The billed tab shows the total due and the minimum due, here one tenth of it, together
        // with its statement and due dates.
        assertTrue(activity.screen().texts().containsAll(listOf("Statement date 2026/11/25", "Payment due 2026/12/15", "NT$1,523")))
        activity.screen().tap("Unbilled")
        activity.awaitText("Seoul Taxi")
        // Unbilled entries show the currency and the amount they were made in.
        assertTrue(activity.screen().texts().containsAll(listOf("Coffee Shop", "KRW", "27,000.00")))
        activity.screen().tap("e-Statement")
        activity.awaitText("Kyoto Hotel")
        activity.screen().tap("Last month")
        activity.awaitText("Supermarket")
    }

    @Test
    fun eStatementTabOffersSignUpThenListsStatementsThatOpenAsPdf() {
        val activity = open()
        activity.screen().tap("e-Statement")
        activity.awaitText("Sign up for e-statements")
        activity.screen().tap("Sign up")
        assertEquals(EBillApplicationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Once the sign-up flag is set, tapping the tab again makes the page load anew and list
        // statements by month.
        HomeServer.home().addProperty("statmFlag", "Y")
        activity.screen().tap("e-Statement")
        activity.awaitText("2026/10")
        activity.screen().tap("2026/11")
        val pdf = shadowOf(activity).nextStartedActivity
        assertEquals(PDFReaderActivity::class.java.name, pdf.component?.className)
        // The month's statement opens in PDFReaderActivity, named by the bill_data extra.
        assertEquals("CC-20261125", pdf.getStringExtra("bill_data"))
    }

    @Test
    fun withoutStatementsBothMonthsAreEmptyAndAFailedLoadShowsTheError() {
        HomeServer.home().add("statements", JsonArray())
        val activity = open()
        activity.screen().tap("e-Statement")
        activity.awaitText("No transactions this month.")
        activity.screen().tap("Last month")
        activity.awaitText("No transactions last month.")

        // With sessions expired, the next load fails and the tab shows its error text.
        StandInBank.server().expireSessions()
        activity.screen().tap("e-Statement")
        activity.awaitText("The e-statements could not be loaded.")
    }
}
