/*
 * Opens the home screen on its instalment tab and goes through the menu, the master contract and
 * the history. The contract must be accepted before a statement instalment opens. The menu starts
 * MasterContractPdfActivity with the contract's address and the tapped button's title. Accepting
 * stores Y at the bank, sets the static check flag and starts BilledInstallmentActivity. A
 * contract from another address is not accepted, and the history lists each stored entry with its
 * card.
 */
package installment

import android.content.Intent
import com.google.gson.JsonParser
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.installment.MasterContractPdfActivity
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.installment.unbilled.UnbilledInstallmentActivity
import installment.Screens.await
import installment.Screens.installment
import installment.Screens.shows
import installment.Screens.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

/** The instalment home (InstallmentHomeFragment): the menu (InstallmentMenuFragment), the master contract, the history. */
@RunWith(RobolectricTestRunner::class)
class InstallmentMenuTest : InstallmentTest() {
    /**
     * EXTRA_GO_PAGE_TAG opens MainActivity on the instalment tab.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra(MainActivity.EXTRA_GO_PAGE_TAG, "TabInstallment")).setup().get()

    @Test
    fun theMasterContractIsReadAndAcceptedBeforeThePageOpens() {
        val home = home()
        // Waits for the static flag that shows the contract status has been asked for.
        StandInBank.await { AppConstants.MASTER_CONTRACT_CALLED }
        tap(home, "Instalment history")
        tap(home, "Instalments")
        // Back on the menu after the history, the contract notice shows.
        assertTrue(shows(home, "Please read and accept the instalment master contract before your first instalment."))
        tap(home, "Statement instalments")
        StandInBank.await { shadowOf(home).peekNextStartedActivity() != null }
        val contract = shadowOf(home).nextStartedActivity
        // The reader gets the contract's address, and the title of the tapped button as BUTTON_ID.
        assertEquals("https://www.example.com/terms/installment-master-contract.pdf", contract.getStringExtra("extra_url"))
        assertEquals(R.string.installment_billed_button_title, contract.getIntExtra("BUTTON_ID", 0))

        val reader = Robolectric.buildActivity(MasterContractPdfActivity::class.java, contract).setup().get()
        tap(reader, "I have read and agree")
        StandInBank.await { reader.isFinishing }
        // Accepting stores Y at the bank and sets the static check flag before the statement
        // instalment page opens.
        assertEquals("Y", installment["masterContract"].asString)
        assertTrue(AppConstants.MASTER_CONTRACT_CHECKED)
        assertEquals(BilledInstallmentActivity::class.java.name, shadowOf(reader).nextStartedActivity.component!!.className)

        // Once the contract is accepted, unbilled instalments open straight away.
        tap(home, "Unbilled instalments")
        assertEquals(UnbilledInstallmentActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aContractOtherThanTheBanksIsNotAccepted() {
        // An address other than the contract's: the reader shows a message, stays open, and the
        // bank keeps N.
        val reader = Robolectric.buildActivity(MasterContractPdfActivity::class.java,
            Intent().putExtra("extra_url", "https://www.example.com/other.pdf")).setup().get()
        tap(reader, "I have read and agree")
        StandInBank.await { shows(reader, "Please read the master contract first.") }
        assertFalse(reader.isFinishing)
        assertEquals("N", installment["masterContract"].asString)
    }

    @Test
    fun historyListsEachCardsInstalments() {
        // Seeds one history entry for one card.
        installment.add("history", JsonParser.parseString("""[{"ccNo":"4563180012345678","description":"Airline tickets",
            "amount":"18000","months":"6","fixedAmount":"3053","applyDate":"2026/03/10"}]"""))
        val home = home()
        tap(home, "Instalment history")
        await(home, "Airline tickets")
        // The amount, months and monthly payment are combined into one line.
        assertTrue(home.screen().texts().containsAll(listOf("NT$18,000 over 6 months, NT$3,053 a month", "2026/03/10")))
        // The card appears by its last four digits.
        assertTrue(home.screen().texts().any { it.endsWith("5678") })
    }
}
