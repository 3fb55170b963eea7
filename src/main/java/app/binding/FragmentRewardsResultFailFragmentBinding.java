/*
 * Inflates the rewards payment failure screen and exposes its eight views. All lookups happen once
 * in the private constructor, and the static inflate is the only entry point. The class writes
 * nothing into the views itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of fragment_rewards_result_fail: the amounts of a payment that failed after its points were
 * redeemed, the error, and the cancel and retry buttons.
 */
public final class FragmentRewardsResultFailFragmentBinding implements ViewBinding {
    private final View rootView;

    public final Button cancelButton;
    public final Button payDbsButton;
    public final Button payOtherBankButton;
    /**
     * This class sets no text; the caller writes the amounts into these three views.
     */
    public final TextView totalPayableAmountText;
    public final TextView discountedAmountText;
    public final TextView amountPayableAfterDiscountText;
    public final TextView disclaimerText;
    public final TextView errorMessageText;

    private FragmentRewardsResultFailFragmentBinding(View rootView) {
        this.rootView = rootView;
        // findViewById yields null for an id the layout lacks, so each field is only present if
        // the layout has that id.
        cancelButton = rootView.findViewById(R.id.cancel_button);
        payDbsButton = rootView.findViewById(R.id.pay_dbs_button);
        payOtherBankButton = rootView.findViewById(R.id.pay_other_bank_button);
        totalPayableAmountText = rootView.findViewById(R.id.total_payable_amount_text);
        discountedAmountText = rootView.findViewById(R.id.discounted_amount_text);
        amountPayableAfterDiscountText = rootView.findViewById(R.id.amount_payable_after_discount_text);
        disclaimerText = rootView.findViewById(R.id.disclaimer_text);
        errorMessageText = rootView.findViewById(R.id.error_message_text);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentRewardsResultFailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent gives the root its layout params. Attaching is done separately, and
        // only works with a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rewards_result_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentRewardsResultFailFragmentBinding(root);
    }
}
