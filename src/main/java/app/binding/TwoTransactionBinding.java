package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of card_summary_two_transaction.xml (the latest two transactions), a part the card summary includes. */
public class TwoTransactionBinding extends PlainDataBinding {
    public TwoTransactionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
