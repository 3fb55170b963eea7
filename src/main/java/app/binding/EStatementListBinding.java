/*
 * Data binding for the e-statement list screen. It has one variable, a ScreenModel, which
 * executeBindings sets as the adapter of the list's RecyclerView. The constructor maps the root
 * and twelve children into a thirteen-slot array and passes them to DetailBinding. These cover the
 * list view, empty-state views and error-state views. setModel or setVariable marks bit 0x1,
 * invalidateAll marks 0x2, and either bit causes the adapter to be set again on the next rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsatix.cardplus.tw.R;

public class EStatementListBinding extends DetailBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, the RecyclerView, is absent from this table because it carries a binding
        // expression and is located through its layout tag.
        sViewsWithIds.put(R.id.clEStatementListView, 2);
        sViewsWithIds.put(R.id.tvEStatementTitle, 3);
        sViewsWithIds.put(R.id.grpEStatementList, 4);
        sViewsWithIds.put(R.id.ivEStatementEmptyIcon, 5);
        sViewsWithIds.put(R.id.tvEStatementEmptyText, 6);
        sViewsWithIds.put(R.id.btnEStatementApplyNow, 7);
        sViewsWithIds.put(R.id.grpEStatementEmpty, 8);
        sViewsWithIds.put(R.id.clEStatementErrorView, 9);
        sViewsWithIds.put(R.id.ivEStatementFailureIcon, 10);
        sViewsWithIds.put(R.id.tvEStatementFailureTitle, 11);
        sViewsWithIds.put(R.id.tvEStatementFailureMessage, 12);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full invalidate. The constructor
     * replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public EStatementListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EStatementListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order groups views by type rather than by slot: button 7, error and list
        // containers 9 and 2, groups 8 and 4, icons 5 and 10, recycler 1, then texts 6, 12, 11 and
        // 3.
        super(bindingComponent, root, 0, (com.lorsatix.dlscore.components.button.DLSButton) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (androidx.constraintlayout.widget.Group) bindings[8],
                (androidx.constraintlayout.widget.Group) bindings[4],
                (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[10],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (com.lorsatix.dlscore.components.input.DLSTextView) bindings[6],
                (com.lorsatix.dlscore.components.input.DLSTextView) bindings[12],
                (com.lorsatix.dlscore.components.input.DLSTextView) bindings[11],
                (com.lorsatix.dlscore.components.input.DLSTextView) bindings[3]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The recycler's tag was used only to find it, so it is cleared along with the root's tag.
        this.itemList.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ID 2 is the model. Any other ID returns false so the caller knows the variable
        // does not belong to this layout.
        if (2 == variableId) {
            setModel((app.ui.adapter.ScreenModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(app.ui.adapter.ScreenModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same ID 2 as setVariable, so observers of that property are notified.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setModel call during binding sets a new
            // bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.ui.adapter.ScreenModel model = this.model;

        // Mask 0x3 covers both bits. A null model is passed straight to setAdapter, which clears
        // the list's adapter.
        if ((dirtyFlags & 0x3L) != 0) {

                // ScreenModel is handed to setAdapter, so it must be a RecyclerView adapter type.
                this.itemList.setAdapter(model);
        }
    }
}
