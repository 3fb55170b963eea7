/*
 * Maps the names the modules expect onto this app's own drawables, as int constants taken from
 * R.drawable. The values are resource ids, not images; callers resolve them through a Context or
 * Resources. A module-facing name can be re-pointed by changing only its right-hand side. Several
 * names may share one drawable, and then changing that drawable changes every screen that uses any
 * of them.
 */
package res;

import com.lorsatix.cardplus.tw.R;

/** The app's drawables (R.drawable) under the names that its modules read them by. */
public final class DrawableRes {
    // The redemption screens' inputs.
    public static final int bg_points_input = R.drawable.redeem_input_frame;
    public static final int bg_points_input_error = R.drawable.redeem_input_frame_error;
    public static final int seek_bar_thumb = R.drawable.redeem_seek_bar_thumb;
    public static final int checkbox_checked = R.drawable.redeem_checkbox_checked;
    public static final int checkbox_unchecked = R.drawable.redeem_checkbox_unchecked;
    // The rewards screens.
    public static final int img_pweb_placeholder_11 = R.drawable.rewards_banner_cash_placeholder;
    public static final int img_pweb_placeholder_14 = R.drawable.rewards_banner_app_store_placeholder;
    public static final int img_pweb_placeholder_17 = R.drawable.rewards_banner_go_power_placeholder;
    public static final int img_pweb_placeholder_18 = R.drawable.rewards_banner_happy_go_placeholder;
    /**
     * The dbs_ic_ names point at the rewards_ic_ drawables. The bare airline names from asia_miles
     * on point at separate drawables, so the two sets can differ.
     */
    public static final int dbs_ic_asia_miles = R.drawable.rewards_ic_asia_miles;
    public static final int dbs_ic_krisfly = R.drawable.rewards_ic_krisfly;
    public static final int dbs_ic_china_airline = R.drawable.rewards_ic_china_airline;
    public static final int dbs_ic_eva = R.drawable.rewards_ic_eva;
    public static final int asia_miles = R.drawable.rewards_asia_miles;
    public static final int krisfly = R.drawable.rewards_krisfly;
    public static final int china_air = R.drawable.rewards_china_air;
    public static final int eva = R.drawable.rewards_eva;
    /**
     * A selected and unselected pair for the rewards tabs.
     */
    public static final int tabSelectedBackground = R.drawable.rewards_tab_selected;
    public static final int tabUnselectedBackground = R.drawable.rewards_tab_unselected;
    /**
     * This is the same drawable as tabSelectedBackground, so the month picker's selection changes
     * whenever the tab's does. It needs its own target here to look different.
     */
    public static final int monthItemSelectedBackground = R.drawable.rewards_tab_selected;
    public static final int moreIconDefault = R.drawable.rewards_more_icon;
    public static final int moreIconActive = R.drawable.rewards_more_icon_active;
    /**
     * One points-header background per tab, numbered like rewardTypeLabelTab1 to
     * rewardTypeLabelTab4 in StringRes.
     */
    public static final int pointsHeaderBackgroundTab1 = R.drawable.rewards_points_header_tab1;
    public static final int pointsHeaderBackgroundTab2 = R.drawable.rewards_points_header_tab2;
    public static final int pointsHeaderBackgroundTab3 = R.drawable.rewards_points_header_tab3;
    public static final int pointsHeaderBackgroundTab4 = R.drawable.rewards_points_header_tab4;
}
