package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.single_unbilled_recycler_item2 (com.example.generalunbilled's mapper): it binds no view. */
public class SingleUnbilledRecyclerItem2Binding extends PlainDataBinding {
    public SingleUnbilledRecyclerItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
