package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.binding.PlainDataBinding;

/** Binding of R.layout.activity_single_unbilled_summary (com.example.generalunbilled's mapper): it binds no view. */
public class ActivitySingleUnbilledSummaryBinding extends PlainDataBinding {
    public ActivitySingleUnbilledSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
