/*
 * Drives the date-range dialog inside a real activity under Robolectric. Each test fills the start
 * and end fields directly or through the month picker, clicks confirm, and reads the Bundle the
 * dialog posts under the fragment result key. result stays null until the dialog delivers, so a
 * null result shows that a confirm was refused or held back. open must run first in each test,
 * since field and confirm read the dialog it shows.
 */
package ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.google.android.material.R as MaterialR
import com.google.android.material.textfield.TextInputLayout
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.ActivityBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DateRangeDialogFragmentTest {
    /**
     * The theme is set on the activity before setup runs its lifecycle, so the layouts inflate
     * under AppTheme.
     */
    private val activity = Robolectric.buildActivity(ActivityBase::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private var result: Bundle? = null
    private lateinit var dialog: DateRangeDialogFragment

    private fun open() {
        // The listener is registered before the dialog is shown, so no result is missed, and it
        // keeps the last Bundle in result.
        activity.supportFragmentManager.setFragmentResultListener("keyDateRequest", activity) { _, bundle -> result = bundle }
        // 2023-03-15 sets the earliest allowed month: the last test shows a start of 2020/01 moved
        // to 2023/03.
        dialog = DateRangeDialogFragment.newInstance("2023-03-15")
        dialog.show(activity.supportFragmentManager, "dateRange")
        // Idling the main looper lets the show transaction commit, so requireView finds the
        // dialog's views.
        ShadowLooper.idleMainLooper()
    }

    private fun field(id: Int) = dialog.requireView().findViewById<TextInputLayout>(id)

    /**
     * A null argument leaves that field as it stands, so confirm() alone re-submits the current
     * fields.
     */
    private fun confirm(start: String? = null, end: String? = null) {
        start?.let { field(R.id.tilFilterStartDate).editText!!.setText(it) }
        end?.let { field(R.id.tilFilterEndDate).editText!!.setText(it) }
        dialog.requireView().findViewById<android.view.View>(R.id.btnRePaymentScheduleConfirmation).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun picksAStartAndEndMonthAndHandsThemToTheScreen() {
        open()
        // The start field's end icon opens the year and month picker, which becomes the latest
        // dialog.
        field(R.id.tilFilterStartDate).findViewById<android.view.View>(MaterialR.id.text_input_end_icon).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.findViewById<NumberPicker>(R.id.yearPicker)!!.value = 2023
        picker.findViewById<NumberPicker>(R.id.monthPicker)!!.value = 6
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Month 6 from the picker is written zero-padded, as 2023/06.
        assertEquals("2023/06", field(R.id.tilFilterStartDate).editText!!.text.toString())

        confirm(end = "2024/2")
        // A month without its leading zero is padded on screen and asked to be confirmed again.
        assertEquals("2024/02", field(R.id.tilFilterEndDate).editText!!.text.toString())
        assertEquals(null, result)
        // A second confirm with the unchanged, already padded fields is accepted, and both months
        // reach the screen.
        confirm()
        assertEquals("2023/06", result!!.getString("startDate"))
        assertEquals("2024/02", result!!.getString("endDate"))
    }

    @Test
    fun refusesAnEmptyStartAndAStartAfterTheEnd() {
        open()
        // Confirming with an empty start puts the error on the start field.
        confirm()
        assertEquals(activity.getString(R.string.str_please_select_starting_year), field(R.id.tilFilterStartDate).error)
        // 2024/05 falls after 2024/02, so the start field gets the ordering error.
        confirm("2024/05", "2024/02")
        assertEquals(activity.getString(R.string.str_start_year_cannot_be_later_than_the_end_year), field(R.id.tilFilterStartDate).error)
        assertNull(result)
    }

    @Test
    fun movesAStartBeforeTheLoanToTheLoansFirstMonth() {
        open()
        confirm("2020/01", "2023/08")
        // 2020/01 falls before 2023/03 from newInstance, so the start is raised to 2023/03.
        assertEquals("2023/03", result!!.getString("startDate"))
    }
}
