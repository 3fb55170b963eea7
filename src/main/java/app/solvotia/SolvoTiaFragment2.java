package app.solvotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorsatix.cardplus.tw.R;

/**
 * The redemption's completion: what the points became (the cash rebate, the spending offset
 * "REDEEM_SAVED_AMOUNT", the miles' message "MILES_REDEMPTION_SUCESS_MESSAGE"). Shown as a dialog,
 * or in place of the screen when put in the activity's container. Done closes the module.
 * The bill-payment pages show it before their points offset is redeemed (askPaymentOffset): it
 * then asks, and its button answers the target fragment with RESULT_OK.
 */
public class SolvoTiaFragment2 extends DialogFragment {
    private static final String PAYMENT_OFFSET = "PAYMENT_OFFSET";
    private String redeemAmount;

    public static SolvoTiaFragment2 newInstance(Activity activity, Bundle bundle) {
        SolvoTiaFragment2 fragment = new SolvoTiaFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    /** Asks before a bill payment's points offset (the NT$ it takes off, as shown) is redeemed. */
    public void askPaymentOffset(FragmentManager manager, String offset) {
        requireArguments().putString(PAYMENT_OFFSET, offset.replace("-", ""));
        show(manager, "redeemSolvoTiaDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_complete, container, false);
        Bundle args = requireArguments();
        String message;
        if (args.containsKey(PAYMENT_OFFSET)) {
            ((TextView) view.findViewById(R.id.complete_title)).setText(R.string.redeem_confirm_title);
            ((TextView) view.findViewById(R.id.complete_message)).setText(getString(R.string.redeem_payment_offset, args.getString(PAYMENT_OFFSET)));
            Button confirm = view.findViewById(R.id.complete_done);
            confirm.setText(R.string.redeem_confirm);
            confirm.setOnClickListener(v -> {
                dismiss();
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
            });
            return view;
        }
        if (args.containsKey("REDEEM_SAVED_AMOUNT")) {
            message = getString(R.string.redeem_complete_offset, args.getString("REDEEM_SAVED_AMOUNT"));
        } else if ("SolvoTiaFragment".equals(args.getString("fromFragment"))) {
            message = getString(R.string.redeem_complete_rebate, redeemAmount);
        } else if (!TextUtils.isEmpty(args.getString("MILES_REDEMPTION_SUCESS_MESSAGE"))) {
            message = args.getString("MILES_REDEMPTION_SUCESS_MESSAGE");
        } else {
            message = getString(R.string.redeem_complete_exchange);
        }
        ((TextView) view.findViewById(R.id.complete_message)).setText(message);
        view.findViewById(R.id.complete_done).setOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        return view;
    }
}
