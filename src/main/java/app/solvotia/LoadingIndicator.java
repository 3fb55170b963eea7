/*
 * Builds the confirmation dialog from its argument Bundle and two setter values, then hands the
 * decision back. Cancel dismisses. Confirm sends RESULT_OK with an empty Intent to the target
 * fragment and leaves the dialog showing with the button disabled until the target calls
 * closeDialog. setFromFragment and setAirlineId must be called before the view is created, because
 * onCreateView reads them while building it.
 */
package app.solvotia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorsatix.cardplus.tw.R;

/**
 * The redemption screens' confirmation: the points source ("Offset key"), the points ("Redeem
 * Points") and what they become ("Redeem Value"). Confirm answers the target fragment with
 * RESULT_OK and keeps the dialog up, busy, until the screen closes it (closeDialog).
 */
public class LoadingIndicator extends DialogFragment {
    /**
     * Only the value "SolvoTiaFragment" changes anything: it swaps the value label for the rebate
     * label.
     */
    private String fromFragment = "";
    /**
     * Appended to the title after a space when non-empty. With airlineId "X1", the title is the
     * confirm title followed by " X1".
     */
    private String airlineId = "";

    public static LoadingIndicator newInstance(Bundle bundle) {
        LoadingIndicator dialog = new LoadingIndicator();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFromFragment(String fromFragment) {
        this.fromFragment = fromFragment;
    }

    public void setAirlineId(String airlineId) {
        this.airlineId = airlineId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_redeem_confirm, container, false);
        // requireArguments throws IllegalStateException when the dialog was made without a Bundle,
        // so create it through newInstance. A missing key only shows as empty text.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.confirm_title)).setText(airlineId.isEmpty()
                ? getString(R.string.redeem_confirm_title) : getString(R.string.redeem_confirm_title) + " " + airlineId);
        ((TextView) view.findViewById(R.id.confirm_source)).setText(args.getString("Offset key"));
        ((TextView) view.findViewById(R.id.confirm_points)).setText(args.getString("Redeem Points"));
        ((TextView) view.findViewById(R.id.confirm_value_label)).setText("SolvoTiaFragment".equals(fromFragment)
                ? R.string.redeem_confirm_rebate_label : R.string.redeem_confirm_value_label);
        ((TextView) view.findViewById(R.id.confirm_value)).setText(args.getString("Redeem Value"));
        view.findViewById(R.id.confirm_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirm_ok).setOnClickListener(v -> {
            // Disabled before reporting so a second tap cannot send RESULT_OK twice. Nothing in
            // this class enables it again; the dialog stays busy until closeDialog.
            v.setEnabled(false);
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent());
        });
        return view;
    }

    public void closeDialog() {
        // isAdded skips a dialog already dismissed or never shown. dismissAllowingStateLoss closes
        // it even after the host's state is saved, where dismiss would throw.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
