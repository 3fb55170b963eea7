/*
 * Maps a reward summary layout of twelve views, located by resource id, into the superclass fields
 * without binding any data. The dirty mask has one bit: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching a view. setVariable returns true for any
 * id and stores nothing, and onFieldChange never reports a change.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsatix.cardplus.tw.R;

public class RewardSummaryBindingImpl extends AbstractRewardSummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: the root at 0, and slots 1 to 12 filled from the views located by these
        // resource ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rewardType, 1);
        sViewsWithIds.put(R.id.elementRootLayout, 2);
        sViewsWithIds.put(R.id.last_period_balance, 3);
        sViewsWithIds.put(R.id.new_added_points_for_current_period, 4);
        sViewsWithIds.put(R.id.adjustment_for_current_period, 5);
        sViewsWithIds.put(R.id.redeemed_points_in_current_period, 6);
        sViewsWithIds.put(R.id.expired_points, 7);
        sViewsWithIds.put(R.id.current_period_balance, 8);
        sViewsWithIds.put(R.id.reward_desc, 9);
        sViewsWithIds.put(R.id.reward_subdesc, 10);
        sViewsWithIds.put(R.id.cr_hg_text_layout, 11);
        sViewsWithIds.put(R.id.textcrhg, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Instantiates a new Reward summary binding.
     *
     * @param bindingComponent the bindingComponent
     * @param root the root
     */
    public RewardSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RewardSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are passed in the superclass's parameter order rather than
        // slot order, so each cast must match the view type at its argument position.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // The root LinearLayout at slot 0 has no superclass field and is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses, so hasPendingBindings reports true until
                // the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while the single bit remains set.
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
        // No observable fields are watched, so nothing marks this binding dirty except
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the mask; no view values are computed or applied.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
