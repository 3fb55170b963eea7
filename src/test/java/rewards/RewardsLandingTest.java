/*
 * Tests the rewards landing as the home screen opens it, and what the home screen does with the
 * landing's choice. The landing starts for a result carrying the app's session id. choose() taps
 * an entry, checks that the landing finishes, hands its result back to the home activity and
 * returns the activity that home then starts. Each test starts logged in with fresh rewards data.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorsatix.android_redeem.ui.redeem.RedeemSummaryCardPlusActivity;
import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase;
import com.lorsatix.cardplus.tw.view.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testing.StandInBank;

@RunWith(RobolectricTestRunner.class)
public class RewardsLandingTest {
    @Before
    public void login() throws Exception {
        StandInBank.loginDefaultCustomer();
        Screens.freshRewards();
    }

    @Test
    public void theCardSummaryOpensTheLandingInTheAppsSession() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.billedRewardPoints).performClick();
        ShadowActivity.IntentForResult launch = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_REWARDS, launch.requestCode);
        // The landing gets the app's current session id, so its own calls run in the same login.
        assertEquals(HttpUtilBase.sessionID, launch.intent.getStringExtra("sessionID"));
        RewardsSummaryCardPlusActivity landing = Robolectric.buildActivity(RewardsSummaryCardPlusActivity.class, launch.intent).setup().get();
        StandInBank.await(() -> Screens.shows(landing, "30,000"));
        assertTrue(Screens.shows(landing, "好好超市"));
        assertEquals(View.VISIBLE, landing.findViewById(R.id.crr_flag_view).getVisibility());
    }

    /** The landing's choice, returned to the card summary, and what the card summary opens. */
    private static Intent choose(MainActivity home, Activity landing, View entry) {
        entry.performClick();
        assertTrue(landing.isFinishing());
        // receiveResult finds the request code by the intent the landing was started with, so the
        // landing's own getIntent() is passed.
        shadowOf(home).receiveResult(landing.getIntent(), shadowOf(landing).getResultCode(), shadowOf(landing).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void anAirlinesExchangeOpensItsMilesPageFromTheApp() {
        MainActivity home = Screens.home();
        RewardsSummaryCardPlusActivity landing = Screens.landing(home);
        StandInBank.await(() -> Screens.shows(landing, "亞洲萬里通"));
        Intent miles = choose(home, landing, landing.findViewById(R.id.miles_button));
        // The home screen answers the miles choice by starting the redemption summary, built here
        // from that intent.
        RedeemSummaryCardPlusActivity page = Robolectric.buildActivity(RedeemSummaryCardPlusActivity.class, miles).setup().get();
        StandInBank.await(() -> Screens.shows(page, "AM123456"));
        assertTrue(Screens.shows(page, "亞洲萬里通 會員資料"));
    }

    @Test
    public void aSpendingOpensItsOffsetAndViewAllTheUnbilledSpending() {
        MainActivity home = Screens.home();
        RewardsSummaryCardPlusActivity landing = Screens.landing(home);
        StandInBank.await(() -> Screens.shows(landing, "好好超市"));
        // The merchant's text takes no clicks itself; its parent row is the view that does.
        Intent offset = choose(home, landing, (View) Screens.text(Screens.root(landing), "好好超市").getParent());
        assertEquals("OffsetSpendingFragment", offset.getStringExtra("FINAL_FRAGMENT"));
        assertEquals("T0001", offset.getStringExtra("TXNID"));

        // The first landing has finished, so a second one is opened from the same home screen.
        RewardsSummaryCardPlusActivity again = Screens.landing(home);
        StandInBank.await(() -> Screens.shows(again, "查看全部可折抵消費"));
        choose(home, again, again.findViewById(R.id.view_all_text));
        // The tab switch follows the returned result, hence the wait before checking.
        StandInBank.await(() -> home.findViewById(R.id.unBilledTab).isSelected());
        assertFalse(home.findViewById(R.id.currentBilledTab).isSelected());
    }

    @Test
    public void aFailedLoadShowsTheErrorWithItsMessage() throws Exception {
        MainActivity home = Screens.home();
        // With sessions expired the server refuses the landing's load, and the error text carries
        // the server's message in parentheses.
        StandInBank.server().expireSessions();
        RewardsSummaryCardPlusActivity landing = Screens.landing(home);
        StandInBank.await(() -> landing.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertTrue(Screens.shows(landing, "目前無法取得您的點數資料（Your session has expired. Please log in again.）"));
    }
}
