/*
 * Keeps a rebate row's two RelativeLayouts and three TextViews in final fields, assigned once by
 * the subclass constructor. No variables or setters are declared here.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The views of a redeem-rebate row (element_redeem_rebate): the rebate's type, amount and post date. */
public abstract class AbstractRedeemRebateBinding extends ViewDataBinding {
    public final RelativeLayout rlMain;
    public final RelativeLayout rlTransaction;
    public final TextView textRedeemRebateAmount;
    public final TextView textRedeemRebatePostDate;
    public final TextView textRedeemRebateType;

    /**
     * Takes the component typed as DataBindingComponent, where the loan, barcode and quick bar
     * bases take Object. The three text views share one type, so their argument order decides
     * which field holds the type, the amount and the date.
     */
    protected AbstractRedeemRebateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RelativeLayout rlMain, RelativeLayout rlTransaction, TextView textRedeemRebateAmount,
            TextView textRedeemRebatePostDate, TextView textRedeemRebateType) {
        super(bindingComponent, root, localFieldCount);
        this.rlMain = rlMain;
        this.rlTransaction = rlTransaction;
        this.textRedeemRebateAmount = textRedeemRebateAmount;
        this.textRedeemRebatePostDate = textRedeemRebatePostDate;
        this.textRedeemRebateType = textRedeemRebateType;
    }
}
