/*
 * Data-binding class for the card transactions layout, which binds no variables. The constructor
 * maps six child views plus the root into a seven-slot array and passes them to RecyclerBinding: a
 * title, a recycler view, and an empty-state image, two texts and a group. invalidateAll sets a
 * single dirty bit and schedules a rebind. executeBindings then clears that bit and has no view
 * updates to make.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsatix.cardplus.tw.R;

public class CitiCardTransactionsBinding extends RecyclerBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers in the mapBindings array, with slot 0 reserved for the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_title, 1);
        sViewsWithIds.put(R.id.citi_card_recycler_view, 2);
        sViewsWithIds.put(R.id.image_view_no_trx, 3);
        sViewsWithIds.put(R.id.text_view_no_trx_text_1, 4);
        sViewsWithIds.put(R.id.text_view_no_trx_text_2, 5);
        sViewsWithIds.put(R.id.no_trx_group_view, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public CitiCardTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CitiCardTransactionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: recycler 2, image 3, group 6, texts 4 and
        // 5, then title 1. Each cast must match the view type declared in the layout.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (android.widget.ImageView) bindings[3], (androidx.constraintlayout.widget.Group) bindings[6],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes 0x1 under the lock so hasPendingBindings sees the change. requestRebind then
        // schedules executeBindings, which resets the flag.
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
     * Returns true whatever ID is passed, because there are no variables to store.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
