/*
 * Holds a container and three text views of a summary layout as final fields; a data-binding
 * subclass locates the views and passes them, with the base-class arguments, through the protected
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView noteText;

    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container,
                             TextView titleText, TextView subtitleText, TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
    }
}
