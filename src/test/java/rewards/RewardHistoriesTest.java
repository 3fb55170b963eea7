/*
 * Covers the reward history screens: the redemption history reached from the rewards landing, the
 * bill's reward point history reached from the home screen, that history for an empty bill, and
 * four reward layouts read through their binding classes. Each test starts logged in with the
 * first customer's rewards reloaded from the data file. Robolectric does not start the activity a
 * tap asks for, so each test builds it by hand from the intent the tapping activity recorded.
 */
package rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;

import app.binding.RedeemRebateBindingImpl;
import app.binding.RewardSummaryBindingImpl;
import app.binding.RewardsBinding;
import app.binding.VoucherBinding;
import com.lorsatix.android_rewards.ui.reward_summary.RewardsSummaryCardPlusActivity;
import com.lorsatix.android_rewards.ui.rewards_redemption_history.RewardsRedemptionHistoryActivity;
import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.services.http.mode.bill.BillOverview;
import com.lorsatix.cardplus.tw.services.setted.OmniApplication;
import com.lorsatix.cardplus.tw.view.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rewardhistory.RewardPointHistoryActivity;
import testing.StandInBank;

@RunWith(RobolectricTestRunner.class)
public class RewardHistoriesTest {
    @Before
    public void login() throws Exception {
        StandInBank.loginDefaultCustomer();
        Screens.freshRewards();
    }

    @Test
    public void redemptionHistoryShowsTheSchemesTabsAndTheirRedemptions() {
        RewardsSummaryCardPlusActivity landing = Screens.landing(Screens.home());
        StandInBank.await(() -> Screens.shows(landing, "兌換紀錄"));
        Screens.tap(landing, "兌換紀錄");
        RewardsRedemptionHistoryActivity activity = Robolectric.buildActivity(RewardsRedemptionHistoryActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();
        StandInBank.await(() -> Screens.shows(activity, "HAPPY GO 點數"));
        assertTrue(Screens.shows(activity, "哩程點數"));
        // The history shows dates as year, month and day in Chinese.
        assertTrue(Screens.shows(activity, "2026年11月20日"));
    }

    @Test
    public void billRewardHistoryShowsTheRowsOfTheBillTheAppLoaded() {
        MainActivity home = Screens.home();
        // The home screen must have loaded the bill before the history is opened, as the history
        // lists the rows of that bill.
        StandInBank.await(() -> Screens.shows(home, "Statement date"));
        Screens.tap(home, "Reward point history");
        RewardPointHistoryActivity activity = Robolectric.buildActivity(RewardPointHistoryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StandInBank.await(() -> Screens.shows(activity, "54,654"));
        assertTrue(Screens.shows(activity, "每消費 NT$30 累積 1 點"));
        assertTrue(Screens.shows(activity, "5,000"));
    }

    @Test
    public void billWithoutRewardsShowsTheEmptyNote() {
        // The history reads the bill from this static field; an empty BillOverview leaves it
        // nothing to list, so no intent is needed to open it.
        OmniApplication.sBillOverview = new BillOverview();
        RewardPointHistoryActivity activity = Robolectric.buildActivity(RewardPointHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void rewardLayoutsShowTheirData() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // RewardsBinding and VoucherBinding are bound to an already inflated view, while the two
        // Impl classes come from DataBindingUtil.inflate.
        RewardsBinding rewards = RewardsBinding.bind(inflater.inflate(R.layout.element_rewards, null));
        rewards.rewardPointField1.setText("52,000");
        assertEquals("52,000", ((TextView) rewards.getRoot().findViewById(R.id.reward_point_field_1)).getText().toString());
        RewardSummaryBindingImpl summary = DataBindingUtil.inflate(inflater, R.layout.element_reward_history, null, false);
        summary.currentPeriodBalance.setText("47,000");
        assertEquals("47,000", ((TextView) summary.getRoot().findViewById(R.id.current_period_balance)).getText().toString());
        RedeemRebateBindingImpl rebate = DataBindingUtil.inflate(inflater, R.layout.element_redeem_rebate, null, false);
        // The rebate binding is checked only for being wired to the right view id.
        assertEquals(R.id.text_redeem_rebate_amount, rebate.textRedeemRebateAmount.getId());
        VoucherBinding voucher = VoucherBinding.bind(inflater.inflate(R.layout.element_voucher, null));
        voucher.merchantNameView.setText("好好超市");
        assertEquals(R.id.tv_merchantName, voucher.merchantNameView.getId());
    }
}
