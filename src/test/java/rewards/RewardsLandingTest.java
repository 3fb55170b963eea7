package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.android_rewards.ui.rewards_redemption_history.RewardsRedemptionHistoryActivity;
import com.lorsatix.cardplus.tw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandInBank;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardsLandingTest {
    @Before
    public void login() throws Exception {
        StandInBank.server();
        StandInBank.loginDefaultCustomer();
    }

    @Test
    public void landingShowsTheBalancesAndOpensTheHistory() {
        RewardsSummaryCardPlusActivity activity = Robolectric.buildActivity(RewardsSummaryCardPlusActivity.class).setup().get();
        StandInBank.await(() -> Screens.shows(activity, "30,000"));
        assertTrue(Screens.shows(activity, "好好超市"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crr_flag_view).getVisibility());
        Screens.tap(activity, "兌換紀錄");
        assertEquals(RewardsRedemptionHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsTheErrorWithItsCode() throws Exception {
        StandInBank.server().expireSessions();
        RewardsSummaryCardPlusActivity activity = Robolectric.buildActivity(RewardsSummaryCardPlusActivity.class).setup().get();
        StandInBank.await(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertTrue(Screens.shows(activity, "M0003"));
    }
}
