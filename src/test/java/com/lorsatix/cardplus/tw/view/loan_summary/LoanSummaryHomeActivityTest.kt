/*
 * Drives LoanSummaryHomeActivity under Robolectric against the StandInBank server's home and loan
 * data, with one test per start destination or flow. Before each test HomeServer.reset reloads the
 * home section from the data file and logs in the default customer. Edits a test makes to that
 * JSON, such as a zeroed rate tier, a statement flag or a paid period, therefore never reach the
 * next test. Each test opens the activity on a destination and loan account number, waits with
 * awaitText, then checks the screen's visible texts or the server's stored data.
 */
package com.lorsatix.cardplus.tw.view.loan_summary

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.bill.PDFReaderActivity
import com.lorsatix.cardplus.tw.view.home.HomeServer
import com.lorsatix.cardplus.tw.view.home.awaitText
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.tap
import com.lorsatix.cardplus.tw.view.home.texts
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
class LoanSummaryHomeActivityTest {
    @Before
    fun start() = HomeServer.reset()

    /**
     * setup() takes the activity through create, start and resume. The destination picks the first
     * screen shown, and the account number defaults to the one most tests use.
     */
    private fun open(destination: Int, loanAccountNumber: String = "70012345678") = Robolectric.buildActivity(LoanSummaryHomeActivity::class.java,
        Intent().putExtra(LoanSummaryHomeActivity.EXTRA_START_DESTINATION, destination)
            .putExtra(LoanSummaryHomeActivity.EXTRA_LOAN_ACCOUNT_NUMBER, loanAccountNumber)).setup().get()

    @Test
    fun summaryShowsThePlanItsTenureAndBothInterestTiers() {
        val activity = open(LoanSummaryHomeActivity.SUMMARY)
        // awaitText matches by substring and only proves the summary has loaded; the exact visible
        // texts are checked in the next line.
        activity.awaitText("Flexi plan 2025/01/20")
        assertTrue(activity.screen().texts().containsAll(listOf("Loan amount NT$500,000", "Period 23 of 60", "2030/01/20", "412,000",
            "Months 1–12", "2.88%", "Fixed rate", "Months 13–60", "6.50%", "Floating rate", "Due this period: NT$8,560")))
    }

    @Test
    fun secondTierWithoutARateIsHidden() {
        // Zeroing the second tier's rate in the first plan of the first loan must remove the
        // floating-rate row.
        HomeServer.loan(0).getAsJsonArray("loanPlanList").get(0).asJsonObject.addProperty("interestRateTier2", 0)
        val activity = open(LoanSummaryHomeActivity.SUMMARY)
        activity.awaitText("Flexi plan")
        assertTrue("Floating rate" !in activity.screen().texts())
    }

    @Test
    fun payingFromAnOwnAccountShowsTheSuccessAndAShortBalanceIsRefused() {
        val activity = open(LoanSummaryHomeActivity.CASA)
        activity.awaitText("Salary")
        // The first account chosen has too little balance, so the payment is refused in a dialog;
        // after OK the other account pays the same amount.
        activity.screen().tap("Salary")
        activity.screen().tap("Pay NT$8,560")
        activity.awaitText("The account's balance is not enough for this payment.")
        activity.screen().tap("OK")
        activity.screen().tap("Savings")
        activity.screen().tap("Pay NT$8,560")
        activity.awaitText("Payment successful")
        assertTrue(activity.screen().texts().containsAll(listOf("Personal loan", "70012345678", "Savings", "**********8901")))
        // The payment is written back to the server: the first own account's balance is stored as
        // a string, and the loan's payable amount for the period drops to 0.
        assertEquals("71440", HomeServer.home().getAsJsonArray("casaAccounts").get(0).asJsonObject.get("balance").asString)
        assertEquals(0, HomeServer.loan(0).get("currentPeriodAmountPayable").asInt)
    }

    @Test
    fun storeBarcodesAndOtherBankTransferDataComeFromTheServer() {
        val store = open(LoanSummaryHomeActivity.BARCODE)
        // The store screen shows the account number followed by four zeros inside a longer text,
        // which awaitText accepts.
        store.awaitText("70012345678" + "0000")
        assertTrue(store.screen().texts().containsAll(listOf("261220LN7", "1220000008560", "Due date 2026/12/20")))
        val carLoan = open(LoanSummaryHomeActivity.BARCODE, "70087654321")
        carLoan.awaitText("Convenience stores take payments of up to NT$20,000.")
        carLoan.screen().tap("OK")

        val otherBank = open(LoanSummaryHomeActivity.OTHER_BANK)
        otherBank.awaitText("952770012345678")
        assertTrue(otherBank.screen().texts().containsAll(listOf("Card+ Bank", "810")))
    }

    @Test
    fun eStatementsAreEmptyUntilSignedUpThenOpenAsPdf() {
        HomeServer.home().addProperty("plStatmFlag", "N")
        open(LoanSummaryHomeActivity.E_STATEMENT).awaitText("You have no loan e-statements.")
        HomeServer.home().addProperty("plStatmFlag", "Y")
        val activity = open(LoanSummaryHomeActivity.E_STATEMENT)
        activity.awaitText("2026/11 statement")
        // The PDF icon has no text, so tap(text) cannot reach it; the first row is taken from its
        // view holder instead, and !! fails the test if that row is not bound yet.
        val row = activity.findViewById<RecyclerView>(R.id.rvEStatementList).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.ivEStatementPdf).performClick()
        activity.awaitText("Loan statement 202611\n2 pages")
    }

    @Test
    fun historyShowsTheMonthsChosenInTheDateRangePicker() {
        val activity = open(LoanSummaryHomeActivity.HISTORY)
        activity.awaitText("2026/10/20")
        activity.screen().tap("Choose a period")
        activity.screen().findViewById<EditText>(R.id.etFilterStartDate).setText("2026/11")
        activity.screen().findViewById<EditText>(R.id.etFilterEndDate).setText("2026/11")
        activity.screen().findViewById<View>(R.id.btnRePaymentScheduleConfirmation).performClick()
        // Waits for the earlier month's row to disappear, so the check runs on the filtered list
        // and not on the first load.
        StandInBank.await { "2026/10/20" !in activity.screen().texts() }
        assertTrue(activity.screen().texts().containsAll(listOf("2026/11/20", "Instalment")))
    }

    @Test
    fun aFailedStatementLoadShowsTheFailureView() {
        val activity = open(LoanSummaryHomeActivity.SUMMARY)
        activity.awaitText("Flexi plan")
        // Expiring the sessions after the summary has loaded makes the statement request fail,
        // which must show the failure view.
        StandInBank.server().expireSessions()
        activity.screen().tap("e-Statements")
        activity.awaitText("The statements could not be loaded")
    }

    @Test
    fun formerStatementsHistoryAndDisclaimer() {
        val former = open(LoanSummaryHomeActivity.FORMER_STATEMENTS)
        former.awaitText("2025/05")
        former.screen().tap("2025/05")
        // Tapping a former statement starts PDFReaderActivity instead of rendering it here, and
        // the test reads that started intent.
        val intent = shadowOf(former).nextStartedActivity
        assertEquals(PDFReaderActivity::class.java.name, intent.component?.className)
        assertEquals("citi", intent.getStringExtra("pdfFrom"))
        open(LoanSummaryHomeActivity.HISTORY).awaitText("Instalment")
        open(LoanSummaryHomeActivity.DISCLAIMER).awaitText("A late payment is charged interest from its due date.")
    }
}
