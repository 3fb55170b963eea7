/*
 * Hosts four included barcode item bindings inside a scrolling container and passes refresh work
 * on to them. It binds no variables of its own: setVariable returns true for any id and stores
 * nothing. executeBindings only clears its mask and runs each child's pending bindings. A change
 * reported by a child sets that child's bit (0x1 to 0x8, first to fourth), invalidateAll sets 0x10
 * and resets every child, and lifecycle owners and pending-state checks are passed down to all
 * four.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsatix.cardplus.tw.R;

public class PaymentBarcodeBindingImpl extends AbstractPaymentBarcodeBinding {

    /**
     * Twelve slots in all: the container at slot 1 includes barcode_item_layout four times, into
     * slots 2 to 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"barcode_item_layout", "barcode_item_layout", "barcode_item_layout", "barcode_item_layout"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.barcode_item_layout, R.layout.barcode_item_layout,
                R.layout.barcode_item_layout, R.layout.barcode_item_layout});
        // Views located by resource id fill slots 6 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payment_amount, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.txt_paybleAmount, 8);
        sViewsWithIds.put(R.id.setOfImages, 9);
        sViewsWithIds.put(R.id.paymentConvinentStore_titel, 10);
        sViewsWithIds.put(R.id.scan_barcode_info, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * Instantiates a new Payment barcode binding.
     *
     * @param bindingComponent the bindingComponent
     * @param root the root
     */
    public PaymentBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PaymentBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed fields, one per included item, matching localFieldId cases 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (BarcodeItemBinding) bindings[2]
            , (BarcodeItemBinding) bindings[3]
            , (BarcodeItemBinding) bindings[4]
            , (BarcodeItemBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Each child is registered as contained, so its own rebind requests are routed through
        // this binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; bits 0x1 to 0x8 are kept for child changes, and
                // assigning here drops them.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so a full refresh here redraws all four items.
        firstItem.invalidateAll();
        fourthItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this mask or any child has work; the first true result returns without
        // checking the rest.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything, so callers cannot tell an
            // unknown id from an accepted one.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 maps to first, second, third and fourth item, in that order; a wrong
        // id or cast type falls outside these cases or fails the cast.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((BarcodeItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((BarcodeItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((BarcodeItemBinding) object, fieldId);
            case 3 :
                return onChangeFourthItem((BarcodeItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstItem(BarcodeItemBinding FirstItem, int fieldId) {
        // Only fieldId 0 sets the child's bit and reports a change; any other field id is ignored
        // and returns false. The other three handlers follow the same rule with 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(BarcodeItemBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdItem(BarcodeItemBinding ThirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthItem(BarcodeItemBinding FourthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is handed to all four children, so their observers follow this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // The mask is cleared without being read, since no view of this layout depends on it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings within this pass.
        executeBindingsOn(firstItem);
        executeBindingsOn(fourthItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
}
