/*
 * Gives subclasses of the discount-row binding a set of final view references, filled from the
 * constructor arguments; the base itself looks nothing up and holds no row data.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Base of a discount row's binding (item_discount.xml). */
public abstract class DiscountItemBindingBase extends ViewDataBinding {
    public final ImageView ivAlreadyDiscount2;
    public final LinearLayout llMain2;
    public final RelativeLayout relativeLayoutItem2;
    public final TextView textAmount2;
    public final TextView textDate2;
    public final TextView textDiscountedAmount2;
    public final TextView textHeaderTitle2;
    public final TextView textTitle2;
    public final TextView tvAlreadyDiscount2;

    /**
     * Subclasses find the views and pass them in; localFieldCount goes to ViewDataBinding, which
     * sizes its tracking of observed fields from it, and bindingComponent is passed through
     * unchanged.
     */
    protected DiscountItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView ivAlreadyDiscount2,
            LinearLayout llMain2, RelativeLayout relativeLayoutItem2, TextView textAmount2, TextView textDate2,
            TextView textDiscountedAmount2, TextView textHeaderTitle2, TextView textTitle2, TextView tvAlreadyDiscount2) {
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned once here and never changed, so a null argument stays null for
        // the binding's whole life.
        this.ivAlreadyDiscount2 = ivAlreadyDiscount2;
        this.llMain2 = llMain2;
        this.relativeLayoutItem2 = relativeLayoutItem2;
        this.textAmount2 = textAmount2;
        this.textDate2 = textDate2;
        this.textDiscountedAmount2 = textDiscountedAmount2;
        this.textHeaderTitle2 = textHeaderTitle2;
        this.textTitle2 = textTitle2;
        this.tvAlreadyDiscount2 = tvAlreadyDiscount2;
    }
}
