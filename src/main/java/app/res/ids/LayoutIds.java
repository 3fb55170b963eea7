/*
 * Collects layout identifiers as int constants in one final class. The first eighteen are fixed
 * literals, so they keep their values even if the generated R class is rebuilt with new ones. The
 * rest copy fields of R.layout and follow it on every build.
 */
package app.res.ids;

import com.lorsatix.cardplus.tw.R;

public final class LayoutIds {
  public static final int layoutId1 = 2131558509;
  public static final int layoutId2 = 2131558510;
  public static final int layoutId3 = 2131558523;
  public static final int layoutId4 = 2131558545;
  public static final int layoutId5 = 2131558713;
  public static final int layoutId6 = 2131558748;
  public static final int layoutId7 = 2131558795;
  public static final int layoutId8 = 2131558925;
  public static final int layoutId9 = 2131558926;
  public static final int layoutId10 = 2131558927;
  public static final int layoutId11 = 2131558979;
  public static final int layoutId12 = 2131559001;
  public static final int layoutId13 = 2131559029;
  public static final int layoutId14 = 2131559051;
  public static final int layoutId15 = 2131559220;
  public static final int layoutId16 = 2131559221;
  public static final int layoutId17 = 2131559222;
  public static final int layoutId18 = 2131559244;
  // The rewards and redemption screens' layouts.
  public static final int fragment_rewards_landing = R.layout.fragment_rewards_landing;
  public static final int fragmentRewardsHistory = R.layout.fragment_rewards_history;
  /**
   * rewardHistory and fragmentRewardsHistory point at two different layouts whose names differ by
   * one letter: fragment_reward_history and fragment_rewards_history.
   */
  public static final int rewardHistory = R.layout.fragment_reward_history;
  public static final int fragment_cash = R.layout.fragment_cash;
  public static final int fragment_offset_spending = R.layout.fragment_offset_spending;
  public static final int fragment_redeem_input = R.layout.fragment_redeem_input;
  public static final int dialog_information = R.layout.dialog_information;
  public static final int item_information = R.layout.item_information;
}
