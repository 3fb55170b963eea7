/*
 * Keeps the loan-statement screen's hint, list and empty view, each found once by id at
 * construction; this binding shows or hides none of them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_citi_loan_e_statement.xml: the loan statements with a hint, or the empty view. */
public class FragmentCitiLoanEStatementBinding extends PlainDataBinding {
    public final View billListHint;
    public final RecyclerView billRecyclerView;
    public final View emptyView;

    public FragmentCitiLoanEStatementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        billListHint = root.findViewById(R.id.billListHint);
        // Null if the layout has no view with this id.
        billRecyclerView = root.findViewById(R.id.billRecyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
