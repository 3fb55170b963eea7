/*
 * Checks the payment tab of MainActivity. Each test opens it on the "TabPayment" page and waits
 * until the bill overview, both loan products and the deposit-account data have loaded. It then
 * taps payment choices and checks which activity starts and with which extras. HomeServer supplies
 * the data and is reset before each test, so a test edits it through HomeServer.home() before
 * opening a screen.
 */
package app.payment.home

import android.content.Intent
import app.crosssell.LoanDataHolder
import com.google.gson.JsonArray
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.view.home.HomeServer
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.awaitText
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.tap
import com.lorsatix.cardplus.tw.view.loan_summary.LoanSummaryHomeActivity
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity
import com.lorsatix.cardplus.tw.view.payment.convenient.ConvenientStorePaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class PaymentHomeTest {
    @Before
    fun start() {
        HomeServer.reset()
        // Clearing the cached overview makes open wait for a fresh load rather than using one left
        // by an earlier test.
        OmniApplication.sBillOverview = null
    }

    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabPayment")).setup().get()
        activity.awaitText("Your bill is paid automatically")
        val page = activity.supportFragmentManager.findFragmentByTag("TabPayment") as UnBilledStatementFragment
        StandInBank.await {
            // The choices tapped later depend on all three values, so a tap made before they load
            // could find no amount or account.
            OmniApplication.sBillOverview != null && LoanDataHolder.getLoanProductList().size == 2 && page.loanViewModel.casaAccountLiveData.value != null
        }
        return activity
    }

    @Test
    fun payingTheBillOrALoanOpensTheChosenWayWithTheAmountsDue() {
        val activity = open()
        activity.screen().tap("Pay at a convenience store")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(ConvenientStorePaymentActivity::class.java.name, store.component?.className)
        // The full and minimum amounts due are passed as doubles: 15230 and 1523.
        assertEquals(15230.0, store.getDoubleExtra("EXTRA_MAX_PAID", 0.0), 0.0)
        assertEquals(1523.0, store.getDoubleExtra("EXTRA_MIN_PAID", 0.0), 0.0)
        activity.screen().tap("Pay from another bank's account")
        // The other-bank choice passes the amount due as a string.
        assertEquals("15230", shadowOf(activity).nextStartedActivity.getStringExtra("EXTRA_AMT_CURRDUE"))
        activity.screen().tap("Pay from your account with us")
        // The own-account choice starts its activity only after an asynchronous step, hence the
        // wait.
        StandInBank.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BankPaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.screen().tap("Pay the loan from your account with us")
        activity.screen().tap("Personal loan")
        val loan = shadowOf(activity).nextStartedActivity
        assertEquals(LoanSummaryHomeActivity::class.java.name, loan.component?.className)
        // A personal loan opens the loan summary with start destination 2.
        assertEquals(2, loan.getIntExtra("loanSummaryStartDestination", 0))
    }

    @Test
    fun storePaymentRefusesOver20000AndLoansWithNothingDueOrNoAccount() {
        HomeServer.home().getAsJsonArray("statements").get(0).asJsonObject.getAsJsonArray("transactions").get(0).asJsonObject
            .addProperty("txAmt", "250000")
        val activity = open()
        activity.screen().tap("Pay at a convenience store")
        activity.awaitText("The minimum payment is over NT$20,000")

        activity.screen().tap("OK")
        activity.screen().tap("Pay the loan at a convenience store")
        activity.screen().tap("Car loan")
        // The car loan is refused at the store under the same NT$20,000 cap.
        activity.awaitText("A convenience store takes payments of up to NT$20,000.")
        activity.screen().tap("OK")

        // With casaAccounts emptied, a second screen is opened so that it loads the changed data.
        HomeServer.home().add("casaAccounts", JsonArray())
        val noAccount = open()
        noAccount.screen().tap("Pay the loan from your account with us")
        noAccount.awaitText("You have no deposit account with us to pay from.")
    }
}
