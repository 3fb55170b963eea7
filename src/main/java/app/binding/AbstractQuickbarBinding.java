/*
 * Keeps the quick bar layout's views in final fields set once by the subclass constructor. It
 * declares no variables, so it only gives typed access to these views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/** Base of the card summary's quick bar binding (card_summary_quickbar.xml): the points total over the bar. */
public abstract class AbstractQuickbarBinding extends ViewDataBinding {
    /**
     * A nested binding, not a view: the same class the mapper builds for card_summary_total_point.
     */
    public final CardSummaryTotalPointBinding cardSummary;
    public final LinearLayout linearLayoutQuickbar;
    public final RelativeLayout quickbarLayout;
    public final View viewQuickbar;

    protected AbstractQuickbarBinding(Object bindingComponent, View root, int localFieldCount,
            CardSummaryTotalPointBinding cardSummary, LinearLayout linearLayoutQuickbar, RelativeLayout quickbarLayout,
            View viewQuickbar) {
        super(bindingComponent, root, localFieldCount);
        this.cardSummary = cardSummary;
        this.linearLayoutQuickbar = linearLayoutQuickbar;
        this.quickbarLayout = quickbarLayout;
        this.viewQuickbar = viewQuickbar;
    }
}
