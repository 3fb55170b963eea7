/*
 * Holds six views of a list screen as final fields for data-binding subclasses, which locate the
 * views and pass them in through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final ImageView icon;
    public final Group group;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list,
                              ImageView icon, Group group, TextView titleText, TextView subtitleText, TextView footerText) {
        // bindingComponent, root and localFieldCount go straight to ViewDataBinding; the view
        // fields are assigned afterwards and never change.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.icon = icon;
        this.group = group;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
