/*
 * Tests ChangeUserDataActivity under Robolectric for each page named by EXTRA_PAGE: user ID, home
 * and office address, the older single-address form, e-mail, landline and mobile numbers, and
 * password. Setup logs in the default customer and deep-copies the first customer's JSON, and
 * teardown writes the saved keys back onto the live customer. Bank-side changes therefore stay
 * inside one test. A change flows through four steps. The test types into fields and taps confirm.
 * It then enters the one-time code the server issued for that request type into the OTP dialog.
 * Last, it reads the bank's alert and the stored customer data.
 */
package com.lorsatix.cardplus.tw.view.settings.editprofile.changeUserData

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.base.OtpDialogFragment
import com.lorsatix.cardplus.tw.view.element.InputTextView
import com.lorsatix.cardplus.tw.view.element.ValidateHintView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class ChangeUserDataActivityTest {
    private lateinit var saved: JsonObject
    private lateinit var activity: ChangeUserDataActivity
    /**
     * This is a getter, so each read looks up the current first customer in the server data.
     */
    private val customer get() = StandInBank.server().data().getAsJsonArray("customers")[0].asJsonObject

    @Before
    fun login() {
        StandInBank.server()
        StandInBank.loginDefaultCustomer()
        saved = customer.deepCopy()
    }

    @After
    fun restoreCustomer() = saved.entrySet().forEach { customer.add(it.key, it.value) }

    private fun open(page: String) {
        activity = Robolectric.buildActivity(ChangeUserDataActivity::class.java,
            Intent().putExtra(ChangeUserDataActivity.EXTRA_PAGE, page)).setup().get()
        // The page is usable only once the loading indicator is gone, that is, once the profile
        // has loaded.
        StandInBank.await { activity.findViewById<View>(R.id.progress_loading).visibility == View.GONE }
    }

    private fun field(id: Int) = activity.findViewById<InputTextView>(id)

    private fun type(id: Int, text: String) {
        field(id).editText.setText(text)
        // The done action after setText triggers the field's validation and reformatting, which
        // the checks on content and button state rely on. Idling lets posted updates land.
        field(id).editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
    }

    private fun tap(id: Int) = activity.findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    private fun enabled(id: Int) = activity.findViewById<View>(id).isEnabled

    /** Types the code that the bank sent for otpType into the OTP dialog and confirms it. */
    private fun otp(otpType: String) {
        // The fragment is looked up on every call because it may not exist yet, or may have been
        // replaced by the next dialog.
        fun view() = (activity.supportFragmentManager.findFragmentByTag(OtpDialogFragment.TAG) as DialogFragment?)?.view
        // Waits first for the server to issue a code of this type, then for the dialog to show the
        // masked message, and only then types the code.
        StandInBank.await { StandInBank.server().lastOtp(otpType) != null }
        StandInBank.await { view()?.findViewById<TextView>(R.id.otp_message)?.text?.contains("***") == true }
        // lastOtp gives the newest code of the type. In the e-mail flow the second call therefore
        // picks up the confirmation code, whose type differs.
        StandInBank.typeOtp(view()!!, StandInBank.server().lastOtp(otpType))
        view()!!.findViewById<View>(R.id.otp_confirm).performClick()
    }

    /** Waits for the alert that tells the bank's answer, and gives its message. */
    private fun alert(): String {
        // Waits for a showing dialog that has a message view; the next line reads that same latest
        // dialog.
        StandInBank.await { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<TextView>(android.R.id.message) != null } == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun saved() = assertEquals("Your change has been saved.", alert())

    /** Taps a postal-area chooser and the row of name in its list. */
    private fun choose(id: Int, name: String) {
        field(id).editText.performClick()
        val rows = ArrayList<View>()
        // Finds the chooser dialog's views whose text matches name; single() fails the test on
        // none or several.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(rows, name, View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun changesTheUserIdOnceTheBankHasCheckedItAndTheOtp() {
        open("ACCOUNT")
        assertEquals("alice01", field(R.id.input_old_account).content)
        type(R.id.input_new_account, "bob2024x")
        tap(R.id.button_account_confirm)
        // Each flow waits on its own OTP type string, the one the server issues for that kind of
        // change.
        otp("CCD010604")
        saved()
        assertEquals("bob2024x", customer.get("userId").asString)
    }

    @Test
    fun theBankRefusesAUserIdThatAnotherCustomerHas() {
        val customers = StandInBank.server().data().getAsJsonArray("customers")
        // A second customer holding the wanted ID makes the bank refuse it. The finally block
        // removes that customer even when an assertion fails, because teardown restores only the
        // first customer.
        customers.add(JsonObject().apply { addProperty("userId", "bob2024x") })
        try {
            open("ACCOUNT")
            type(R.id.input_new_account, "bob2024x")
            tap(R.id.button_account_confirm)
            assertEquals("This user ID is already in use.", alert())
            assertEquals("alice01", customer.get("userId").asString)
        } finally {
            customers.remove(customers.size() - 1)
        }
    }

    @Test
    fun userIdRulesKeepConfirmOff() {
        open("ACCOUNT")
        fun failing() = listOf(R.id.hint_length, R.id.hint_same_as_id, R.id.hint_only_number, R.id.hint_continuous_char,
            R.id.hint_special_char, R.id.hint_same_account).filter { activity.findViewById<ValidateHintView>(it).isFail }
        // Worked cases follow. 1234 fails the length, digits-only and consecutive-character rules.
        // A trailing space fails only the special-character rule. a123456789 fails same-as-ID and
        // consecutive characters. The current ID fails only the same-account rule and also raises
        // an alert.
        type(R.id.input_new_account, "1234")
        assertEquals(listOf(R.id.hint_length, R.id.hint_only_number, R.id.hint_continuous_char), failing())
        type(R.id.input_new_account, "a1b2c3d4 ")
        assertEquals(listOf(R.id.hint_special_char), failing())
        type(R.id.input_new_account, "a123456789")
        assertEquals(listOf(R.id.hint_same_as_id, R.id.hint_continuous_char), failing())
        assertFalse(enabled(R.id.button_account_confirm))
        type(R.id.input_new_account, "alice01")
        assertEquals(listOf(R.id.hint_same_account), failing())
        assertEquals("The new user ID is the same as the current one.", alert())
        assertFalse(enabled(R.id.button_account_confirm))
    }

    @Test
    fun changesTheHomeAddressWithThePostcodeFillingCityAndDistrict() {
        open("ADDRESS_HOME")
        assertEquals("100臺北市中正區重慶南路一段122號", activity.findViewById<TextView>(R.id.text_old_address).text.toString())
        // Postcode 106 fills city and district by lookup. The next street contains a character
        // outside the allowed set, and the whole typed chunk is dropped, leaving the field empty.
        type(R.id.inputText_PostCode, "106")
        assertEquals("臺北市大安區", field(R.id.inputText_NewCity).content + field(R.id.inputText_NewRegion).content)
        type(R.id.inputText_NewAddress, "復興南路一段<390號")
        assertEquals("a chunk with a character outside the address rule is dropped", "", field(R.id.inputText_NewAddress).content)
        type(R.id.inputText_NewAddress, "復興南路一段390號")
        tap(R.id.button_address_confirm)
        otp("CCD040416")
        saved()
        // The stored address keeps postcode, city, district and street as separate fields.
        assertEquals("""{"zipCode":"106","city":"臺北市","district":"大安區","address":"復興南路一段390號"}""", customer.get("homeAddress").toString())
    }

    @Test
    fun pickersChooseCityAndDistrictAndUnknownPostcodesResetThem() {
        open("ADDRESS_OFFICE")
        // An unknown postcode resets the city to its prompt. Picking a city then clears the
        // postcode, and picking a district fills in the district's postcode.
        type(R.id.inputText_PostCode, "999")
        assertEquals("Please choose", field(R.id.inputText_NewCity).content)
        choose(R.id.inputText_NewCity, "新北市")
        assertEquals("", field(R.id.inputText_PostCode).content)
        choose(R.id.inputText_NewRegion, "永和區")
        assertEquals("234", field(R.id.inputText_PostCode).content)
        type(R.id.inputText_NewAddress, "中正路1號")
        tap(R.id.button_address_confirm)
        otp("CCD040417")
        saved()
        assertEquals("新北市永和區", customer.getAsJsonObject("officeAddress").let { it["city"].asString + it["district"].asString })
    }

    @Test
    fun aPostcodeSharedByDistrictsFillsTheFirstAndTheChooserPicksAnother() {
        open("ADDRESS_HOME")
        // Postcode 300 matches more than one district and fills the first; choosing another
        // district with the same code keeps the postcode.
        type(R.id.inputText_PostCode, "300")
        assertEquals("新竹市東區", field(R.id.inputText_NewCity).content + field(R.id.inputText_NewRegion).content)
        choose(R.id.inputText_NewRegion, "香山區")
        assertEquals("300", field(R.id.inputText_PostCode).content)
    }

    @Test
    fun changesTheSingleAddressOfTheOlderForm() {
        open("ADDRESS")
        assertEquals("100臺北市中正區重慶南路一段122號", field(R.id.inputText_OldAddress).content)
        type(R.id.inputText_PostCode, "235")
        // A postcode alone leaves confirm disabled. City and district are stored from the postcode
        // once the street is typed.
        assertFalse(enabled(R.id.btnNextStep))
        type(R.id.inputText_NewAddress, "中山路二段1號")
        tap(R.id.btnNextStep)
        otp("CCD040405")
        saved()
        assertEquals("""{"zipCode":"235","city":"新北市","district":"中和區","address":"中山路二段1號"}""", customer.get("homeAddress").toString())
    }

    @Test
    fun changesTheEmailWithACodeForTheRequestAndOneForTheConfirmation() {
        open("EMAIL")
        assertEquals("alice@example.com", field(R.id.old_email_view).content)
        type(R.id.input_text_new_email, "alice@")
        assertFalse(enabled(R.id.button_email_next))
        type(R.id.input_text_new_email, "alice.chen@example.org")
        tap(R.id.button_email_next)
        // The e-mail change needs two codes of different types, one for the request and one for
        // confirming it.
        otp("CCD040418")
        otp("CCD040419")
        saved()
        assertEquals("alice.chen@example.org", customer.get("email").asString)
    }

    @Test
    fun theBankRefusesTheCurrentEmail() {
        open("EMAIL")
        // The bank compares e-mails regardless of letter case, so the upper-case variant is
        // refused after the first code.
        type(R.id.input_text_new_email, "ALICE@example.com")
        tap(R.id.button_email_next)
        otp("CCD040418")
        assertEquals("The new e-mail is the same as the current one.", alert())
        assertEquals("alice@example.com", customer.get("email").asString)
    }

    @Test
    fun changesTheOfficeLandlineWithItsExtension() {
        open("PHONE_OFFICE")
        assertEquals("+886 2-66129000#123", field(R.id.inputTextView_OldPhone).content)
        type(R.id.input_text_area_code, "02")
        // A typed leading zero is dropped from the area code, so 02 is kept and stored as 2.
        assertEquals("2", field(R.id.input_text_area_code).content)
        type(R.id.inputText_NewPhone, "87654321")
        type(R.id.input_text_extension, "55")
        tap(R.id.button_phone_next)
        otp("CCD040415")
        saved()
        assertEquals("""{"countryCode":"+886","areaCode":"2","phoneNo":"87654321","extension":"55"}""", customer.get("officePhone").toString())
    }

    @Test
    fun aTaiwanLandlineNeedsItsAreaCodeAndOthersDoNot() {
        open("PHONE_HOME")
        type(R.id.inputText_NewPhone, "27201234")
        // With the country code the page starts with, confirm stays off without an area code.
        // After 852, shown as +852, the same number alone enables it.
        assertFalse(enabled(R.id.button_phone_next))
        type(R.id.inputText_CountryCode, "852")
        assertEquals("+852", field(R.id.inputText_CountryCode).content)
        type(R.id.inputText_NewPhone, "27201234")
        assertTrue(enabled(R.id.button_phone_next))
    }

    @Test
    fun changesTheMobileNumberTypedWithoutItsLeadingZero() {
        open("MOBILE")
        assertEquals("0912-***-678", field(R.id.inputTextView_OldPhone).content)
        type(R.id.inputText_NewPhone, "987654321")
        // The leading zero is put back on a mobile number typed without it.
        assertEquals("0987654321", field(R.id.inputText_NewPhone).content)
        tap(R.id.button_phone_next)
        otp("CCD040404")
        saved()
        assertEquals("0987654321", customer.get("mobile").asString)
    }

    @Test
    fun aTaiwanMobileMustStartWith09AndAForeignOneIsNotChecked() {
        open("MOBILE")
        type(R.id.inputText_NewPhone, "0812345678")
        // A number not starting with 09 raises an alert and keeps confirm off. Under +852 the same
        // rule is not applied.
        assertEquals("Mobile number is not valid.", alert())
        assertFalse(enabled(R.id.button_phone_next))
        type(R.id.inputText_CountryCode, "+852")
        type(R.id.inputText_NewPhone, "91234567")
        assertTrue(enabled(R.id.button_phone_next))
    }

    @Test
    fun changesThePasswordAndRefusesAWrongCurrentOne() {
        open("PASSWORD")
        type(R.id.input_old_password, "Wrong123")
        type(R.id.input_new_password, "NewPass99")
        tap(R.id.button_password_confirm)
        assertEquals("The current password is incorrect.", alert())
        // Dismissing the refusal means alert() in saved() waits for the next dialog rather than
        // reading this one again.
        ShadowDialog.getLatestDialog().dismiss()
        type(R.id.input_old_password, "Passw0rd")
        tap(R.id.button_password_confirm)
        // The password flow has no OTP step, and the bank answers the confirm tap directly.
        saved()
        assertEquals("NewPass99", customer.get("password").asString)
    }

    @Test
    fun anExpiredSessionStopsTheProfileFromLoading() {
        StandInBank.server().expireSessions()
        open("EMAIL")
        assertEquals("Your session has expired. Please log in again.", alert())
        // With the session expired before opening, the bank's alert shows and no page fragment is
        // added.
        assertEquals(null, activity.supportFragmentManager.findFragmentById(R.id.change_user_data_page))
    }
}
