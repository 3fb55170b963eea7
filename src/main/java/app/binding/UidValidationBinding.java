/*
 * Binds a single-text row under a LinearLayout root in a data binding with one variable.
 * setVariable routes id 40 to setData, which stores the model in the inherited data field. The
 * dirty flag only tracks whether a rebind is pending: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;

import app.onboarding.CitiOnboardingViewModel;

/**
 * Binds one text view of a UID validation row and holds a CitiOnboardingViewModel, set through
 * setVariable or setData.
 */
public class UidValidationBinding extends UidValidationBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_uid_validation_text, 1);
    }
    // views
    private final LinearLayout rootLayout;

    public UidValidationBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: 0 for the root LinearLayout and 1 for item_uid_validation_text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UidValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs and clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * An id other than 40 returns false, so the caller can tell the variable was not taken. With
     * id 40, a non-null value of another type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 40 is the binding variable id of the data model
            if (40 == variableId) {
                setData((CitiOnboardingViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the reference as given, null included.
     */
    public void setData(CitiOnboardingViewModel Data) {
        this.data = Data;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
