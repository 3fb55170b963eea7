/*
 * Wraps the date-range dialog layout: the constructor finds the start and end date fields and the
 * confirm button once by id, and inflate is the only way to build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.lorsatix.cardplus.tw.R;

/** View binding of fragment_date_range.xml (ui.dialog.DateRangeDialogFragment). */
public final class FragmentDateRangeBinding implements ViewBinding {
    private final View rootView;
    /**
     * TextInputLayout wrappers, not the inner text fields; the typed text is reached through their
     * getEditText.
     */
    public final TextInputLayout tilFilterStartDate;
    public final TextInputLayout tilFilterEndDate;
    public final Button btnRePaymentScheduleConfirmation;

    private FragmentDateRangeBinding(View rootView) {
        this.rootView = rootView;
        tilFilterStartDate = rootView.findViewById(R.id.tilFilterStartDate);
        tilFilterEndDate = rootView.findViewById(R.id.tilFilterEndDate);
        btnRePaymentScheduleConfirmation = rootView.findViewById(R.id.btnRePaymentScheduleConfirmation);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentDateRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the kept root is the dialog's own view; the
        // parent, if given, supplies layout params and is attached to only on request.
        View root = inflater.inflate(R.layout.fragment_date_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDateRangeBinding(root);
    }
}
