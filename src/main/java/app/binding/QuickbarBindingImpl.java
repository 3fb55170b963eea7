/*
 * Wraps a layout that includes one card summary binding at slot 1, next to a quickbar view and a
 * linear layout located by id. Its work is delegation: invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each reach cardSummary as well, and a change reported by
 * that child sets bit 0x1. setVariable returns true for any id and stores nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsatix.cardplus.tw.R;

public class QuickbarBindingImpl extends AbstractQuickbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at slot 0 includes card_summary_total_point into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"card_summary_total_point"},
            new int[] {1},
            new int[] {R.layout.card_summary_total_point});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewQuickbar, 2);
        sViewsWithIds.put(R.id.linearLayoutQuickbar, 3);
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public QuickbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QuickbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included summary, handled in onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
            , (CardSummaryTotalPointBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Registers the child as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.cardSummary);
        // The root at slot 0 is also the quickbarLayout field; its mapping tag is cleared here.
        this.quickbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and 0x1 is kept for child changes; assigning drops
                // any pending child bit because the child is invalidated anyway.
                mDirtyFlags = 0x2L;
        }
        cardSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this mask is empty.
        if (cardSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardSummary((CardSummaryTotalPointBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardSummary(CardSummaryTotalPointBinding CardSummary, int fieldId) {
        // Only fieldId 0 marks the child dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read because this layout binds no views itself; only
        // the child's bindings run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardSummary);
    }
}
