/*
 * Data binding for the phone modification screen whose only runtime work is routing the next
 * button's click to PhoneViewModel.onButtonClick. The constructor takes the root from slot 0 and
 * the button from slot 1, finds four further views by id, creates one ClickCallbackListener and
 * invalidates. executeBindings attaches that listener on the full pass, and onClick reads the
 * current view model when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallbackListener;
import app.editprofile.PhoneViewModel;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

public class PhoneModifyBinding extends PhoneModifyBindingBase implements ClickCallbackListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by id. Slot 0 is the root and slot 1 the next button, and these
        // are the only views whose tags the constructor clears.
        sViewsWithIds.put(R.id.inputTextView_OldPhone, 2);
        sViewsWithIds.put(R.id.inputText_CountryCode, 3);
        sViewsWithIds.put(R.id.inputText_NewPhone, 4);
        sViewsWithIds.put(R.id.textView_phone_modify_hint, 5);
    }

    @NonNull
    private final FrameLayout root;

    @Nullable
    private final View.OnClickListener clickListener;

    public PhoneModifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PhoneModifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, and slots 3, 4 and 2 are passed in that order. The pairing
        // of each slot with its base-class parameter, not the slot order, decides which input
        // field each base field holds.
        super(bindingComponent, root, 0, (Button) bindings[1],
                (InputTextView) bindings[3], (InputTextView) bindings[4], (InputTextView) bindings[2], (
                        TextView) bindings[5]);
        this.btnNext.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and assigning it replaces any pending 0x1 set by
            // setViewModel.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setViewModel((PhoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Sets 0x1, which executeBindings never tests, so the rebind this requests only clears
            // the flags; the model is read in onClick instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // The listener is fixed at construction, so it is attached only on a full pass.
        if ((dirtyFlagsLocal & 0x2L) != 0) {
            this.btnNext.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public void onClick(int sourceId, android.view.View callbackArg_0) {
        // Only one click listener is registered, so the source id is not checked
        PhoneViewModel viewModel = this.viewModel;
        boolean clickCallbackJavaLangObjectNull = false;

        clickCallbackJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives before setViewModel, or while the model is null, does nothing.
        if (clickCallbackJavaLangObjectNull) {

            viewModel.onButtonClick();
        }
    }
}
