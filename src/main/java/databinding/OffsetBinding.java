/*
 * Binds the spending offset screen, looking up each view once from the page root. The toolbar, the
 * transaction and both value blocks are included layouts. Each is wrapped in a nested class that
 * searches only inside that include's root. This keeps IDs such as value_text, which both the
 * redeem value and the remaining amount use, pointing at two different views.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import app.binding.PlainDataBinding;
import com.lorsatix.android_redeem.customview.CurrentBalanceEditText;
import com.lorsatix.android_redeem.customview.seekbar.TickSeekBar;
import com.lorsatix.cardplus.tw.R;

/**
 * The spending offset screen (fragment_offset_spending): the spending, the points to use, the
 * amount they take off.
 */
public class OffsetBinding extends PlainDataBinding {
    public final ToolbarBinding toolbar;
    public final TransactionBinding transactionLayout;
    public final TextView schemeNameText;
    public final TextView pointsBalanceText;
    public final CurrentBalanceEditText pointsInput;
    public final Button editButton;
    public final TextView errorText;
    public final TickSeekBar seekBar;
    public final ValueBinding redeemValueLayout;
    public final ValueBinding remainingAmountLayout;
    public final TextView termsLink;
    public final Button confirmButton;

    public OffsetBinding(View root) {
        super(root);
        // Each include's root is found by its own ID first. If that ID is missing, findViewById
        // returns null and the nested constructor throws NullPointerException.
        toolbar = new ToolbarBinding(root.findViewById(R.id.toolbar));
        transactionLayout = new TransactionBinding(root.findViewById(R.id.transaction_layout));
        schemeNameText = root.findViewById(R.id.scheme_name_text);
        pointsBalanceText = root.findViewById(R.id.points_balance_text);
        pointsInput = root.findViewById(R.id.points_input);
        editButton = root.findViewById(R.id.edit_button);
        errorText = root.findViewById(R.id.error_text);
        seekBar = root.findViewById(R.id.seek_bar);
        // The same ValueBinding class serves both blocks; which view valueText refers to depends
        // only on the root passed in.
        redeemValueLayout = new ValueBinding(root.findViewById(R.id.redeem_value_layout));
        remainingAmountLayout = new ValueBinding(root.findViewById(R.id.remaining_amount_layout));
        termsLink = root.findViewById(R.id.terms_link);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    /** The views of the included toolbar. */
    public static class ToolbarBinding {
        public final Button backButton;
        public final TextView titleText;
        public final Button infoButton;

        /**
         * Searches from the include root, so back_button, title_text and info_button may reuse IDs
         * found elsewhere on the page.
         */
        ToolbarBinding(View root) {
            backButton = root.findViewById(R.id.back_button);
            titleText = root.findViewById(R.id.title_text);
            infoButton = root.findViewById(R.id.info_button);
        }
    }

    /** The views of the included transaction_layout. */
    public static class TransactionBinding {
        public final TextView storeText;
        public final TextView cardText;
        public final TextView spendingAmountText;

        TransactionBinding(View root) {
            storeText = root.findViewById(R.id.store_text);
            cardText = root.findViewById(R.id.card_text);
            spendingAmountText = root.findViewById(R.id.spending_amount_text);
        }
    }

    /** The views of the included redeem_value_layout. */
    public static class ValueBinding {
        public final TextView valueText;

        /**
         * If value_text is missing inside an include, valueText is left null rather than failing.
         */
        ValueBinding(View root) {
            valueText = root.findViewById(R.id.value_text);
        }
    }
}
