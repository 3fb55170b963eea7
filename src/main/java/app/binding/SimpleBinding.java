package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written data bindings whose views take nothing from binding passes: they hold
 * their views (and set any listener once), so a pass just clears the dirty flag. Variables are
 * the subclass's (setVariable).
 */
public abstract class SimpleBinding extends ViewDataBinding {
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    protected SimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
