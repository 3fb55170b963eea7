/*
 * Walks the automatic-instalment screens against the StandInBank server. The tests read its
 * instalment state through installment and change its settings through setting. Each test opens
 * InstallmentSettingActivity and waits for text with await before tapping. It then checks both
 * what the screen shows and what the bank stored, so a step that saves nothing, or saves the wrong
 * plan, fails on the stored JSON. The setting is added, deleted and edited, and an expired session
 * must leave it unsaved.
 */
package installment

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import com.google.gson.JsonParser
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.home.screen
import com.lorsatix.cardplus.tw.view.home.texts
import com.lorsatix.cardplus.tw.view.installment.setting.InstallmentSettingActivity
import installment.Screens.await
import installment.Screens.dialog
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
import org.robolectric.Shadows.shadowOf
import testing.StandInBank

/**
 * Automatic instalments: the welcome notices (InstallmentNoticeFragment), the choice
 * (InstallmentSettingFragment2), its confirmation (InstallmentConfirmFragment), the overview with
 * edit and delete (InstallmentSettingFragment).
 */
@RunWith(RobolectricTestRunner::class)
class AutoInstalmentTest : InstallmentTest() {
    /**
     * A fresh activity for each call, built through setup() to the resumed state.
     */
    private fun open() = Robolectric.buildActivity(InstallmentSettingActivity::class.java).setup().get()

    /**
     * Seeds a stored setting of six months at 3.5% from NT$5,000 with plan P06, so the overview
     * opens with it.
     */
    private fun setUp6MonthsFrom5000() = installment.add("autoInstalment", JsonParser.parseString(
        """{"thresholdAmount":"5000","instalmentTenure":"6","interestRate":"3.5","sbiInterestRate":"3.5","sbiPlan":"P06"}"""))

    @Test
    fun setsUpFromTheWelcomeNotices() {
        val activity = open()
        await(activity, "Change or delete it any time.")
        // The two notices arrive in either order: wait for the top one too, whole.
        await(activity, "Automatic instalments: spending from your chosen amount on goes into instalments over your tenure.")
        tap(activity, "Next")
        // NT$3,000 is the amount shown before any choice; tapping it opens the picker.
        await(activity, "NT$3,000")
        tap(activity, "NT$3,000")
        tap(activity, "NT$5,000")
        // Picking the six-month tenure shows its rate, 3.5%.
        tap(activity, "6")
        assertTrue(shows(activity, "3.5%"))
        val next = activity.findViewById<Button>(R.id.installment_setting_next)
        // Next stays disabled until the terms are agreed to.
        assertFalse(next.isEnabled)
        activity.findViewById<View>(R.id.installment_setting_agree).performClick()
        // The agree click opens the terms in a viewer activity; the wait lasts until that activity
        // has been started.
        StandInBank.await { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        assertTrue(next.isEnabled)
        next.performClick()
        await(activity, "A change applies to spending from the next day on.")
        // The confirmation repeats the chosen amount, tenure and rate.
        assertTrue(activity.screen().texts().containsAll(listOf("NT$5,000", "6 個月", "3.5%")))
        tap(activity, "Confirm")
        await(activity, "Your automatic instalment setting is saved.")
        // The bank stored the chosen threshold and the plan code for six months.
        assertEquals("5000", installment.getAsJsonObject("autoInstalment")["thresholdAmount"].asString)
        assertEquals("P06", installment.getAsJsonObject("autoInstalment")["sbiPlan"].asString)
    }

    @Test
    fun theAmountPickerClosesWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(InstallmentSettingActivity::class.java).setup()
        await(controller.get(), "Change or delete it any time.")
        tap(controller.get(), "Next")
        await(controller.get(), "NT$3,000")
        tap(controller.get(), "NT$3,000")
        assertTrue(shows(controller.get(), "NT$5,000"))
        // Recreating destroys and rebuilds the activity, and the picker's options must not come
        // back with it.
        val activity = controller.recreate().get()
        StandInBank.await { true }
        assertFalse(shows(activity, "NT$5,000"))
    }

    @Test
    fun deletesTheSettingAfterConfirming() {
        setUp6MonthsFrom5000()
        // With the switch off the overview has no Delete; with it on, Delete shows.
        setting("AUTO_INSTALLMENT_SWITCH", "N")
        assertFalse(shows(open().also { await(it, "6 個月") }, "Delete"))
        setting("AUTO_INSTALLMENT_SWITCH", "Y")
        val activity = open()
        await(activity, "6 個月")
        assertTrue(activity.screen().texts().containsAll(listOf("NT$5,000", "3.5%")))
        tap(activity, "Delete")
        // Confirms the deletion in the dialog.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(activity, "Your automatic instalment setting is deleted.")
        assertFalse(installment.has("autoInstalment"))
        tap(activity, "OK")
        // With nothing stored, the welcome notices return with their Next.
        await(activity, "Next")
    }

    @Test
    fun editingWithoutAChangeIsRefused() {
        setUp6MonthsFrom5000()
        val activity = open()
        await(activity, "Edit")
        tap(activity, "Edit")
        await(activity, "NT$5,000")
        // Agrees again while the stored amount and tenure are unchanged, so Next brings up the
        // refusal dialog.
        activity.findViewById<View>(R.id.installment_setting_agree).performClick()
        tap(activity, "Next")
        assertEquals("請修改金額或期數相關設定", dialogMessage())
        tap(activity, "OK")
        // Changing only the tenure, to 12, is enough to pass.
        tap(activity, "12")
        tap(activity, "Next")
        await(activity, "Confirm")
        tap(activity, "Confirm")
        await(activity, "Your automatic instalment setting is saved.")
        assertEquals("12", installment.getAsJsonObject("autoInstalment")["instalmentTenure"].asString)
    }

    @Test
    fun anExpiredSessionSavesNothing() {
        val activity = open()
        await(activity, "Next")
        tap(activity, "Next")
        await(activity, "NT$3,000")
        // Nothing is picked, so the NT$3,000 shown goes forward to the confirmation.
        activity.findViewById<View>(R.id.installment_setting_agree).performClick()
        tap(activity, "Next")
        await(activity, "Confirm")
        // Sessions expire after the confirmation page has loaded, so only the save call meets the
        // expired session.
        StandInBank.server().expireSessions()
        tap(activity, "Confirm")
        await(activity, "Your session has expired. Please log in again.")
        assertEquals("Your session has expired. Please log in again.", dialogMessage())
        // The failed save leaves no setting stored.
        assertFalse(installment.has("autoInstalment"))
    }
}
