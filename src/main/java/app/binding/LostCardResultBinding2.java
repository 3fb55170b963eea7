/*
 * Wires a lost-card result layout into data binding with no variables and no observed fields, so
 * binding only locates views and clears pending state. The public constructor maps an 8-slot view
 * array, and the private one passes slots 0 to 7 to the superclass. invalidateAll then sets one
 * dirty bit, which the next executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LostCardResultBinding2 extends LostCardResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =  null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.clLostCardResultLayout, 1);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.tvForward, 2);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.llNoteContent, 3);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.tvAfterword, 4);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.scLostCardResult, 5);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.llItemList, 6);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.tvConfirmAddressNote, 7);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1;
     * hasPendingBindings reports true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public LostCardResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to any view; clearing the flags is the whole effect of a binding
            // pass here.
            mDirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and value; nothing is stored and no rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, consistent with the 0 local fields passed to the superclass, so no
        // observable can trigger a rebind.
        return false;
    }
    private LostCardResultBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 local fields, since this binding registers no observables.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.resultLayout.setTag(null);
        setRootTag(root);
        // Queues one pass, after which hasPendingBindings turns false.
        invalidateAll();
    }

}
