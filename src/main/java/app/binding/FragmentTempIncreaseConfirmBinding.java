/*
 * Inflates the temporary credit-limit increase review screen and holds its views: current,
 * available and new limit texts, the purpose, a confirmation note, and back and next buttons. The
 * private constructor looks each view up once by id, so inflate is the only entry point. A field
 * is null where the layout lacks its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of fragment_temp_increase_confirm.xml (temporary increase, review). */
public final class FragmentTempIncreaseConfirmBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvCurrentCreditLimit;
    public final TextView tvAvailableCreditLimit;
    public final TextView tvNewCreditLimit;
    public final TextView tvPurpose;
    public final TextView tvConfirmationNote2;
    public final Button btnBack;
    public final Button btnNext;

    private FragmentTempIncreaseConfirmBinding(View rootView) {
        this.rootView = rootView;
        tvCurrentCreditLimit = rootView.findViewById(R.id.tvCurrentCreditLimit);
        tvAvailableCreditLimit = rootView.findViewById(R.id.tvAvailableCreditLimit);
        tvNewCreditLimit = rootView.findViewById(R.id.tvNewCreditLimit);
        tvPurpose = rootView.findViewById(R.id.tvPurpose);
        tvConfirmationNote2 = rootView.findViewById(R.id.tvConfirmationNote2);
        btnBack = rootView.findViewById(R.id.btnBack);
        btnNext = rootView.findViewById(R.id.btnNext);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentTempIncreaseConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached. attachToParent true adds it
        // afterwards and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_temp_increase_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentTempIncreaseConfirmBinding(root);
    }
}
