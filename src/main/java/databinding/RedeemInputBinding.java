/*
 * Binds the points exchange screen, looking up every view once. Most views are searched from the
 * page root, including the fields inside the member and non-member layouts, so a duplicated ID
 * there would return the first match. The toolbar and the rebate view are includes wrapped in
 * nested classes that search only their own root, which lets the rebate's value_text reuse an ID
 * that OffsetBinding.ValueBinding also uses. The binding fills nothing itself; showing one of the
 * two member layouts and reading the inputs is up to its user.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import app.binding.PlainDataBinding;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.android_redeem.customview.MemberInfoField;
import com.lorsatix.android_redeem.customview.PassportInputView;
import com.lorsatix.android_redeem.customview.seekbar.TickSeekBar;
import com.lorsatix.cardplus.tw.R;

/**
 * The miles and HAPPY GO exchange screen (fragment_redeem_input): source, points, member data,
 * agreement.
 */
public class RedeemInputBinding extends PlainDataBinding {
    public final ToolbarBinding toolbar;
    public final TextView subtitleText;
    public final AppCompatTextView schemeText;
    public final Button schemeDropdown;
    public final TextView myPointsText;
    public final CurrentBalanceEditText amountEditText;
    public final Button editButton;
    public final TextView amountErrorText;
    public final TickSeekBar seekBar;
    public final RebateBinding rebateView;
    public final TextView remainingPointsText;
    public final TextView ruleText;
    public final TextView memberInfoTitle;
    public final LinearLayout memberInfoLayout;
    public final MemberInfoField memberNoField;
    public final MemberInfoField memberFirstNameField;
    public final MemberInfoField memberLastNameField;
    public final LinearLayout nonMemberInfoLayout;
    public final PassportInputView idNoInput;
    public final TextView idNoErrorText;
    public final PassportInputView firstNameInput;
    public final PassportInputView lastNameInput;
    public final CheckBox agreeCheckBox;
    public final TextView termsLinkText;
    public final TextView happyGoTermsText;
    public final Button nextButton;

    public RedeemInputBinding(View root) {
        super(root);
        // The include root is found first; if the toolbar ID is missing, ToolbarBinding throws
        // NullPointerException.
        toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
        subtitleText = root.findViewById(R.id.subtitle_text);
        schemeText = root.findViewById(R.id.scheme_text);
        schemeDropdown = root.findViewById(R.id.scheme_dropdown);
        myPointsText = root.findViewById(R.id.my_points_text);
        amountEditText = root.findViewById(R.id.amount_edit_text);
        editButton = root.findViewById(R.id.edit_button);
        amountErrorText = root.findViewById(R.id.amount_error_text);
        seekBar = root.findViewById(R.id.seek_bar);
        rebateView = new RebateBinding(root.findViewById(R.id.rebate_view));
        remainingPointsText = root.findViewById(R.id.remaining_points_text);
        ruleText = root.findViewById(R.id.rule_text);
        memberInfoTitle = root.findViewById(R.id.member_info_title);
        // memberInfoLayout and nonMemberInfoLayout are two separate containers. The three
        // MemberInfoField views and the three PassportInputView inputs are each taken from the
        // page root, not from inside those containers.
        memberInfoLayout = root.findViewById(R.id.member_info_layout);
        memberNoField = root.findViewById(R.id.member_no_field);
        memberFirstNameField = root.findViewById(R.id.member_first_name_field);
        memberLastNameField = root.findViewById(R.id.member_last_name_field);
        nonMemberInfoLayout = root.findViewById(R.id.non_member_info_layout);
        idNoInput = root.findViewById(R.id.id_no_input);
        idNoErrorText = root.findViewById(R.id.id_no_error_text);
        firstNameInput = root.findViewById(R.id.first_name_input);
        lastNameInput = root.findViewById(R.id.last_name_input);
        // The agreement check box and the two terms texts are plain views, and the binding sets no
        // listener on them.
        agreeCheckBox = root.findViewById(R.id.agree_check_box);
        termsLinkText = root.findViewById(R.id.terms_link_text);
        happyGoTermsText = root.findViewById(R.id.happy_go_terms_text);
        nextButton = root.findViewById(R.id.next_button);
    }

    /** The views of the included toolbar. */
    public static class ToolbarBinding {
        public final Button backButton;
        public final Button infoButton;

        /**
         * This toolbar binds only the back and info buttons, unlike OffsetBinding.ToolbarBinding,
         * which also binds title_text.
         */
        ToolbarBinding(View root) {
            backButton = root.findViewById(R.id.back_button);
            infoButton = root.findViewById(R.id.info_button);
        }
    }

    /** The views of the included rebate_view. */
    public static class RebateBinding {
        public final AppCompatTextView valueText;
        public final TextView unitText;

        /**
         * valueText is an AppCompatTextView while unitText is a plain TextView. If value_text in
         * the layout is not an AppCompatTextView, this assignment throws ClassCastException.
         */
        RebateBinding(View root) {
            valueText = root.findViewById(R.id.value_text);
            unitText = root.findViewById(R.id.unit_text);
        }
    }
}
