package com.lorsatix.android_rewards.ui.reward_summary;

import com.lorsatix.cardplus.tw.view.base.ActivityBase;

/** The rewards module's summary screen, which RewardsManager starts. */
public class RewardsSummaryCardPlusActivity extends ActivityBase {
}
