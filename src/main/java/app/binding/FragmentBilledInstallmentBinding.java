/*
 * Exposes the statement-instalment screen's views, found once by id: the amount limits and input,
 * six month-choice buttons, the schedule button, terms checkbox and text, an error line and Next.
 * Unlike the other inflate methods here, this one passes attachToParent straight to the inflater.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;
import com.lorsatix.cardplus.tw.view.element.InstallmentButtonItem;

/** View binding of the statement-instalment screen (R.layout.fragment_billed_installment). */
public final class FragmentBilledInstallmentBinding implements ViewBinding {
    private final View rootView;
    public final View layoutInstallment;
    public final TextView textMaxAmount;
    public final TextView textPendingAmount;
    public final InputTextView inputTextAmount;
    /**
     * Six month buttons held as separate fields, numbered 0 to 5 after their ids; code that treats
     * them as a group must list all six.
     */
    public final InstallmentButtonItem buttonMonth0;
    public final InstallmentButtonItem buttonMonth1;
    public final InstallmentButtonItem buttonMonth2;
    public final InstallmentButtonItem buttonMonth3;
    public final InstallmentButtonItem buttonMonth4;
    public final InstallmentButtonItem buttonMonth5;
    public final Button buttonRepaymentSchedule;
    public final CheckBox checkboxTerms;
    public final TextView textTerms;
    public final TextView textError;
    public final Button buttonNext;

    private FragmentBilledInstallmentBinding(View rootView) {
        this.rootView = rootView;
        // Every lookup runs on rootView, so which tree is searched depends on what inflate hands
        // in.
        layoutInstallment = rootView.findViewById(R.id.billed_installment_layout);
        textMaxAmount = rootView.findViewById(R.id.billed_installment_max);
        textPendingAmount = rootView.findViewById(R.id.billed_installment_pending);
        inputTextAmount = rootView.findViewById(R.id.billed_installment_amount);
        buttonMonth0 = rootView.findViewById(R.id.button_month_0);
        buttonMonth1 = rootView.findViewById(R.id.button_month_1);
        buttonMonth2 = rootView.findViewById(R.id.button_month_2);
        buttonMonth3 = rootView.findViewById(R.id.button_month_3);
        buttonMonth4 = rootView.findViewById(R.id.button_month_4);
        buttonMonth5 = rootView.findViewById(R.id.button_month_5);
        buttonRepaymentSchedule = rootView.findViewById(R.id.billed_installment_schedule);
        checkboxTerms = rootView.findViewById(R.id.billed_installment_agree);
        textTerms = rootView.findViewById(R.id.billed_installment_terms);
        textError = rootView.findViewById(R.id.billed_installment_error);
        buttonNext = rootView.findViewById(R.id.billed_installment_next);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentBilledInstallmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater adds the new view to parent and returns
        // parent itself, so rootView and getRoot are the parent and the lookups search its whole
        // subtree; with false they are the inflated screen.
        return new FragmentBilledInstallmentBinding(inflater.inflate(R.layout.fragment_billed_installment, parent, attachToParent));
    }
}
