/*
 * Drives the bill payment screens under Robolectric against data each test can read and edit.
 * Reward points live in StandInBank's data, and account balances and payments in HomeServer's home
 * data. @Before restores the customers from the JSON file and resets HomeServer and the static
 * payment amount; @After resets the static contract flags, so no test sees another's edits.
 * Helpers open the page in own- or other-bank mode, pick from its picker, type with the done
 * action and walk the points confirmation. Assertions then check both the screen's texts and the
 * server's data.
 */
package app.chooseaccount

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.gson.JsonParser
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.constants.AppConstants
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import com.lorsatix.cardplus.tw.view.element.InputTextView
import com.lorsatix.cardplus.tw.view.home.HomeServer
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.home.awaitText
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.tap
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.installment.billed.BilledInstallmentActivity
import com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity
import com.lorsatix.cardplus.tw.view.payment.convenient.ConvenientStorePaymentActivity
import java.io.FileReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

/** The card bill's payment: own-bank and other-bank accounts, the points offset, the results, the store barcodes. */
@RunWith(RobolectricTestRunner::class)
class BillPaymentTest {
    @Before
    fun start() {
        // The customers in the JSON file replace those in the server data, undoing the points and
        // balances an earlier test changed.
        val fresh = FileReader("stubs/bank-data.json").use { JsonParser.parseReader(it).asJsonObject }
        StandInBank.server().data().add("customers", fresh.get("customers"))
        HomeServer.reset()
        // A static field, so an amount from an earlier test would otherwise carry over.
        OmniApplication.CurrentPaymentAmount = "0"
    }

    @After
    fun forgetTheContract() = AppConstants.run {
        // The instalment test makes the app set these static flags; resetting them keeps the next
        // test from starting with the contract accepted.
        MASTER_CONTRACT_FLAG = ""
        MASTER_CONTRACT_CALLED = false
    }

    private fun open(others: Boolean = false): BankPaymentActivity {
        val intent = Intent()
        if (others) intent.putExtra(BankPaymentActivity.EXTRA_FUNCTION_NAME, R.string.payment_others_main_title)
        // Each mode's page is awaited by a text only that mode shows once loaded.
        return Robolectric.buildActivity(BankPaymentActivity::class.java, intent).setup().get().apply { awaitText(if (others) "Transfer fee" else "after 22:00") }
    }

    private fun BankPaymentActivity.choose(name: String) {
        // The animated button opens the account or bank picker; the row is tapped once its name
        // shows.
        findViewById<View>(R.id.button_animation).performClick()
        awaitText(name)
        screen().tap(name)
    }

    /** The payment page from the account, with the points offset ticked. */
    private fun offsetFrom(account: String) = open().apply {
        choose(account)
        findViewById<View>(R.id.eligibility_checkbox).performClick()
    }

    /** Next, then the offset's confirmation (SolvoTiaFragment2), whose answer redeems the points. */
    private fun BankPaymentActivity.redeemAndPay(offset: String) {
        screen().tap("Next")
        // In the template NT$ is literal and $offset inserts the amount, so "123" waits for
        // NT$123.
        awaitText("以點數折抵本期帳單 NT$$offset")
        screen().tap("確認兌換")
    }

    private fun BankPaymentActivity.type(id: Int, text: String) {
        val view = findViewById<View>(id)
        // An InputTextView holds its EditText; any other id must be a plain TextView.
        val box = if (view is InputTextView) view.editText else view as TextView
        box.text = text
        // Firing the done action runs the field's editor-action handling, which is where the page
        // reacts, as the points rounding below shows.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Balances are read back from HomeServer's data, so they show what the payments did.
     */
    private fun account(index: Int) = HomeServer.home().getAsJsonArray("casaAccounts").get(index).asJsonObject.get("balance").asString

    /**
     * The first reward scheme of the first customer, read live from the bank data so edits and
     * redemptions show.
     */
    private fun scheme() = StandInBank.server().data().getAsJsonArray("customers").get(0).asJsonObject
        .getAsJsonObject("rewards").getAsJsonArray("schemes").get(0).asJsonObject

    private fun points() = scheme().get("ptAmt").asInt

    @Test
    fun accountsBelowTheAmountDueAreFlagged() {
        val activity = open()
        activity.findViewById<View>(R.id.button_animation).performClick()
        activity.awaitText("Salary")
        val rows = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.account_recycler_view)
        assertEquals(listOf("Savings", "**********8901", "NT$80,000"), rows.getChildAt(0).texts())
        // Savings, NT$80,000, covers the NT$15,230 due; Salary, NT$3,000, does not and carries the
        // warning.
        assertEquals(listOf("Salary", "**********2109", "Balance not enough for the amount due", "NT$3,000"), rows.getChildAt(1).texts())
    }

