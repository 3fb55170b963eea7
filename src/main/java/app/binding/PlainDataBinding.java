package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A data binding whose layout has no binding variables (or sets its views itself): a pass only
 * clears the dirty flag. Subclasses look their views up under the root.
 */
public abstract class PlainDataBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected PlainDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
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
            dirty = false;
        }
    }
}
