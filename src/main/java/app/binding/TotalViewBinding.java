package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of card_summary_total_view.xml (the credit limit and the amount spent), a part the card summary includes. */
public class TotalViewBinding extends PlainDataBinding {
    public TotalViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
