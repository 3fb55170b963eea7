/*
 * Runs the e-statement screens against HomeServer's test data: the ElectronicBillActivity list,
 * the EBillApplicationActivity sign-up and the PDFReaderActivity reader. Each test resets
 * HomeServer, then edits its home JSON (statmFlag, statements, loans) or the server's customer
 * data before building an activity. It then waits for text with awaitText, taps through screen()
 * and checks the next started intent. The list chooses between a sign-up offer and statements by
 * statmFlag, and the application result reports card and loan parts separately.
 */
package app.view.bill

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.bill.EBillApplicationActivity
import com.lorsatix.cardplus.tw.view.bill.ElectronicBillActivity
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import com.lorsatix.cardplus.tw.view.home.HomeServer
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
class ElectronicBillTest {
    @Before
    fun start() = HomeServer.reset()

    @Test
    fun statementListOpensAStatementAsPdfAndUnregisteredCustomersAreOfferedSignUp() {
        val unregistered = Robolectric.buildActivity(ElectronicBillActivity::class.java).setup().get()
        // Without statmFlag Y the list shows the sign-up prompt, and tapping it starts
        // EBillApplicationActivity.
        unregistered.awaitText("You have not signed up for e-statements yet.")
        unregistered.screen().tap("Sign up for e-statements")
        assertEquals(EBillApplicationActivity::class.java.name, shadowOf(unregistered).nextStartedActivity.component?.className)

        // Marking the customer as signed up makes the same screen list statements instead.
        HomeServer.home().addProperty("statmFlag", "Y")
        val activity = Robolectric.buildActivity(ElectronicBillActivity::class.java).setup().get()
        activity.awaitText("2026/10")
        activity.screen().tap("2026/11")
        // Tapping a month starts PDFReaderActivity; this intent then builds the reader, so the
        // reader gets exactly the extras the list sent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PDFReaderActivity::class.java.name, intent.component?.className)
        val pdf = Robolectric.buildActivity(PDFReaderActivity::class.java, intent).setup().get()
        // The reader shows the statement's title and page count, and the month label appears on
        // its screen.
        pdf.awaitText("Card statement 202611\n2 pages")
        assertTrue(pdf.screen().texts().contains("2026/11"))
    }

    @Test
    fun aRecreatedListHandsItsTidToTheSignUp() {
        // The TID extra must survive recreate; the recreated list passes it on to the sign-up
        // activity as EXTRA_TID_VALUE.
        val controller = Robolectric.buildActivity(ElectronicBillActivity::class.java, Intent().putExtra("TID", "T100")).setup()
        controller.get().awaitText("You have not signed up for e-statements yet.")
        val activity = controller.recreate().get()
        activity.awaitText("You have not signed up for e-statements yet.")
        activity.screen().tap("Sign up for e-statements")
        assertEquals("T100", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_TID_VALUE"))
    }

    @Test
    fun registeredCustomerWithoutStatementsSeesTheEmptyNote() {
        HomeServer.home().addProperty("statmFlag", "Y")
        // An empty statements array with statmFlag Y gives the empty note rather than the sign-up
        // prompt.
        HomeServer.home().add("statements", JsonArray())
        Robolectric.buildActivity(ElectronicBillActivity::class.java).setup().get().awaitText("There are no e-statements yet.")
    }

    @Test
    fun applicationShowsTheMaskedEmailNeedsTheTermsAgreedAndSignsUp() {
        val activity = Robolectric.buildActivity(EBillApplicationActivity::class.java).setup().get()
        activity.awaitText("al***@example.com")
        // Waiting until the loading indicator is GONE makes sure the screen's request has finished
        // before any tap.
        StandInBank.await { activity.findViewById<View>(R.id.progress_loading).visibility == View.GONE }
        // Tapping OK before agreeing only shows the terms warning; the application is not sent.
        activity.screen().tap("OK")
        activity.awaitText("Please read and agree to the terms.")
        // Checking the box opens the terms page, seen as a started intent with that page as its
        // data.
        activity.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        assertEquals("https://www.example.com/terms/e-statement", shadowOf(activity).nextStartedActivity.dataString)
        activity.screen().tap("OK")
        activity.awaitText("Application successful")
        // A successful application writes Y into the server's statmFlag.
        assertEquals("Y", HomeServer.home().get("statmFlag").asString)
    }

    @Test
    fun aRefusedCardOnlyApplicationNamesNoLoanStatements() {
        // The first customer's cards are removed here and put back in finally, so other tests see
        // the data unchanged.
        val customer = StandInBank.server().data().getAsJsonArray("customers").get(0).asJsonObject
        val cards = customer.remove("cards")
        try {
            // With no cards the application fails, and the result names no loan statements because
            // none were requested.
            customer.add("cards", JsonArray())
            val activity = Robolectric.buildActivity(EBillApplicationActivity::class.java).setup().get()
            activity.awaitText("@example.com")
            StandInBank.await { activity.findViewById<View>(R.id.progress_loading).visibility == View.GONE }
            activity.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
            activity.screen().tap("OK")
            activity.awaitText("Application unsuccessful")
            assertTrue(activity.screen().texts().none { it.contains("Loan e-statements") })
        } finally {
            customer.add("cards", cards)
        }
    }

    @Test
    fun loanStatementsFailWithoutALoanAndTheResultSaysWhichPartFailed() {
        // An empty loans array together with the loan-summary extra makes the loan part fail while
        // the card part succeeds, and the result shows both outcomes.
        HomeServer.home().add("loans", JsonArray())
        val activity = Robolectric.buildActivity(EBillApplicationActivity::class.java,
            Intent().putExtra(EBillApplicationActivity.EXTRA_FROM_LOAN_SUMMARY, true)).setup().get()
        activity.awaitText("@example.com")
        StandInBank.await { activity.findViewById<View>(R.id.progress_loading).visibility == View.GONE }
        activity.findViewById<CheckBox>(R.id.agreeCheckBox).isChecked = true
        activity.screen().tap("OK")
        activity.awaitText("Loan e-statements could not be set up.")
        assertTrue(activity.screen().texts().contains("Card e-statements: signed up"))
    }
}
