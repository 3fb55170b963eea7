package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of card_summary_bill_view.xml (the bill's amount and due date), a part the card summary includes. */
public class BillViewBinding extends PlainDataBinding {
    public BillViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