    @Test
    fun banksAreSearchedByNameOrCode() {
        val activity = open(others = true)
        activity.findViewById<View>(R.id.button_animation).performClick()
        activity.awaitText("E.Sun Bank")
        activity.findViewById<android.widget.SearchView>(R.id.SearchView_bank).setQuery("8", false)
        val banks = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_banks)
        // Waits until the list is down to two rows before tapping; the query 8 is matched against
        // names and codes.
        StandInBank.await { banks.childCount == 2 }
        activity.screen().tap("Card+ Bank")
        assertEquals("Code 810", activity.findViewById<TextView>(R.id.textView_left_middle).text)
    }

    @Test
    fun payingFromAnOwnAccountDebitsItAndAsksBeforePayingAgain() {
        val activity = open()
        activity.choose("Savings")
        activity.screen().tap("Next")
        activity.awaitText("Payment made")
        assertTrue(activity.screen().texts().containsAll(listOf("Savings **********8901", "NT$15,230")))
        // 80,000 − 15,230 = 64,770 is left in Savings.
        assertEquals("64770", account(0))
        activity.screen().tap("Done")
        assertTrue(activity.isFinishing)

        val again = open()
        again.choose("Savings")
        // A second payment of the same bill brings up the already-paid question instead of paying.
        again.type(R.id.inputText_payment_price, "1000")
        again.screen().tap("Next")
        again.awaitText("You have paid this bill")
        again.screen().tap("Not now")
        assertTrue(again.isFinishing)
    }

    @Test
    fun aBalanceBelowTheAmountFailsThePayment() {
        val activity = open()
        activity.choose("Salary")
        activity.screen().tap("Next")
        activity.awaitText("Payment failed")
        activity.awaitText("The account's balance is not enough for this payment.")
        // The failed payment leaves Salary at 3,000.
        assertEquals("3000", account(1))
    }

    @Test
    fun payingFromAnotherBankOverTheLimitIsRefused() {
        val activity = open(others = true)
        activity.choose("E.Sun Bank")
        activity.type(R.id.inputText_TransferAccount, "12345678")
        activity.type(R.id.inputText_payment_price, "200000")
        activity.screen().tap("Next")
        // 200,000 is over the other-bank limit. After OK the amount is changed to 2,000, which
        // goes through and is recorded as the first payment.
        activity.awaitText("A transfer from another bank can pay up to NT$100,000.")
        activity.screen().tap("OK")
        activity.type(R.id.inputText_payment_price, "2000")
        activity.screen().tap("Next")
        activity.awaitText("Payment made")
        assertTrue(activity.screen().texts().contains("E.Sun Bank 12345678"))
        assertEquals("2000", HomeServer.home().getAsJsonArray("payments").get(0).asJsonObject.get("amount").asString)
    }

    @Test
    fun beforeLoginTheCardsBillIsOfferedAndPaid() {
        HttpUtilBase.sessionID = ""
        val intent = Intent().putExtra(BankPaymentActivity.EXTRA_USER_ID, "A123456789")
        val activity = Robolectric.buildActivity(BankPaymentActivity::class.java, intent).setup().get()
        activity.choose("E.Sun Bank")
        activity.type(R.id.inputText_credit_card, "4563180012345678")
        activity.awaitText("NT$15,230")
        // Typing the card number loads that card's bill, and its total fills the amount field,
        // which is what gets paid.
        assertEquals("15,230", activity.findViewById<InputTextView>(R.id.inputText_payment_price).content)
        activity.type(R.id.inputText_TransferAccount, "12345678")
        activity.screen().tap("Next")
        activity.awaitText("Payment made")
        assertEquals("15230", HomeServer.home().getAsJsonArray("payments").get(0).asJsonObject.get("amount").asString)
    }

    @Test
    fun beforeLoginTheCardMustBeTheIdsCardholders() {
        HttpUtilBase.sessionID = ""
        val intent = Intent().putExtra(BankPaymentActivity.EXTRA_USER_ID, "A123456789")
        val activity = Robolectric.buildActivity(BankPaymentActivity::class.java, intent).setup().get()
        activity.screen().tap("Log in to pay the statement in instalments")
        // Before login, the instalment link goes to the login screen.
        assertEquals("com.lorsatix.cardplus.tw.view.login.LoginActivity", shadowOf(activity).nextStartedActivity.component?.className)
        activity.choose("E.Sun Bank")
        activity.type(R.id.inputText_credit_card, "5520180011112222")
        activity.type(R.id.inputText_TransferAccount, "12345678")
        activity.type(R.id.inputText_payment_price, "2000")
        activity.screen().tap("Next")
        // The typed card is not one of this ID's cards, so the payment is refused.
        activity.awaitText("The card number does not match the ID number.")
    }

    @Test
    fun typedPointsAreRoundedToTheirStepAndOffsetTheBill() {
        val activity = offsetFrom("Savings")
        activity.awaitText("我的點數: 52,000")
        assertEquals("-500", activity.findViewById<TextView>(R.id.tvCurrentFormattedAmount).text)
        activity.type(R.id.etCurrencyBalance, "12345")
        // 12,345 typed becomes 12,300 and the hint shows. At 100 points a dollar, 12,300 points
        // offset NT$123 in place of the default NT$500.
        assertEquals("12,300", activity.findViewById<TextView>(R.id.etCurrencyBalance).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.err_hint).visibility)
        assertEquals("-123", activity.findViewById<TextView>(R.id.tvCurrentFormattedAmount).text)
        activity.redeemAndPay("123")
        activity.awaitText("紅利點數折抵")
        assertTrue(activity.screen().texts().containsAll(listOf("-NT$123", "NT$15,107")))
        // 15,230 − 123 = 15,107 is paid: Savings drops from 80,000 to 64,893, and 52,000 − 12,300
        // = 39,700 points remain.
        assertEquals(52000 - 12300, points())
        assertEquals("64893", account(0))
    }

    @Test
    fun anotherSchemeIsChosenFromThePicker() {
        val activity = offsetFrom("Savings")
        activity.awaitText("我的點數: 52,000")
        activity.findViewById<View>(R.id.tvOffsetSource).performClick()
        activity.awaitText("現金積點")
        // Choosing another scheme reloads the balance shown, 800 for this one.
        activity.screen().tap("現金積點")
        activity.awaitText("我的點數: 800")
        assertEquals("現金積點", activity.findViewById<TextView>(R.id.tvOffsetSource).text)
    }

    @Test
    fun pointsTheBankRefusesStopThePayment() {
        val activity = offsetFrom("Savings")
        activity.awaitText("我的點數: 52,000")
        // The balance drops to 100 after the page has loaded, so the default NT$500 offset, 50,000
        // points, is more than can be redeemed.
        scheme().addProperty("ptAmt", 100)
        activity.redeemAndPay("500")
        activity.awaitText("兌換點數不符兌換規定")
        // Refused points stop the payment, so Savings is untouched.
        assertEquals("80000", account(0))
    }

    @Test
    fun pointsRedeemedButPaymentFailedOffersAnotherBankForWhatIsStillDue() {
        val activity = offsetFrom("Salary")
        activity.redeemAndPay("500")
        activity.awaitText("Points redeemed, payment failed")
        // Salary cannot pay, but the NT$500 offset already took 50,000 points: 52,000 − 50,000 =
        // 2,000.
        assertEquals(2000, points())
        activity.screen().tap("Pay from another bank")
        activity.awaitText("紅利點數 offset")
        // What remains due is 15,230 − 500 = 14,730, and that is what the other bank pays.
        assertEquals("NT$14,730", activity.findViewById<TextView>(R.id.tv_remaining_total_due).text)
        activity.choose("E.Sun Bank")
        activity.type(R.id.inputText_TransferAccount, "12345678")
        activity.screen().tap("Next")
        activity.awaitText("Points redeemed")
        assertTrue(activity.screen().texts().containsAll(listOf("紅利點數折抵", "-NT$500", "Amount due after the offset", "NT$14,730")))
        assertEquals("14730", HomeServer.home().getAsJsonArray("payments").get(0).asJsonObject.get("amount").asString)
    }

    @Test
    fun theInstalmentEntryOpensBilledInstalmentsOnceTheBankHasTheContractAccepted() {
        val activity = open()
        activity.screen().tap("Or pay it in instalments")
        // Without an accepted contract, the entry opens MainActivity on its instalment tab.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tab.component?.className)
        assertEquals("TabInstallment", tab.getStringExtra("extra_go_page_tag"))
        StandInBank.server().data().getAsJsonArray("customers").get(0).asJsonObject.getAsJsonObject("installment").addProperty("masterContract", "Y")
        val accepted = open()
        // A fresh page reads the contract flag from the bank; the entry is tapped only after the
        // static flag turns Y.
        StandInBank.await { AppConstants.MASTER_CONTRACT_FLAG == "Y" }
        accepted.screen().tap("Or pay it in instalments")
        val billed = shadowOf(accepted).nextStartedActivity
        assertEquals(BilledInstallmentActivity::class.java.name, billed.component?.className)
        // With the contract accepted, it opens billed instalments, marked as coming from payment.
        assertTrue(billed.getBooleanExtra("ISFROMPAYMENT", false))
    }

    @Test
    fun theStoreBarcodesCarryTheTotalAndTheMinimumDue() {
        val activity = Robolectric.buildActivity(ConvenientStorePaymentActivity::class.java).setup().get()
        activity.awaitText("NT$15,230 / NT$1,523")
        // The total and minimum due head the page, and all four barcode texts must show.
        assertTrue(activity.screen().texts().containsAll(listOf("2612156V7", "88034563180012345678", "121500000015230", "121500000001523")))

        val paid = open()
        paid.choose("Savings")
        paid.screen().tap("Next")
        paid.awaitText("Payment made")
        // Once the bill is paid in full, a new store page has nothing due to show.
        Robolectric.buildActivity(ConvenientStorePaymentActivity::class.java).setup().get().awaitText("Nothing is due on this bill.")
    }
}
