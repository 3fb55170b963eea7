/*
 * Applies for statement instalments through BilledInstallmentActivity and checks the bank's
 * instalment history alongside the screen. A successful application shows up on a second opening
 * as a lower remaining amount. Amounts outside the statement's limits, an empty statement and an
 * expired session must all leave the history empty. One test delays the bank's settings answer, to
 * check that the tenure choices still appear when the statement's data comes back first.
 */
package installment

import android.content.Intent
import android.view.View
import android.widget.EditText
import bankserver.BankServer
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.element.InputTextView
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import installment.Screens.await
import installment.Screens.dialogMessage
import installment.Screens.installment
import installment.Screens.setting
import installment.Screens.shows
import installment.Screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

/** Statement instalments: the amount and tenure (BilledInstallmentFragment), the confirmation (BilledInstallmentConfirmFragment). */
@RunWith(RobolectricTestRunner::class)
class BilledInstallmentTest : InstallmentTest() {
    private fun open(intent: Intent = Intent()): BilledInstallmentActivity {
        val activity = Robolectric.buildActivity(BilledInstallmentActivity::class.java, intent).setup().get()
        // The tenures show once the statement's data is in (it is asked for after the settings).
        await(activity, "12")
        return activity
    }

    /**
     * The editable field inside the InputTextView.
     */
    private fun amount(activity: BilledInstallmentActivity): EditText =
        activity.findViewById<InputTextView>(R.id.billed_installment_amount).editText

    @Test
    fun appliesForPartOfTheStatement() {
        // Opened as if from the payment page; the statement balance is NT$60,000.
        val activity = open(Intent().putExtra("ISFROMPAYMENT", true))
        assertTrue(shows(activity, "NT$60,000"))
        amount(activity).setText("24000")
        tap(activity, "12")
        tap(activity, "Repayment schedule")
        await(activity, "1/12")
        // 24,000 over 12 months is 2,000 a month plus 120 interest, 2,120 in all. The 120 matches
        // 6% a year on 24,000 (1,440) spread over twelve months.
        assertTrue(activity.screen().texts().containsAll(listOf("NT$ 24,000", "NT$ 2,120", "1/12", "NT$ 2,000", "NT$ 120")))
        tap(activity, "Close")
        activity.findViewById<View>(R.id.billed_installment_agree).performClick()
        tap(activity, "Next")
        await(activity, "The first instalment is on your next statement.")
        assertTrue(activity.screen().texts().containsAll(listOf("NT$24,000", "12 個月", "6%", "NT$2,120")))
        tap(activity, "Confirm")
        await(activity, "NT$24,000 of your statement is put into 12 monthly instalments of NT$2,120.")
        tap(activity, "OK")
        // OK finishes the activity and returns to MainActivity.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The bank recorded the application as the first history entry.
        assertEquals("Statement", installment.getAsJsonArray("history")[0].asJsonObject["description"].asString)

        val again = open()
        // The second opening shows 60,000 less 24,000 remaining, and the amount already approved.
        assertTrue(again.screen().texts().containsAll(listOf("NT$36,000", "•當期已核准分期金額 NT$24,000")))
    }

    @Test
    fun theTenuresShowWhenTheSettingsAnswerAfterTheData() {
        setting("SBI_MONTH", null)
        val server = StandInBank.server()
        @Suppress("UNCHECKED_CAST")
        val apis = BankServer::class.java.getDeclaredField("apis").apply { isAccessible = true }.get(server) as MutableMap<String, BankServer.Api>
        val settings = apis.getValue("GetSystemSetting")
        // The bank holds the setting's answer back for a second, and answers the statement's data at once.
        server.api("GetSystemSetting") { call -> Thread.sleep(1000); settings.handle(call) }
        try {
            val activity = open()
            // The tenures must appear once the late settings answer arrives.
            StandInBank.await { shows(activity, "12") }
            assertTrue(activity.screen().texts().containsAll(listOf("3", "6", "12", "NT$60,000")))
        } finally {
            // Restores the original handler even when an assertion fails, so the delayed one does
            // not stay in place.
            server.api("GetSystemSetting", settings)
        }
    }

    @Test
    fun anAmountOutsideTheLimitsIsRefused() {
        val activity = open()
        activity.findViewById<View>(R.id.billed_installment_agree).performClick()
        // 60001 is one more than the NT$60,000 statement, and 999 is refused as well.
        for (typed in listOf("60001", "999")) {
            amount(activity).setText(typed)
            tap(activity, "Next")
            assertEquals("輸入的帳單分期金額不正確", dialogMessage())
            tap(activity, "OK")
        }
        // Neither refused amount reached the bank.
        assertEquals(0, installment.getAsJsonArray("history").size())
    }

    @Test
    fun aStatementWithNothingLeftShowsWhy() {
        installment.addProperty("statementBalance", 0)
        // Built directly, because open() waits for tenures, which an empty statement never shows.
        val activity = Robolectric.buildActivity(BilledInstallmentActivity::class.java).setup().get()
        await(activity, "Your statement has no amount left to put into instalments.")
        // The form is hidden, leaving only the message.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.billed_installment_layout).visibility)
    }

    @Test
    fun anExpiredSessionAppliesNothing() {
        val activity = open()
        activity.findViewById<View>(R.id.billed_installment_agree).performClick()
        tap(activity, "Next")
        await(activity, "Confirm")
        // The session expires after the confirmation page has loaded, so only the application call
        // fails.
        StandInBank.server().expireSessions()
        tap(activity, "Confirm")
        await(activity, "Your session has expired. Please log in again.")
        assertEquals(0, installment.getAsJsonArray("history").size())
    }
}
