/*
 * Abstract data-binding base for a layout holding one RecyclerView, with a bindable ViewModel
 * variable. Subclasses implement setViewModel to store the model and schedule the rebind that
 * applies it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ViewModel;

public abstract class ViewModelRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    /**
     * Marked bindable so a subclass setter can notify a property change when the model is
     * replaced.
     */
    @Bindable
    protected ViewModel viewModel;

    protected ViewModelRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * Each concrete subclass decides how a new model is stored and applied to the views.
     */
    public abstract void setViewModel(ViewModel viewModel);
}
