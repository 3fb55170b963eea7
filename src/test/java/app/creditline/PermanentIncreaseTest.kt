/*
 * Robolectric tests that walk the permanent credit-limit increase in CreditLineSelectionActivity.
 * The flow goes through the new-limit page, the employment page, the document upload page, then
 * review and OTP. Helpers build on each other: stepTwo runs stepOne with 150000, and pick drives
 * the file-choice dialog and feeds the picked file back as an activity result. Assertions read
 * fragment views and the case or customer record in the server's data through CreditLineTesting.
 */
package app.creditline

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.creditline.CreditLineTesting.awaitPage
import app.creditline.CreditLineTesting.find
import app.creditline.permincrease.PermIncreaseInputFragTwo
import app.creditline.permincrease.PermIncreaseInputFragment
import app.creditline.permincrease.PermanentIncreaseConfirmationFragment
import app.creditline.permincrease.PermanentIncreaseUploadDocFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.home.MainActivity
import com.lorsatix.cardplus.tw.view.settings.creditline.CreditLineSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.StandInBank
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PermanentIncreaseTest {
    /**
     * lazy opens the activity on first use. JUnit builds a new test instance for each method, so
     * each test gets its own activity.
     */
    private val activity by lazy { CreditLineTesting.open(CreditLineSelectionActivity.CASE_TYPE_PERMANENT) }

    /** Step 1: the new limit and the consent; Next opens step 2. */
    private fun stepOne(newLimit: String): PermIncreaseInputFragTwo {
        val input = awaitPage<PermIncreaseInputFragment>(activity)
        // The page is found by type through awaitPage; find's type parameter is inferred as
        // EditText from type's parameter.
        CreditLineTesting.type(input.find(R.id.etPermNewCreditLimitValue), newLimit)
        input.find<CheckBox>(R.id.checkBox).performClick()
        // Next is enabled only once a valid amount is entered and the consent is ticked, so this
        // waits for it before clicking.
        StandInBank.await { input.find<Button>(R.id.btnNext).isEnabled }
        input.find<Button>(R.id.btnNext).performClick()
        return awaitPage(activity)
    }

    /** Step 2 as the bank prefilled it, saved: the upload page opens. */
    private fun stepTwo(): PermanentIncreaseUploadDocFragment {
        // 150000 is above the customer's current limit of NT$100,000, which the bank would
        // otherwise refuse, as employmentRulesAndTheBanksAnswer shows.
        val employment = stepOne("150000")
        // The employment fields come prefilled from the customer record, so Save becomes enabled
        // without typing.
        StandInBank.await { employment.find<Button>(R.id.btnSave).isEnabled }
        employment.find<Button>(R.id.btnSave).performClick()
        return awaitPage(activity)
    }

    /** Picks file in the document chooser; the upload starts. */
    private fun pick(upload: PermanentIncreaseUploadDocFragment, file: File) {
        upload.find<View>(R.id.btnUpload).performClick()
        // The upload button opens a dialog of sources; the document row is found by its text.
        CreditLineTesting.tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.select_file_document))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The chooser intent just started is answered with RESULT_OK and the file's Uri, as the
        // system picker would.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Written into the cache directory, replacing any earlier file with the same name.
     */
    private fun file(name: String, content: String) = File(activity.cacheDir, name).apply { writeText(content) }

    private fun rowStatus(upload: PermanentIncreaseUploadDocFragment, position: Int): String {
        val list = upload.find<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand so it binds view holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvUploadStatus).text.toString()
    }

    @Test
    fun newLimitNeedsTheRulesAndTheConsent() {
        val input = awaitPage<PermIncreaseInputFragment>(activity)
        assertEquals("NT$100,000", input.find<TextView>(R.id.tvCreditLimit).text.toString())
        val field = input.find<EditText>(R.id.etPermNewCreditLimitValue)
        // Each pair is an input and the subtitle error it must show. 999 is below 1,000, 10000000
        // is over the upper limit, and a 20-digit number is over it too without crashing. 150500
        // leaves 500 over a whole thousand.
        for ((amount, error) in listOf("999" to R.string.amount_less_than_thousand, "10000000" to R.string.amount_exceed_upper_limit,
                "99999999999999999999" to R.string.amount_exceed_upper_limit, "150500" to R.string.amount_not_multiplier_of_thousand)) {
            CreditLineTesting.type(field, amount)
            assertEquals(activity.getString(error), input.find<TextView>(R.id.tvSubtitle).text.toString())
        }
        CreditLineTesting.type(field, "150000")
        // A valid amount is reformatted with grouping, yet Next stays disabled until the consent
        // box is ticked.
        assertEquals("150,000", field.text.toString())
        assertFalse(input.find<Button>(R.id.btnNext).isEnabled)
        input.find<CheckBox>(R.id.checkBox).performClick()
        StandInBank.await { input.find<Button>(R.id.btnNext).isEnabled }
    }

    @Test
    fun employmentDetailsAreSavedToTheCase() {
        val employment = stepOne("150000")
        assertEquals("樂薩科技", employment.find<EditText>(R.id.etCompanyName).text.toString())
        CreditLineTesting.type(employment.find(R.id.etCompanyName), "新創公司")
        StandInBank.await { employment.find<Button>(R.id.btnSave).isEnabled }
        employment.find<Button>(R.id.btnSave).performClick()
        awaitPage<PermanentIncreaseUploadDocFragment>(activity)
        val case = CreditLineTesting.lastCase()
        assertEquals("新創公司", case.get("companyName").asString)
        // The phone number is kept from the prefilled record, and the amount is stored as a
        // number.
        assertEquals("27208889", case.get("companyTel").asString)
        assertEquals(150000, case.get("increaseAmount").asInt)
    }

    @Test
    fun employmentRulesAndTheBanksAnswer() {
        // 90000 passes step one's checks, being a whole number of thousands, but it is below the
        // current 100000.
        val employment = stepOne("90000")
        val telephone = employment.find<EditText>(R.id.etCompanyTelephone)
        CreditLineTesting.type(telephone, "1234")
        // Focus leaves the field before Save; a 4-digit number then shows the inline phone error.
        telephone.clearFocus()
        employment.find<Button>(R.id.btnSave).performClick()
        StandInBank.await { employment.find<TextView>(R.id.tvCompanyTelephoneError).visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.company_telephone_wrong_inline_error), employment.find<TextView>(R.id.tvCompanyTelephoneError).text.toString())
        CreditLineTesting.type(telephone, "27208889")
        telephone.clearFocus()
        StandInBank.await { employment.find<Button>(R.id.btnSave).isEnabled }
        // The bank refuses a new limit that is not above the current one.
        employment.find<Button>(R.id.btnSave).performClick()
        StandInBank.await { CreditLineTesting.alertMessage() != null }
        // The refusal comes from the bank, shown in an alert with the current limit in its text.
        assertEquals("The new limit must be higher than your current limit of 100000.", CreditLineTesting.alertMessage())
    }

    @Test
    fun aMobileNumberTheBankHeldIsShownAndSavedAsMobile() {
        val record = CreditLineTesting.record()
        // The record is changed before stepOne's first use of activity, so the page is prefilled
        // from these values. A mobile number with an empty area code must show the mobile section
        // without an error.
        record.addProperty("companyTel", "0912345678")
        record.addProperty("areaCode", "")
        try {
            val employment = stepOne("150000")
            assertEquals(View.VISIBLE, employment.find<View>(R.id.clSectionMobileNumber).visibility)
            assertEquals(View.GONE, employment.find<View>(R.id.tvMobileNumberError).visibility)
            StandInBank.await { employment.find<Button>(R.id.btnSave).isEnabled }
            employment.find<Button>(R.id.btnSave).performClick()
            awaitPage<PermanentIncreaseUploadDocFragment>(activity)
            assertEquals("0912345678", CreditLineTesting.lastCase().get("companyTel").asString)
        } finally {
            // Restores the landline (27208889, area 02) that employmentDetailsAreSavedToTheCase
            // expects.
            record.addProperty("companyTel", "27208889")
            record.addProperty("areaCode", "02")
        }
    }

    @Test
    fun documentsUploadAndAFailedOneIsRetried() {
        val upload = stepTwo()
        // The .pdf name with non-PDF content is rejected by content, and Next stays disabled while
        // a row has failed.
        pick(upload, file("payslip.jpg.pdf", "not a pdf"))
        StandInBank.await { rowStatus(upload, 0) == "The file is not a readable PDF file." }
        assertFalse(upload.find<Button>(R.id.btnNext).isEnabled)
        // The row's retry button reopens the source dialog. The replacement file starts with a PDF
        // header and is accepted.
        upload.find<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnRefresh).performClick()
        CreditLineTesting.tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.select_file_document))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file("payslip.pdf", "%PDF-1.4"))))
        StandInBank.await { upload.find<Button>(R.id.btnNext).isEnabled }
        assertEquals("Uploaded", rowStatus(upload, 0))
        // Only one document is recorded after the retry, so the failed upload left no entry.
        assertEquals(1, CreditLineTesting.lastCase().getAsJsonObject("documents").size())
        upload.find<Button>(R.id.btnNext).performClick()
        val review = awaitPage<PermanentIncreaseConfirmationFragment>(activity)
        assertEquals("payslip.pdf", review.find<TextView>(R.id.tvDocumentText).text.toString())
    }

    @Test
    fun theCameraAsksForItsPermissionAndTheGrantOpensTheChooserAgain() {
        val upload = stepTwo()
        upload.find<View>(R.id.btnUpload).performClick()
        CreditLineTesting.tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.select_file_camera))
        // Choosing the camera first requests only the CAMERA permission. The test grants it on the
        // shadow application and then delivers the result to the activity by hand.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The grant brings the source dialog back; choosing the camera again starts an
        // ACTION_IMAGE_CAPTURE intent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        CreditLineTesting.tapText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.select_file_camera))
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun reviewedCaseIsSubmittedAfterTheOtpAndGoesHome() {
        val upload = stepTwo()
        pick(upload, file("payslip.pdf", "%PDF-1.4"))
        StandInBank.await { upload.find<Button>(R.id.btnNext).isEnabled }
        upload.find<Button>(R.id.btnNext).performClick()
        val review = awaitPage<PermanentIncreaseConfirmationFragment>(activity)
        // The review shows the new limit entered in step one, NT$150,000, not the difference from
        // the current limit.
        assertEquals("NT$150,000", review.find<TextView>(R.id.tvIncreasedLimit).text.toString())
        // termsUrl is filled in after the page appears, so Next is clicked only once it has a
        // value.
        StandInBank.await { review.termsUrl != "" }
        review.find<View>(R.id.btnNext).performClick()
        // The OTP dialog takes the code the server issued last, and confirming it submits the
        // case.
        CreditLineTesting.confirmOtp(activity)
        StandInBank.await { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After submission the case is stored with status 2, the screen finishes into
        // MainActivity, and the record now has a job title.
        assertEquals(2, CreditLineTesting.lastCase().get("caseStatus").asInt)
        assertTrue(CreditLineTesting.record().get("jobTitle").asString.isNotEmpty())
    }
}
