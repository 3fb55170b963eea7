/*
 * Robolectric tests for the inbox detail screen. Each test builds the activity from an Intent
 * carrying msgType and msgId, waits for a view to fill, then checks the rendered text, the
 * server's inbox data read through InboxServer, and the screen or dialog a click produces. start
 * reloads the inbox data before each test. close clears feature toggles and tears the activity
 * down, so every test has to call open first. deleteAndLeave closes the message-type tests by
 * clicking delete and checking that the message is gone from the server.
 */
package app.consumption

import android.content.Intent
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.store.InboxPreferences
import app.util.FeatureToggle
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_InboxMainActivity
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class InboxDetailTest {
    /**
     * lateinit and assigned only by open. close calls pause/stop/destroy on it, so a test that
     * never opened an activity would throw UninitializedPropertyAccessException in close.
     */
    private lateinit var controller: ActivityController<DBSPushMFE_InboxMainActivity>
    /**
     * A getter rather than a stored value, so each use asks the controller for the activity it
     * holds now, including after recreate or a second open.
     */
    private val activity get() = controller.get()

    @Before
    fun start() = InboxServer.reset()

    @After
    fun close() {
        // toggleMap is shared, so a toggle set by one test would otherwise carry into the next.
        FeatureToggle.toggleMap.clear()
        // When a test calls open twice, only the controller assigned last is torn down here; the
        // test must destroy the earlier one itself, as
        // aRecreatedDetailScreenWithoutItsSelectionStaysOpen does.
        controller.pause().stop().destroy()
    }

    /**
     * shown chooses what counts as loaded. 0 means any dialog has appeared, which is used when the
     * message cannot be fetched. Any other value is a TextView id that must hold non-empty text,
     * such as R.id.footer_content for a TXN message.
     */
    private fun open(msgType: String, msgId: String, shown: Int) {
        val intent = Intent().putExtra("msgType", msgType).putExtra("msgId", msgId)
        controller = Robolectric.buildActivity(DBSPushMFE_InboxMainActivity::class.java, intent).setup()
        // The safe calls make a view that is not inflated yet count as not ready instead of
        // throwing.
        StandInBank.await { if (shown == 0) ShadowDialog.getLatestDialog() != null else activity.findViewById<TextView>(shown)?.text?.isNotEmpty() == true }
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Clicking config_done must finish the activity, remove the message from the server's list,
     * and leave no dialog showing.
     */
    private fun deleteAndLeave(msgId: String) {
        activity.findViewById<View>(R.id.config_done).performClick()
        StandInBank.await { activity.isFinishing }
        assertNull(InboxServer.message(msgId))
        // getLatestDialog is null when no dialog was ever shown; comparing with == true treats
        // that as not showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /**
     * Robolectric removes the intent it returns from the shadow's queue, so each call reports one
     * new start and returns null when nothing was started since the last call.
     */
    private fun openedScreen(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun transactionAlertIsMarkedReadAndShowsItsNote() {
        open("TXN", "TXN-1001", R.id.footer_content)
        assertEquals("刷卡消費通知", activity.title.toString())
        // The two lists match by position; the footer's expected text ends with a newline.
        assertEquals(listOf("NT$1,280", "5678", "6月10日  14:05", "全家便利商店", "Card+ Titanium", "正卡", "消費金額以實際入帳為準。\n"),
            listOf(R.id.txn_amt, R.id.card_code, R.id.time, R.id.cc_text, R.id.given, R.id.rep, R.id.footer_content).map { text(it) })
        // Opening alone changes the stored msgStatus to "R"; the test performs no other action
        // first.
        assertEquals("R", InboxServer.message("TXN-1001")!!.get("msgStatus").asString)
        deleteAndLeave("TXN-1001")
    }

    @Test
    fun instalmentCallToActionFollowsItsToggle() {
        open("TXN", "TXN-1001", R.id.footer_content)
        // The toggle is set after the screen has opened, so the button reads it at click time. OFF
        // leads to no new screen.
        FeatureToggle.toggleMap["SBI"] = "OFF"
        activity.findViewById<View>(R.id.bt_option).performClick()
        assertNull(openedScreen())
        FeatureToggle.toggleMap["SBI"] = "MAINTENANCE"
        activity.findViewById<View>(R.id.bt_option).performClick()
        // MAINTENANCE shows a platform android.app.AlertDialog, read through its shadow, with the
        // maintenance string.
        assertEquals(activity.getString(R.string.dbspushmfe_maintenance), shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
        // With no SBI entry at all, the click opens MainActivity on the "TabInstallment" page.
        FeatureToggle.toggleMap.clear()
        activity.findViewById<View>(R.id.bt_option).performClick()
        val opened = openedScreen()!!
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals("TabInstallment", opened.getStringExtra(MainActivity.EXTRA_GO_PAGE_TAG))
    }

    @Test
    fun campaignMessageShowsStyledTextAndBanner() {
        open("CMP", "CMP-2001", R.id.detailContent)
        val content = activity.findViewById<TextView>(R.id.detailContent).text
        assertEquals("刷卡滿額禮\n\n親愛的陳小美您好\n\n6月刷卡滿NT$3,000送NT$100刷卡金。\n\n活動辦法\n\n活動期間至6月30日止。\n\n\n\n\n\n", content.toString())
        // getSpans(0, 1) collects the spans covering the first character. Indexing [0] fails the
        // test if there are none, and the first one must enlarge that character by 1.5.
        assertEquals(1.5f, (content as Spanned).getSpans(0, 1, RelativeSizeSpan::class.java)[0].sizeChange)
        assertEquals(View.VISIBLE, activity.bannerView!!.visibility)
        deleteAndLeave("CMP-2001")
    }

    @Test
    fun declinedPaymentOffersToPayWhenSignedIn() {
        open("PAY", "PAY-3001", R.id.noteContent)
        assertEquals(listOf("NT$5,000", "正卡卡號", "網路商店", activity.getString(R.string.dbspushmfe_declined_notes)),
            listOf(R.id.txnAmount, R.id.cardLabel, R.id.merchantName, R.id.noteContent).map { text(it) })
        // A session with an empty second value counts as signed out, so the pay button starts
        // nothing. With "session" it opens the bank payment activity.
        InboxPreferences.setCustomerSession("C0001", "")
        activity.findViewById<View>(R.id.paymentControlButton).performClick()
        assertNull(openedScreen())
        InboxPreferences.setCustomerSession("C0001", "session")
        activity.findViewById<View>(R.id.paymentControlButton).performClick()
        assertEquals("com.lorsatix.cardplus.tw.view.payment.bank.BankPaymentActivity", openedScreen()!!.component!!.className)
    }

    @Test
    fun cardControlMessageShowsItsTemplatesNoteAndIsDeleted() {
        open("PAY", "PAY-3002", R.id.noteContent)
        assertEquals(listOf("您已暫停此卡的所有交易。", "暫停期間自動扣繳仍會照常扣款。\n"), listOf(R.id.messageText, R.id.noteContent).map { text(it) })
        // A card-control message in the PAY type hides the pay button that a declined payment
        // shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paymentControlButton).visibility)
        deleteAndLeave("PAY-3002")
    }

    @Test
    fun aRecreatedDetailScreenWithoutItsSelectionStaysOpen() {
        open("TXN", "TXN-1001", R.id.footer_content)
        // Recreating the TXN screen is only exercised; the first controller is then destroyed by
        // hand because close reaches only the one assigned last.
        controller.recreate()
        controller.pause().stop().destroy()
        open("PAY", "PAY-3001", R.id.noteContent)
        controller.recreate()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aMessageTheServerDoesNotGiveIsReported() {
        // Expiring the sessions before opening makes the fetch fail, so open is told to wait for a
        // dialog (0). This dialog is an appcompat AlertDialog, whose message is read from its
        // android.R.id.message view.
        StandInBank.server().expireSessions()
        open("TXN", "TXN-1001", 0)
        assertEquals(activity.getString(R.string.dbspushmfe_no_message),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
