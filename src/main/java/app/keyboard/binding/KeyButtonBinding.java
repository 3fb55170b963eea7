/*
 * Base data binding for one keyboard key. Each setter stores its new value, marks a dirty bit and
 * asks for a rebind; executeBindings later applies only the marked parts to the button. Subclasses
 * pick the callback method through onKeyClick.
 */
package app.keyboard.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input.RepeatKeyCallback;
import app.keyboard.res.BindingIds;

/**
 * Binding of one key layout of the keyboard, whose root is the key's button: variable key is its
 * label (when it has one), and a tap goes to variable callback through onKeyClick. Dirty bits: 0x1
 * is the key, 0x2 the callback.
 */
public abstract class KeyButtonBinding<B extends View> extends ViewDataBinding {
    public final B button;
    protected String key;
    protected RepeatKeyCallback callback;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x3, so the first
     * pass applies both variables.
     */
    private long dirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    protected KeyButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The binding declares no observed fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        this.button = (B) root;
        // Clears the root's plain tag before setRootTag links the root view to this binding.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** What a tap on the key tells the callback. */
    protected abstract void onKeyClick(RepeatKeyCallback callback);

    public void setKey(String key) {
        this.key = key;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.key);
        requestRebind();
    }

    public void setCallback(RepeatKeyCallback callback) {
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.callback);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BindingIds.key) {
            setKey((String) variable);
        } else if (variableId == BindingIds.callback) {
            setCallback((RepeatKeyCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the lock, and a setter called during the pass sets
            // its bit again for another pass. For example, setKey then setCallback before a pass
            // leave 0x3, and one pass applies both.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A button that is not a TextView shows no label.
        if ((flags & 0x1L) != 0L && key != null && button instanceof TextView) {
            ((TextView) button).setText(key);
        }
        if ((flags & 0x2L) != 0L) {
            final RepeatKeyCallback callback = this.callback;
            // The listener keeps the callback as it is now; a null callback removes the click
            // listener.
            button.setOnClickListener(callback == null ? null : v -> onKeyClick(callback));
        }
    }
}
