/*
 * Maps the string names the modules read onto this app's R.string entries. The values are resource
 * ids, not text; callers resolve them through a Context or Resources. Two groups follow, rewards
 * first and redemption second, and each points at its own prefixed resources. OK stands apart and
 * points at the shared confirm string. Re-pointing a name only needs its right-hand side changed,
 * because the modules look strings up by these field names.
 */
package res;

import com.lorsatix.cardplus.tw.R;

/** The app's strings (R.string) under the names that its modules read them by. */
public final class StringRes {
    /**
     * Backed by button_confirm, so the button reads whatever the confirm string says.
     */
    public static final int OK = R.string.button_confirm;
    // The rewards screens.
    public static final int app_store_link = R.string.rewards_app_store_link;
    public static final int go_power_link = R.string.rewards_go_power_link;
    public static final int redirect_category_tag = R.string.rewards_redirect_category_tag;
    public static final int errorCodeFormat = R.string.rewards_error_code_format;
    public static final int maintenance_dialog_text = R.string.rewards_maintenance_dialog_text;
    public static final int msg_invalid_card_details = R.string.rewards_msg_invalid_card_details;
    public static final int recentRedemptions = R.string.rewards_recent_redemptions;
    /**
     * Tab labels 1 to 4 pair by number with pointsHeaderBackgroundTab1 to
     * pointsHeaderBackgroundTab4 in DrawableRes.
     */
    public static final int rewardTypeLabelTab1 = R.string.rewards_type_label_tab1;
    public static final int rewardTypeLabelTab2 = R.string.rewards_type_label_tab2;
    public static final int rewardTypeLabelTab3 = R.string.rewards_type_label_tab3;
    public static final int rewardTypeLabelTab4 = R.string.rewards_type_label_tab4;
    public static final int reward_dialog_confirm = R.string.rewards_dialog_confirm;
    public static final int reward_dialog_faq = R.string.rewards_dialog_faq;
    public static final int reward_dialog_msg_not_enough = R.string.rewards_dialog_msg_not_enough;
    public static final int reward_dialog_title_not_enough = R.string.rewards_dialog_title_not_enough;
    public static final int reward_point_reward_message = R.string.rewards_point_reward_message;
    /**
     * Its target is the miles message. The modules look it up under this name, so renaming the
     * field means changing them as well.
     */
    public static final int reward_point_reward_point_message = R.string.rewards_point_miles_message;
    public static final int reward_point_cashback_message = R.string.rewards_point_cashback_message;
    public static final int reward_point_cashrabate_message = R.string.rewards_point_cash_rebate_message;
    public static final int reward_point_point_message = R.string.rewards_point_point_message;
    public static final int reward_title_message = R.string.rewards_title_message;
    public static final int serviceErrorTitle = R.string.rewards_service_error_title;
    // The redemption screens.
    public static final int agree_terms_required = R.string.redeem_agree_terms_required;
    public static final int btn_back = R.string.redeem_back;
    public static final int btn_faq = R.string.redeem_faq;
    public static final int error_title = R.string.redeem_error_title;
    public static final int cash_default_offset = R.string.redeem_cash_default_offset;
    public static final int cash_message_left_hand = R.string.redeem_cash_message_left_hand;
    public static final int cash_placeholder_right_hand = R.string.redeem_cash_placeholder_right_hand;
    public static final int cash_tnc = R.string.redeem_cash_tnc;
    public static final int default_scheme_name = R.string.redeem_default_scheme_name;
    public static final int first_name_label = R.string.redeem_first_name_label;
    public static final int last_name_label = R.string.redeem_last_name_label;
    /**
     * These are separate resources from first_name_label and last_name_label, so each one can be
     * worded on its own.
     */
    public static final int member_first_name = R.string.redeem_member_first_name;
    public static final int member_last_name = R.string.redeem_member_last_name;
    public static final int member_id_label = R.string.redeem_member_id_label;
    public static final int offset_title = R.string.redeem_offset_title;
    public static final int redeem_rule_format = R.string.redeem_rule_format;
    public static final int redeem_title = R.string.redeem_title;
    public static final int terms_title = R.string.redeem_terms_title;
}
