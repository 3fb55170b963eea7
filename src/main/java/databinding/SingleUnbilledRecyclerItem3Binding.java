package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.single_unbilled_recycler_item3 (com.example.generalunbilled's mapper): it binds no view. */
public class SingleUnbilledRecyclerItem3Binding extends PlainDataBinding {
    public SingleUnbilledRecyclerItem3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
