package app.solvotia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorsatix.cardplus.tw.R;

/**
 * The redemption's completion: what the points became (the cash rebate, the spending offset
 * "REDEEM_SAVED_AMOUNT", the miles' message "MILES_REDEMPTION_SUCESS_MESSAGE"). Shown as a dialog,
 * or in place of the screen when put in the activity's container. Done closes the module.
 */
public class SolvoTiaFragment2 extends DialogFragment {
    private String redeemAmount;

    public static SolvoTiaFragment2 newInstance(Activity activity, Bundle bundle) {
        SolvoTiaFragment2 fragment = new SolvoTiaFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRedeemAmount(String redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_complete, container, false);
        Bundle args = requireArguments();
        String message;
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
