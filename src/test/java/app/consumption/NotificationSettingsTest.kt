/*
 * Robolectric tests for the notification settings screen: a RecyclerView of six rows, each with
 * check1 and check2 boxes, plus an item showing the amount threshold. open waits until all six
 * rows are laid out. Tests then click boxes or type an amount and read the result back from the
 * screen, InboxServer.settings() and SharedPreferences. The closed flag lets a test destroy the
 * activity itself without close destroying it a second time.
 */
package app.consumption

import android.app.NotificationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dbs_android_notifications_inbox.activities.DBSPushMFE_MainActivity
import com.lorsatix.cardplus.tw.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class NotificationSettingsTest {
    private lateinit var controller: ActivityController<DBSPushMFE_MainActivity>
    private val activity get() = controller.get()
    /**
     * Set only by chosenTypesAreSavedOnTheServerAndOnTheDevice, which destroys the activity before
     * reading SharedPreferences.
     */
    private var closed = false

    @Before
    fun start() = InboxServer.reset()

    @After
    fun close() {
        if (!closed) controller.pause().stop().destroy()
    }

    private fun open() {
        controller = Robolectric.buildActivity(DBSPushMFE_MainActivity::class.java).setup()
        // childCount counts attached row views, not adapter items, so this waits until all six
        // rows exist as views.
        StandInBank.await { rows()?.childCount == 6 }
    }

    private fun rows() = activity.findViewById<RecyclerView>(R.id.rvNotices)

    /**
     * getChildAt takes a position among the attached views, which matches the row index only
     * because all six rows are attached after open.
     */
    private fun box(row: Int, id: Int) = rows()!!.getChildAt(row).findViewById<CheckBox>(id)

    /**
     * null while the threshold item is not in the view tree.
     */
    private fun threshold() = activity.findViewById<TextView>(R.id.tvSettingItem)?.text?.toString()

    /**
     * Clicking the threshold item must bring up the amountInput field. The amount is typed there
     * and confirmed with the IME Done action, not a button.
     */
    private fun setAmount(typed: String) {
        activity.findViewById<View>(R.id.settingLevel).performClick()
        StandInBank.await { activity.findViewById<EditText>(R.id.amountInput) != null }
        activity.findViewById<EditText>(R.id.amountInput).apply { setText(typed) }.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun spendingAlertAmountIsSavedOnTheServer() {
        open()
        assertEquals("500元以上通知", threshold())
        setAmount("2500")
        // The field reformats what was typed with grouping ("2500" becomes "2,500"). The label and
        // the server keep the plain digits: "2500元以上通知" and "2500".
        assertEquals("2,500", activity.findViewById<EditText>(R.id.amountInput).text.toString())
        activity.onBackPressed()
        StandInBank.await { threshold() == "2500元以上通知" }
        assertEquals("2500", InboxServer.settings().get("amountThreshold").asString)
    }

    @Test
    fun amountAboveTheRangeIsSavedAs3000AndARefusedSaveChangesNothing() {
        open()
        // 5000 is over the range, so it is shown as "3,000" and stored as "3000".
        setAmount("5000")
        assertEquals("3,000", activity.findViewById<EditText>(R.id.amountInput).text.toString())
        activity.onBackPressed()
        StandInBank.await { threshold() == "3000元以上通知" }
        assertEquals("3000", InboxServer.settings().get("amountThreshold").asString)

        setAmount("20")
        // Sessions expire after "20" is typed but before going back, so the save is refused. The
        // stored value stays "3000" and the label does not switch to 20.
        StandInBank.server().expireSessions()
        activity.onBackPressed()
        StandInBank.await { rows()?.childCount == 6 }
        assertEquals("3000", InboxServer.settings().get("amountThreshold").asString)
        assertTrue(threshold() != "20元以上通知")
    }

    @Test
    fun chosenTypesAreSavedOnTheServerAndOnTheDevice() {
        open()
        // Row 2's first box starts unchecked. After the two clicks every push entry is Y, and
        // email entry 1 turns Y, so it started as N.
        assertEquals(false, box(2, R.id.check1).isChecked)
        box(2, R.id.check1).performClick()
        box(1, R.id.check2).performClick()
        activity.onBackPressed()
        StandInBank.await { activity.isFinishing }
        assertEquals("[\"Y\",\"Y\",\"Y\",\"Y\",\"Y\",\"Y\"]", InboxServer.settings().get("pushList").toString())
        assertEquals("[\"Y\",\"Y\",\"N\",\"N\",\"N\",\"N\"]", InboxServer.settings().get("emailList").toString())
        // The activity is destroyed before the device copy is read, and closed stops close from
        // destroying it again.
        controller.pause().stop().destroy()
        closed = true
        val saved = activity.getSharedPreferences(activity.getString(R.string.dbspushmfe_inbox_notification_preference), 0)
            .getString(activity.getString(R.string.dbspushmfe_inbox_notify_setting_string), "")
        // The saved JSON string is also the failure message, so a mismatch prints what was stored.
        assertTrue(saved, saved!!.contains("\"emailList\":[\"Y\",\"Y\",\"N\",\"N\",\"N\",\"N\"]"))
    }

    @Test
    fun rowsZeroAndOneKeepOneChannel() {
        open()
        // Row 0 starts with check1 on, because the wait below needs it. After both clicks check1
        // is on and check2 off.
        box(0, R.id.check1).performClick()
        box(0, R.id.check2).performClick()
        StandInBank.await { box(0, R.id.check1).isChecked }
        assertEquals(false, box(0, R.id.check2).isChecked)
    }

    @Test
    fun deniedPermissionTurnsPushOffAndTellsTheUser() {
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Notifications are disabled before open, so the screen starts already knowing the
        // permission is denied.
        shadowOf(manager).setNotificationsEnabled(false)
        open()
        assertEquals(activity.getString(R.string.dbspushmfe_permission_denied),
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
        // With push denied, the threshold item is hidden and row 0's check1 cannot be ticked,
        // while its check2 stays ticked.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.settingLevel).visibility)
        box(0, R.id.check1).performClick()
        assertEquals(false, box(0, R.id.check1).isChecked)
        assertEquals(true, box(0, R.id.check2).isChecked)
    }

    @Test
    fun aFailedQueryShowsTheDefaults() {
        // With sessions expired the settings query fails, and the screen shows every check1 on
        // plus check2 on in rows 0 and 1.
        StandInBank.server().expireSessions()
        open()
        assertEquals(listOf(true, true, true, true, true, true), (0..5).map { box(it, R.id.check1).isChecked })
        assertEquals(listOf(true, true), (0..1).map { box(it, R.id.check2).isChecked })
    }
}
