package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.consumption_recycler_item_is_redeemed (com.example.generalunbilled's mapper): it binds no view. */
public class ConsumptionRecyclerItemIsRedeemedBinding extends PlainDataBinding {
    public ConsumptionRecyclerItemIsRedeemedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
