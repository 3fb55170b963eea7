/*
 * Binds a layout with a LinearLayout root, a FrameLayout for payment content and an included
 * layout, and accepts a PaymentViewModel under variable id 40. The constructor collects three view
 * slots, binds the include through IncludeBinding when it is present and queues one binding pass.
 * No model value reaches any view: setModel only stores the model, and executeBindings only clears
 * the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import payment.viewmodel.PaymentViewModel;
import app.include.IncludeBinding;

public class ToolbarBinding extends ContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =  null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only slot 2 is found by resource id; slot 0 is the root and slot 1 the included layout.
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.bankPaymentFrameLayout, 2);
    }
    @Nullable
    private final IncludeBinding boundView1;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private ToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.contentLayout.setTag(null);
        // The include is optional: a null slot leaves boundView1 null, so callers must check
        // before use.
        this.boundView1 = (bindings[1] != null) ? IncludeBinding.bind((android.view.View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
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
        if (40 == variableId) {
            setModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only for id 40; a non-null value of another type throws ClassCastException in
            // the cast.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PaymentViewModel Model) {
        // No dirty bit is set and no rebind is requested, so replacing the model changes nothing
        // on screen.
        this.model = Model;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit that executeBindings clears.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
