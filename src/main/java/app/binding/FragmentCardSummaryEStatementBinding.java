/*
 * Holds the e-statement tab's views, found once by id, for the loading, enrolment, statement-list
 * and error states and for the current and previous month's transactions; a view model can be
 * stored alongside them for callers to read back.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.cardplus.tw.R;

import ebill.viewmodel.EStatementViewModel;

/**
 * Binding of fragment_card_summary_e_statement.xml: the e-statement tab's loading, enrolment,
 * statement list and error states, and the two months' transactions.
 */
public class FragmentCardSummaryEStatementBinding extends PlainDataBinding {
    public final View layoutLoading;
    public final View layoutEStatement;
    public final View layoutEStatementList;
    public final ListView lvEStatement;
    public final View layoutEStatementError;
    public final View layoutTransaction;
    /**
     * The current- and previous-month tabs; each month also has its own RecyclerView below.
     */
    public final TextView tabCurrentMonth;
    public final TextView tabPreviousMonth;
    public final View layoutTransactionContent;
    public final RecyclerView rvCurrentMonth;
    public final RecyclerView rvPreviousMonth;
    public final View layoutTransactionError;
    /**
     * A plain field with no observation: this binding wires it to no view.
     */
    private EStatementViewModel viewModel;

    public FragmentCardSummaryEStatementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each field is null if its id is absent from the layout.
        layoutLoading = root.findViewById(R.id.layoutLoading);
        layoutEStatement = root.findViewById(R.id.layoutEStatement);
        layoutEStatementList = root.findViewById(R.id.layoutEStatementList);
        lvEStatement = root.findViewById(R.id.lvEStatement);
        layoutEStatementError = root.findViewById(R.id.layoutEStatementError);
        layoutTransaction = root.findViewById(R.id.layoutTransaction);
        tabCurrentMonth = root.findViewById(R.id.tabCurrentMonth);
        tabPreviousMonth = root.findViewById(R.id.tabPreviousMonth);
        layoutTransactionContent = root.findViewById(R.id.layoutTransactionContent);
        rvCurrentMonth = root.findViewById(R.id.rvCurrentMonth);
        rvPreviousMonth = root.findViewById(R.id.rvPreviousMonth);
        layoutTransactionError = root.findViewById(R.id.layoutTransactionError);
    }

    /**
     * Only stores the reference; it starts no binding pass and changes no view, and null is
     * accepted.
     */
    public void setViewModel(EStatementViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns null until setViewModel is called.
     */
    public EStatementViewModel getViewModel() {
        return viewModel;
    }
}
