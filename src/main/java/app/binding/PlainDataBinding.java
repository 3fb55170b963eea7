package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data bindings that bind no variables: each holds its layout's views, found by
 * id, and a binding pass only clears the dirty flag.
 */
public abstract class PlainDataBinding extends ViewDataBinding {
    private long dirtyFlags = 1;

    protected PlainDataBinding(View root) {
        this(null, root);
    }

    protected PlainDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
