package installment

import android.view.View
import android.widget.ListView
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.httputils.SystemSettingUtil
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity
import installment.Screens.await
import installment.Screens.dialogMessage
import installment.Screens.installment
import installment.Screens.setting
import installment.Screens.shows
import installment.Screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StandInBank

/**
 * Unbilled transactions into instalments: choosing them (UnbilledInstallmentFragment), the plan
 * and its schedule (UnbilledInstallmentFragment2, RepaymentScheduleDialog), the submission.
 */
@RunWith(RobolectricTestRunner::class)
class UnbilledInstallmentTest : InstallmentTest() {
    private fun open(): UnbilledInstallmentActivity {
        // setup() takes the activity through create, start and resume; the wait on the first
        // transaction's text then holds until the list has come back from the server.
        val activity = Robolectric.buildActivity(UnbilledInstallmentActivity::class.java).setup().get()
        await(activity, "2026/03/05 Airline tickets")
        // The limits come in their own calls beside the list, before a user has chosen.
        StandInBank.await { listOf("MAX_INSTALLMENT_AMOUNT", "TRANS_INSTALLMENT_LOWAMOUNT").all { SystemSettingUtil.getParaValue(it) != null } }
        return activity
    }

    /** Taps the list's row at position (its rows take the list's item clicks). */
    private fun tapRow(activity: UnbilledInstallmentActivity, position: Int) {
        val list = activity.findViewById<ListView>(R.id.listView_unbilled)
        // getChildAt counts from the first laid-out row, so a position matches its row only while
        // the list is scrolled to its top, as it is just after open().
        list.performItemClick(list.getChildAt(position), position, position.toLong())
    }

    @Test
    fun putsTheChosenTransactionsIntoInstalments() {
        val activity = open()
        // The list opens with every transaction chosen, which is why the toggle offers Remove all.
        assertTrue(activity.screen().texts().containsAll(listOf("VISA", "NT$30,000", "Remove all")))
        assertFalse(shows(activity, "2026/03/06 Restaurant"))
        tapRow(activity, 0)
        // Tapping the first row changes its choice and leaves one transaction chosen, so the
        // toggle switches to Select all.
        assertTrue(activity.screen().texts().containsAll(listOf("NT$18,000", "1 chosen (at most 10)", "Select all")))
        tap(activity, "Next")
        await(activity, "Unbilled instalments (1)")
        // Six periods on NT$18,000 give NT$3,000 of principal per month plus NT$53, the NT$3,053
        // each schedule row shows; 6 × 3,000 = 18,000.
        tap(activity, "6")
        await(activity, "NT$3,053")
        tap(activity, "Repayment schedule")
        await(activity, "6/6")
        assertTrue(activity.screen().texts().containsAll(listOf("NT$ 18,000", "NT$ 3,053", "1/6", "NT$ 3,000", "NT$ 53")))
        tap(activity, "Close")
        val submit = activity.findViewById<View>(R.id.btnNextStep)
        // Submit stays disabled until the agreement checkbox is ticked.
        assertFalse(submit.isEnabled)
        activity.findViewById<View>(R.id.checkbox_agree_notes).performClick()
        tap(activity, "Submit")
        await(activity, "NT$18,000 is put into 6 monthly instalments of NT$3,053.")
        val history = installment.getAsJsonArray("history")[0].asJsonObject
        assertEquals("Airline tickets", history["description"].asString)
        // Only the transaction that stayed chosen gets the installed mark on the server; the other
        // entry keeps none.
        assertTrue(installment.getAsJsonArray("unbilled")[1].asJsonObject.has("installed"))
        assertFalse(installment.getAsJsonArray("unbilled")[0].asJsonObject.has("installed"))
    }

    @Test
    fun checksTheMinimumTotalAndTheMaximumCount() {
        try {
            // A cap of one transaction, against the two chosen when the list opens, makes Next
            // refuse at once.
            setting("MAX_INSTALLMENT_AMOUNT", "1")
            val activity = open()
            tap(activity, "Next")
            assertEquals("You can choose at most 1 transactions.", dialogMessage())
            tap(activity, "OK")
            setting("TRANS_INSTALLMENT_LOWAMOUNT", "20000")
            val lowered = open()
            tapRow(lowered, 0)
            tap(lowered, "Next")
            assertEquals("The total must be at least NT$20,000.", dialogMessage())
            // Tapping the second row as well leaves nothing chosen, and Next turns disabled.
            tapRow(lowered, 1)
            assertFalse(lowered.findViewById<View>(R.id.btnNextStep).isEnabled)
        } finally {
            // Puts back the limits the other tests expect; the cap of 10 is what the first test
            // reads as "at most 10".
            setting("MAX_INSTALLMENT_AMOUNT", "10")
            setting("TRANS_INSTALLMENT_LOWAMOUNT", "1000")
        }
    }

    @Test
    fun aTransactionAlreadyInInstalmentsIsRefused() {
        val activity = open()
        tap(activity, "Next")
        await(activity, "Unbilled instalments (2)")
        tap(activity, "3")
        // Both transactions stay chosen, matching the NT$30,000 on the list, so three periods give
        // NT$10,000 each.
        await(activity, "NT$10,000")
        activity.findViewById<View>(R.id.checkbox_agree_notes).performClick()
        // The transaction is marked installed on the server after the plan was made, so the
        // submission meets a server refusal and no history entry is written.
        installment.getAsJsonArray("unbilled")[0].asJsonObject.addProperty("installed", true)
        tap(activity, "Submit")
        await(activity, "Transaction T1001 cannot be put into instalments.")
        assertEquals(0, installment.getAsJsonArray("history").size())
    }
}
