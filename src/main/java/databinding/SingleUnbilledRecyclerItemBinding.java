package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.single_unbilled_recycler_item (com.example.generalunbilled's mapper): it binds no view. */
public class SingleUnbilledRecyclerItemBinding extends PlainDataBinding {
    public SingleUnbilledRecyclerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
