/*
 * Binds a discount list-item layout that has no variables and no binding expressions. It only
 * resolves the nine id-bearing views under a RelativeLayout root and hands them to the base class.
 * Its dirty flag serves only so hasPendingBindings reports true from construction until the first
 * executeBindings, which does nothing but clear it.
 */
package app.binding;

public class DiscountItemBinding extends DiscountItemBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    private static final android.util.SparseIntArray SPARSE_VIEW_IDS;

    private long mDirtyFlags = -1L;

    private final android.widget.RelativeLayout rootLayout;

    static {
        INCLUDES = null;
        SPARSE_VIEW_IDS = new android.util.SparseIntArray();
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.ll_main2, 1);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.text_header_title2, 2);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.relativeLayout_item2, 3);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.text_discounted_amount2, 4);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.text_amount2, 5);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.text_title2, 6);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.text_date2, 7);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.tv_already_discount2, 8);
        SPARSE_VIEW_IDS.put(com.lorsatix.cardplus.tw.R.id.iv_already_discount2, 9);
    }

    public DiscountItemBinding(@androidx.annotation.NonNull
                               androidx.databinding.DataBindingComponent bindingComponent,
                               @androidx.annotation.NonNull
                               android.view.View root) {
        // 10 slots: slot 0 is the root RelativeLayout found by its binding tag, and slots 1–9 are
        // the views listed in SPARSE_VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES,
                SPARSE_VIEW_IDS));
    }

    private DiscountItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                android.view.View root, Object[] bindings) {
        // 0 local observer slots, since nothing is observed. The cast order must match the view
        // classes at those slots in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 marks the only state this binding tracks: not yet bound since the
            // last invalidation.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable
                               Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views are written; clearing the flag only makes hasPendingBindings false until the
        // next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
