/*
 * Maps a rebate row's root layout, two inner layouts and three text views into the superclass
 * fields without binding any data. invalidateAll sets the mask to 0x1, and executeBindings clears
 * it without updating a view, so the text views keep whatever the layout or callers put in them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsatix.cardplus.tw.R;

public class RedeemRebateBindingImpl extends AbstractRedeemRebateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, and slots 1 to 5 filled from the views located by these
        // resource ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.rl_transaction, 2);
        sViewsWithIds.put(R.id.text_redeem_rebate_type, 3);
        sViewsWithIds.put(R.id.text_redeem_rebate_amount, 4);
        sViewsWithIds.put(R.id.text_redeem_rebate_post_date, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Instantiates a new Redeem rebate binding.
     *
     * @param bindingComponent the bindingComponent
     * @param root the root
     */
    public RedeemRebateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RedeemRebateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The superclass takes the text views in amount, post date, type
        // order, which differs from their slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root RelativeLayout at slot 0 has no superclass field and is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables or observed fields to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the mask, so hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
