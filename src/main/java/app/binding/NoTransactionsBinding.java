/*
 * Data-binding class for a transaction list layout with a no-transactions state and no bound
 * variables. The constructor maps the root and four children into a five-slot array and passes
 * them to ImageTitleRecyclerBinding, which holds them as fields. invalidateAll sets a dirty flag
 * and requests a rebind, and executeBindings clears that flag without changing views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsatix.cardplus.tw.R;

public class NoTransactionsBinding extends ImageTitleRecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for mapBindings. Slot 0 is the root RelativeLayout, which is passed to the
        // superclass instead of being kept in a field of this class.
        sViewsWithIds.put(R.id.totalTransactionList, 1);
        sViewsWithIds.put(R.id.no_transactions, 2);
        sViewsWithIds.put(R.id.notransactionimage, 3);
        sViewsWithIds.put(R.id.text_view_no_trx_text_2, 4);
    }

    /**
     * Starts at -1, and the constructor's invalidateAll replaces that value with 0x1.
     */
    private long dirtyFlags = -1L;

    public NoTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NoTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are passed as empty-state container 2, image 3, root 0, text 4 and list 1.
        // Each cast must match the view type in the layout.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[0],
                (android.widget.TextView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // rootLayout is the inherited field that was set from slot 0 by the superclass
        // constructor. Its tag is cleared before setRootTag stores this binding on root.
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
     * Returns true for any ID and stores nothing, because the layout has no variables.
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
        // Only resets the flag, so hasPendingBindings turns false after the first rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
