/*
 * Data-binding class for the card bottom sheet layout, which has no bound variables. The
 * constructor maps the layout's views into an array by index and hands the recycler view and the
 * knob view to SimpleRecyclerBinding. The dirty flag only records that a first rebind is pending,
 * and executeBindings clears it without changing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsatix.cardplus.tw.R;

public class CardBottomSheetBinding extends SimpleRecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The values are slots in the array that mapBindings fills, and slot 0 is the root. The
        // count of 3 passed to mapBindings covers slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_knob, 1);
        sViewsWithIds.put(R.id.card_bottom_recycler_view, 2);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public CardBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the recycler view from slot 2 before the knob view from slot 1,
        // which is the reverse of the slot order.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (android.view.View) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true for any variable ID and stores nothing, because the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag, so hasPendingBindings returns false until the next
        // invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
