package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.single_unbilled_appbar (com.example.generalunbilled's mapper): it binds no view. */
public class SingleUnbilledAppbarBinding extends PlainDataBinding {
    public SingleUnbilledAppbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
