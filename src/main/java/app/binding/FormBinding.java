/*
 * Keeps an onboarding form's views in step with three LiveData values taken from the bound view
 * model. Each source of change sets its own bit in mDirtyFlags. The three LiveData observers set
 * 0x1, 0x2 and 0x4, a new view model sets 0x8, and invalidateAll sets 0x10. requestRebind leads to
 * executeBindings, which takes and clears those bits. It re-reads and re-registers only the
 * LiveData whose bit, or the model or invalidate bit, is set, then pushes the results to the
 * views. Views without expressions are only located through viewsWithIds and passed on to the
 * superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.CitiOnboardingViewModel;

/**
 * Binds a CitiOnboardingViewModel under variable id 40. Three LiveData values drive labelAmount's
 * text and visibility and the visibility of two further views.
 */
public class FormBinding extends InputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts =  null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps layout resource ids to slots in the 14-entry array that mapBindings fills. Slots 0
        // to 3 are not listed; they hold the root and the three views with expressions, which the
        // constructor reads directly.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.middle_text, 4);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.constraintLayout_main, 5);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.constraintLayout_down, 6);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.nidEdittextTitle, 7);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.nidEdittext, 8);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.constraintLayout_dob, 9);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.tv_dob_title, 10);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.dobEdittext, 11);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.button_return, 12);
        viewsWithIds.put(com.lorsatix.cardplus.tw.R.id.button_next_step, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.lorsatix.dlscore.components.input.DLSTextView mboundView2;
    @NonNull
    private final com.lorsatix.dlscore.components.input.DLSTextView mboundView3;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views by slot; a view of an
        // unexpected class in a slot makes the private constructor's cast throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    private FormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 is the local field count, matching the three LiveData registrations made in
        // executeBindings under slots 0, 1 and 2.
        super(bindingComponent, root, 3
            , (com.lorsatix.dlscore.components.button.DLSButton) bindings[13]
            , (com.lorsatix.dlscore.components.button.DLSButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.lorsatix.dlscore.components.input.DLSEditText) bindings[11]
            , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.lorsatix.dlscore.components.input.DLSEditText) bindings[8]
            , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[7]
            , (com.lorsatix.dlscore.components.input.DLSTextView) bindings[10]
            );
        // The layout tags only served to locate these views during mapBindings, so they are
        // cleared once the references are held.
        this.labelAmount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lorsatix.dlscore.components.input.DLSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.lorsatix.dlscore.components.input.DLSTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer of mDirtyFlags takes, so a bit set on
        // another thread is seen.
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
        // Any other id returns false and the object is ignored; a non-null value of another type
        // throws ClassCastException in the cast.
        if (40 == variableId) {
            setData((CitiOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CitiOnboardingViewModel Data) {
        // Assigned before the dirty bit is set, so a pass that sees 0x8 reads the new model; null
        // is allowed and makes every LiveData read below come out null.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x10 is part of every mask tested in
                // executeBindings, so all sections rerun regardless of other bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the birthday-valid
        // LiveData, 1 the NID error message and 2 the NID-valid LiveData. An unknown slot returns
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onNidErrorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onDobErrorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNidErrorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> NidError, int fieldId) {
        // A LiveData change arrives with fieldId 0; any other id leaves the flags alone and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // Same rule as slot 0, but bit 0x2 reruns only the labelAmount text section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDobErrorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> DobError, int fieldId) {
        // Bit 0x4 reruns only the labelAmount visibility section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change arriving while views
            // are updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dataBirthdayValidLiveData = null;
        boolean dataBirthdayValid = false;
        int dataBirthdayValidViewGONEViewVISIBLE = 0;
        int dataBirthdayValidViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> dataNidErrorMessage = null;
        java.lang.String dataNidErrorMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> dataNidValidLiveData = null;
        boolean dataNidValid = false;
        int dataNidValidViewGONEViewVISIBLE = 0;
        CitiOnboardingViewModel data = this.data;

        if ((dirtyFlags & 0x1fL) != 0) {
            // local field 0 toggles which of the two hint views is shown
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    dataBirthdayValidLiveData = data.getBirthdayValidLiveData();
                }
                // Re-registering on each pass moves observation to the current model's LiveData; a
                // null model passes null, which drops the old observer.
                updateLiveDataRegistration(0, dataBirthdayValidLiveData);
                dataBirthdayValid = ViewDataBinding.safeUnbox(dataBirthdayValidLiveData != null ? dataBirthdayValidLiveData.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (dataBirthdayValid) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // If birthday-valid is true, mboundView2 is VISIBLE and mboundView3 is GONE; if it
                // is false, the two are swapped. Not yet checked (null), both are GONE.
                dataBirthdayValidViewGONEViewVISIBLE = dataBirthdayValid || dataBirthdayValidLiveData == null
                        || dataBirthdayValidLiveData.getValue() == null ? View.GONE : View.VISIBLE;
                dataBirthdayValidViewVISIBLEViewGONE = dataBirthdayValid ? View.VISIBLE : View.GONE;
            }
            // local field 1 supplies the text of the message view
            if ((dirtyFlags & 0x1aL) != 0) {
                if (data != null) {
                    dataNidErrorMessage = data.getNidErrorMessageLiveData();
                }
                // With a null model or a null value, the string stays null, so labelAmount shows
                // no text.
                updateLiveDataRegistration(1, dataNidErrorMessage);
                if (dataNidErrorMessage != null) {
                    dataNidErrorMessageGetValue = dataNidErrorMessage.getValue();
                }
            }
            // local field 2 hides the message view
            if ((dirtyFlags & 0x1cL) != 0) {
                if (data != null) {
                    dataNidValidLiveData = data.getNidValidLiveData();
                }
                updateLiveDataRegistration(2, dataNidValidLiveData);
                dataNidValid = ViewDataBinding.safeUnbox(dataNidValidLiveData != null ? dataNidValidLiveData.getValue() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (dataNidValid) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: NID-valid true gives GONE; false, a null value or a null model all
                // unbox to false and give VISIBLE.
                dataNidValidViewGONEViewVISIBLE = dataNidValid ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs for 0x2, 0x8 or 0x10, exactly the bits that can change the message string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelAmount, dataNidErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Text and visibility are keyed by different bits, so the message can change while
            // labelAmount stays hidden.
            this.labelAmount.setVisibility(dataNidValidViewGONEViewVISIBLE);
        }
        // 0x19 is field 0 plus data plus invalidate. Once checked, the two views receive opposite
        // visibility.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setVisibility(dataBirthdayValidViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(dataBirthdayValidViewGONEViewVISIBLE);
        }
    }
}
