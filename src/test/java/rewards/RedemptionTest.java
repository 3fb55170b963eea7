/*
 * Exercises the redemption summary activity, which shows the fragment named by the FINAL_FRAGMENT
 * extra: cash rebate, a points exchange, or a spending offset. Before each test the default
 * customer logs in and the first customer's rewards are reloaded from the data file, so balances
 * and the unpaid spending start alike. open() builds the activity from key, value string pairs and
 * waits for the loading spinner to hide; confirm() accepts the confirmation dialog; points() reads
 * a scheme's balance back from the server.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity;
import com.lorsatix.cardplus.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandInBank;

@RunWith(RobolectricTestRunner.class)
public class RedemptionTest {
    @Before
    public void login() throws Exception {
        StandInBank.loginDefaultCustomer();
        // Each test starts from the data file's balances and an unpaid spending.
        Screens.freshRewards();
    }

    private static RedeemSummaryCardPlusActivity open(String... extras) {
        Intent intent = new Intent();
        // Extras come in pairs, key then value, so the argument count must be even.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        RedeemSummaryCardPlusActivity activity = Robolectric.buildActivity(RedeemSummaryCardPlusActivity.class,
                intent.setClassName("com.lorsatix.cardplus.tw", RedeemSummaryCardPlusActivity.class.getName())).setup().get();
        // The spinner hides once the first answers are in, which is when the fragment's texts can
        // be checked.
        StandInBank.await(() -> activity.findViewById(R.id.progress_loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static int points(String schemeId) throws Exception {
        for (com.google.gson.JsonElement scheme : StandInBank.server().data().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonObject("rewards").getAsJsonArray("schemes")) {
            if (((JsonObject) scheme).get("schemeId").getAsString().equals(schemeId)) return ((JsonObject) scheme).get("ptAmt").getAsInt();
        }
        // -1 means no scheme on the server has that id.
        return -1;
    }

    /** Confirms the redemption in the confirmation dialog and waits for the completion. */
    private static void confirm(RedeemSummaryCardPlusActivity activity, String completion) {
        StandInBank.await(() -> Screens.shows(activity, "確認兌換內容"));
        // root() picks the confirmation dialog while it shows, so its OK button is found there and
        // not in the activity.
        Screens.root(activity).findViewById(R.id.confirm_ok).performClick();
        StandInBank.await(() -> Screens.shows(activity, completion));
    }

    @Test
    public void cashRebateRedeemsTheChosenPoints() throws Exception {
        // A balance of no whole number of units offers the most whole units it holds.
        Screens.freshRewards().getAsJsonArray("schemes").get(0).getAsJsonObject().addProperty("ptAmt", 2550);
        // A balance of 2,550 offers 2,500 points, which redeem for NT$25 and leave 2,550 − 2,500 =
        // 50; that is 100 points per NT$1.
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "SolvoTiaFragment");
        StandInBank.await(() -> Screens.shows(activity, "2,500"));
        activity.findViewById(R.id.btn_confirm).performClick();
        confirm(activity, "已兌換現金回饋 NT$25");
        assertEquals(50, points("BP001"));
    }

    @Test
    public void typedPointsAreClampedToTheRangeAndUnit() {
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "SolvoTiaFragment");
        StandInBank.await(() -> Screens.shows(activity, "50,000"));
        EditText field = activity.findViewById(R.id.et_cash_points);
        field.setText("150");
        // The Done key is what applies the typed value; 150 is below the minimum, so the field is
        // raised to 1,000 and the error hint shows.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("1,000", field.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error_hint).getVisibility());
        field.setText("2550");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 2,550 is cut down to 2,500, a whole number of units.
        assertEquals("2,500", field.getText().toString());
    }

    @Test
    public void milesExchangeForAMemberNeedsTheAgreement() throws Exception {
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "MileRedemptionFragment", "MILES_INFO", "{\"airlineId\":\"ASAMIL\"}");
        StandInBank.await(() -> Screens.shows(activity, "AM123456"));
        activity.findViewById(R.id.next_button).performClick();
        assertTrue(Screens.shows(activity, "請先閱讀並同意兌換條款"));
        // button1 is the dialog's positive button, which closes the prompt before the agreement is
        // ticked.
        Screens.root(activity).findViewById(android.R.id.button1).performClick();
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.next_button).performClick();
        confirm(activity, "點數兌換完成");
        assertEquals(51000, points("BP001"));
    }

    @Test
    public void happyGoNonMemberNeedsAValidId() {
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "MileRedemptionFragment", "HAPPY_GO_AIRLINE_ID", "HAPPYGO");
        StandInBank.await(() -> activity.findViewById(R.id.non_member_info_layout).getVisibility() == View.VISIBLE);
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        activity.findViewById(R.id.next_button).performClick();
        // With the agreement ticked but the ID number field left as it opened, Next shows the ID
        // error instead of moving on.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_no_error_text).getVisibility());
    }

    @Test
    public void offsetTakesThePointsOffTheSpending() throws Exception {
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "OffsetSpendingFragment", "TXNID", "T0001");
        StandInBank.await(() -> Screens.shows(activity, "好好超市"));
        // The offset page shows the spending's merchant and the card masked down to its last four
        // digits.
        assertTrue(Screens.shows(activity, "••••-5678"));
        activity.findViewById(R.id.confirm_button).performClick();
        confirm(activity, "已折抵 NT$500");
        JsonObject spending = StandInBank.server().data().getAsJsonArray("customers").get(0).getAsJsonObject()
                .getAsJsonObject("rewards").getAsJsonArray("spendings").get(0).getAsJsonObject();
        assertTrue(spending.has("redeemed"));
    }

    @Test
    public void aSpendingThatCannotBeOffsetSaysSo() {
        RedeemSummaryCardPlusActivity activity = open("FINAL_FRAGMENT", "OffsetSpendingFragment", "TXNID", "T9999");
        // Both the title and the message of the refusal are checked for a transaction id the
        // server will not offset.
        StandInBank.await(() -> Screens.shows(activity, "這筆消費不能折抵"));
        assertTrue(Screens.shows(activity, "這筆交易無法折抵喔！"));
    }
}
