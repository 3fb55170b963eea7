/*
 * Binds the repayment-schedule dialog: the principal and fixed-payment texts, the list of payments
 * and a close button, all found once from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of the repayment-schedule dialog (R.layout.dialog_repayment_schedule). */
public final class RepaymentScheduleBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvPrincipalAmount;
    public final TextView tvFixedPayment;
    public final RecyclerView rvPayments;
    public final Button btnClose;

    private RepaymentScheduleBinding(View rootView) {
        this.rootView = rootView;
        // The field names differ from the layout IDs, which all start with repayment_ and end in
        // principal, fixed_payment, payments and close.
        tvPrincipalAmount = rootView.findViewById(R.id.repayment_principal);
        tvFixedPayment = rootView.findViewById(R.id.repayment_fixed_payment);
        rvPayments = rootView.findViewById(R.id.repayment_payments);
        btnClose = rootView.findViewById(R.id.repayment_close);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RepaymentScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater.inflate. When it is true, inflate
        // returns the parent rather than the layout's root, so rootView and getRoot refer to the
        // parent in that case.
        return new RepaymentScheduleBinding(inflater.inflate(R.layout.dialog_repayment_schedule, parent, attachToParent));
    }
}
