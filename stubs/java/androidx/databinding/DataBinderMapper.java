// Stand-in for androidx data binding's DataBinderMapper, which no registry serves: what a module's
// mapper answers. DataBindingUtil asks the mappers for the binding of an inflated layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding of layoutId for its inflated root view, or null if this mapper has no such layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The same for a layout whose root is a merge tag, inflated as several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** The layout id named by a root view's tag ("layout/name_0"), or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a property id. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one's layouts use, asked after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
