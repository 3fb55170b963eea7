package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of card_summary_total_point.xml (the reward points total), a part the card summary includes. */
public class CardSummaryTotalPointBinding extends PlainDataBinding {
    public CardSummaryTotalPointBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
