/*
 * Drives the temporary credit-increase flow end to end on Robolectric against the bank server
 * behind StandInBank. Each test opens the selection activity for the temporary case type, waits
 * for the input page, and then steps through the input, review, OTP and result pages. The helpers
 * build on each other in that order: fill feeds enter, and the review page that enter returns
 * feeds submit, so a test can stop at whichever page it checks. Assertions read both the rendered
 * texts and the case and customer record from CreditLineTesting, so they check what the screens
 * show as well as what the bank stored.
 */
package app.creditline

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.creditline.CreditLineTesting.awaitPage
import app.creditline.CreditLineTesting.find
import app.creditline.tempincrease.CreditLimitSuccessFragment
import app.creditline.tempincrease.TempIncreaseConfirmFragment
import app.creditline.tempincrease.TempIncreaseConfirmFragment2
import app.creditline.tempincrease.TempIncreaseInputFragment
import com.lorsatix.cardplus.tw.R
import com.lorsatix.cardplus.tw.view.settings.creditline.CreditLineSelectionActivity
import creditline.HelpBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInBank

@RunWith(RobolectricTestRunner::class)
class TemporaryIncreaseTest {
    /**
     * JUnit builds a new test instance for each test, so every test starts from its own freshly
     * opened activity and input page.
     */
    private val activity = CreditLineTesting.open(CreditLineSelectionActivity.CASE_TYPE_TEMPORARY)
    private val input = awaitPage<TempIncreaseInputFragment>(activity)

    /** Types the amount, picks the purpose and submits them. */
    private fun fill(amount: String, purpose: String = "旅遊") {
        CreditLineTesting.type(input.find(R.id.etNewCreditLimitValue), amount)
        input.find<View>(R.id.purposeLayout).performClick()
        // The purpose picker is a bottom sheet added under the tag "TAG". Its view exists only
        // after the fragment transaction runs, so a tap before this wait would find nothing.
        StandInBank.await { (activity.supportFragmentManager.findFragmentByTag("TAG") as HelpBottomSheetDialog?)?.view != null }
        CreditLineTesting.tapText(activity.supportFragmentManager.findFragmentByTag("TAG")!!.requireView(), purpose)
        // Submit is expected to turn on only once a valid amount and a purpose are both set, so
        // the click waits for that instead of firing at a disabled button.
        StandInBank.await { input.find<Button>(R.id.btnSubmit).isEnabled }
        input.find<Button>(R.id.btnSubmit).performClick()
    }

    /** Fills the input and goes on to the review page. */
    private fun enter(amount: String, purpose: String = "旅遊"): TempIncreaseConfirmFragment2 {
        fill(amount, purpose)
        return awaitPage(activity)
    }

    /** Reviews the case, confirms with the OTP and submits it. */
    private fun submit(review: TempIncreaseConfirmFragment2) {
        // Next is pressed only after the review page has loaded its terms link, that is, once
        // termsUrl is no longer empty.
        StandInBank.await { review.termsUrl != "" }
        review.find<View>(R.id.btnNext).performClick()
        CreditLineTesting.confirmOtp(activity)
    }

    @Test
    fun amountAndPurposeAreSavedToTheCase() {
        // The input page shows a current limit of NT$100,000 and NT$50,000 as the most that can be
        // added, and later tests rely on these figures.
        assertEquals("NT$100,000", input.find<TextView>(R.id.currentLimitText).text.toString())
        assertEquals("NT$50,000", input.find<TextView>(R.id.addLimitText).text.toString())
        val review = enter("20000")
        assertEquals("NT$20,000", review.find<TextView>(R.id.tvNewCreditLimit).text.toString())
        assertEquals("旅遊", review.find<TextView>(R.id.tvPurpose).text.toString())
        val case = CreditLineTesting.lastCase()
        assertEquals(20000, case.get("increaseAmount").asInt)
        assertEquals("旅遊", case.get("purpose").asString)
        // The company name on the case is expected to be copied from the customer record, not
        // typed in.
        assertEquals(CreditLineTesting.record().get("companyName").asString, case.get("companyName").asString)
    }

    @Test
    fun theBanksRefusalOfTheInputShows() {
        // The case was submitted meanwhile (from another device): the bank refuses to change it.
        CreditLineTesting.lastCase().addProperty("caseStatus", "submitted")
        fill("20000")
        StandInBank.await { CreditLineTesting.alertMessage() == "This application has already been submitted." }
        // After the refusal the flow stays on the input page instead of moving on to review.
        assertTrue(CreditLineTesting.page(activity) is TempIncreaseInputFragment)
    }

    @Test
    fun amountRulesKeepSubmitOff() {
        val field = input.find<EditText>(R.id.etNewCreditLimitValue)
        val subtitle = input.find<TextView>(R.id.subtitleText)
        // Each amount breaks one rule. 500 is under 1,000, and 60000 is above the NT$50,000 that
        // can be added. A 20-digit value is reported as above the limit rather than failing. 12500
        // is not a multiple of 1,000.
        for ((amount, error) in listOf("500" to R.string.amount_less_than_thousand, "60000" to R.string.amount_exceed_upper_limit,
                "99999999999999999999" to R.string.amount_exceed_upper_limit, "12500" to R.string.amount_not_multiplier_of_thousand)) {
            CreditLineTesting.type(field, amount)
            assertEquals(activity.getString(error), subtitle.text.toString())
            assertFalse(input.find<Button>(R.id.btnSubmit).isEnabled)
        }
        CreditLineTesting.type(field, "12000")
        // A valid amount is shown with grouping separators, so 12000 reads 12,000 in the field.
        assertEquals("12,000", field.text.toString())
    }

    @Test
    fun smallIncreaseIsApprovedAtOnceAndAddedToTheLimit() {
        submit(enter("20000"))
        val result = awaitPage<TempIncreaseConfirmFragment>(activity)
        assertEquals(View.VISIBLE, result.find<View>(R.id.sectionThird).visibility)
        // The new limit is the current one plus the increase: 100,000 + 20,000 gives NT$120,000.
        assertEquals("NT$120,000", result.find<TextView>(R.id.textFourth).text.toString())
        assertTrue(result.find<TextView>(R.id.textTitle).text.contains(" ~ "))
        // An immediate approval is written to the customer record as the temporary limit.
        assertEquals(20000, CreditLineTesting.record().get("temporaryCreditLimit").asInt)
    }

    @Test
    fun largerIncreaseGoesToReview() {
        submit(enter("40000"))
        awaitPage<CreditLimitSuccessFragment>(activity)
        // An increase sent to review leaves the temporary limit on the record at 0.
        assertEquals(0, CreditLineTesting.record().get("temporaryCreditLimit").asInt)
    }

    @Test
    fun increaseAboveWhatIsLeftWhenSubmittedIsDeclined() {
        val review = enter("30000")
        // Another increase was approved meanwhile: 30,000 no longer fits.
        CreditLineTesting.record().addProperty("temporaryCreditLimit", 30000)
        submit(review)
        val result = awaitPage<TempIncreaseConfirmFragment>(activity)
        assertEquals(View.GONE, result.find<View>(R.id.sectionThird).visibility)
        // A declined case hides the third section and shows the second one instead.
        assertEquals(View.VISIBLE, result.find<View>(R.id.sectionSecond).visibility)
    }
}
