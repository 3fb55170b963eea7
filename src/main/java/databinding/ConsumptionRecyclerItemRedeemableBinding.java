package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.consumption_recycler_item_redeemable (com.example.generalunbilled's mapper): it binds no view. */
public class ConsumptionRecyclerItemRedeemableBinding extends PlainDataBinding {
    public ConsumptionRecyclerItemRedeemableBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
