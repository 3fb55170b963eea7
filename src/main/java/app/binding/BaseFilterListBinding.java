/*
 * Declares the single list view of the filter list, stored from what a subclass passes in, and
 * hands localFieldCount on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

/** Base of the filter list's binding (list_filters.xml). */
public abstract class BaseFilterListBinding extends ViewDataBinding {
    public final ListView listFilters;

    protected BaseFilterListBinding(Object bindingComponent, View root, int localFieldCount, ListView listFilters) {
        super(bindingComponent, root, localFieldCount);
        this.listFilters = listFilters;
    }
}
