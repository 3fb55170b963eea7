/*
 * Keeps the e-statement screen's two states, the statement list and the empty message with its
 * register button, as views found once by id at construction; this binding switches neither state.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_electronic_bill.xml: the e-statement list, or a message with the register button. */
public class FragmentElectronicBillBinding extends PlainDataBinding {
    public final View billContentLayout;
    public final ListView billListView;
    public final View emptyLayout;
    public final TextView emptyMessageText;
    public final Button registerButton;

    public FragmentElectronicBillBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The two outer layouts, one per state, are held apart from the list and message inside
        // them.
        billContentLayout = root.findViewById(R.id.billContentLayout);
        billListView = root.findViewById(R.id.billListView);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        emptyMessageText = root.findViewById(R.id.emptyMessageText);
        registerButton = root.findViewById(R.id.registerButton);
    }
}
