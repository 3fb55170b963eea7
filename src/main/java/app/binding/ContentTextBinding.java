/*
 * Data-binding class for a titled text content layout with no variables. The constructor collects
 * the root RelativeLayout and four children into a five-slot array and passes the children to
 * SummaryBinding. The only state is a dirty flag: invalidateAll sets it, and executeBindings
 * clears it without updating views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.lorsatix.cardplus.tw.R;

public class ContentTextBinding extends SummaryBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for mapBindings, with 0 left for the root RelativeLayout.
        sViewsWithIds.put(R.id.linearLayout_content, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.tvContentHeader, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
    }

    private final android.widget.RelativeLayout contentLayout;

    private long dirtyFlags = -1L;

    public ContentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContentTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The children are passed in the order linear layout 1, title 2, content 4, header 3, so
        // the body text comes before the header even though its slot number is higher.
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1],
                (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3]);
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.contentLayout.setTag(null);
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
            // A nonzero flag means a rebind was requested but has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
        // There is nothing to bind, so this only resets the flag for hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
