/*
 * Data binding for the user ID registration screen that only resolves views, with no bound
 * expressions and no listeners. The constructor maps 29 slots, with the root at slot 0 and every
 * other view found by id at slots 1 to 28, passes them to the base class and invalidates once.
 * setViewModel stores the model without marking anything dirty. executeBindings only clears the
 * flags, so after the first pass hasPendingBindings returns false until invalidateAll is called
 * again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.CitiOnboardingViewModel;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.dlscore.components.button.DLSButton;
import com.lorsatix.dlscore.components.input.DLSEditText;
import com.lorsatix.dlscore.components.input.DLSTextView;

public class UidRegistrationBinding extends UidRegistrationBindingBase{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Every non-root view is listed here, so mapBindings finds all of them by id. These slot
        // numbers must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview_uid_details, 1);
        sViewsWithIds.put(R.id.sub_title_uid_creation, 2);
        sViewsWithIds.put(R.id.layout_uid_details, 3);
        sViewsWithIds.put(R.id.edit_text_usercode, 4);
        sViewsWithIds.put(R.id.edittextErrorMessage, 5);
        sViewsWithIds.put(R.id.layout_uid_validation, 6);
        sViewsWithIds.put(R.id.uid_validation1_only_english_char_nums, 7);
        sViewsWithIds.put(R.id.uid_validation2_cannot_be_id, 8);
        sViewsWithIds.put(R.id.uid_validation3_not_only_numbers, 9);
        sViewsWithIds.put(R.id.uid_validation4_same_consecutive_char, 10);
        sViewsWithIds.put(R.id.uid_validation5_not_pcode, 11);
        sViewsWithIds.put(R.id.uid_validation6_no_specials_blanks, 12);
        sViewsWithIds.put(R.id.edit_text_pw, 13);
        sViewsWithIds.put(R.id.layout_pcode_validation, 14);
        sViewsWithIds.put(R.id.pwd_validation1_6to30_char, 15);
        sViewsWithIds.put(R.id.pwd_validation_no_continuous_char, 16);
        sViewsWithIds.put(R.id.pwd_validation2_not_same_userId, 17);
        sViewsWithIds.put(R.id.pwd_validation3_no_specials_blanks, 18);
        sViewsWithIds.put(R.id.edit_text_re_enter_pw, 19);
        sViewsWithIds.put(R.id.textView_error_uid, 20);
        sViewsWithIds.put(R.id.edit_text_nickname, 21);
        sViewsWithIds.put(R.id.layout_nickname_validation, 22);
        sViewsWithIds.put(R.id.nickname_validation1_1to7char, 23);
        sViewsWithIds.put(R.id.nickname_validation2_no_special_char, 24);
        sViewsWithIds.put(R.id.bottom_layout_with_action_buttons, 25);
        sViewsWithIds.put(R.id.button_return, 26);
        sViewsWithIds.put(R.id.button_next_step, 27);
        sViewsWithIds.put(R.id.keyboardContainerUidRegisterOnboarding, 28);
    }

    @NonNull
    private final ConstraintLayout root;

    /**
     * 29 is the slot count, indexes 0 to 28, which is one more than the highest slot in
     * sViewsWithIds.
     */
    public UidRegistrationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private UidRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 25 comes first, then
        // 27 and 26, so a change on either side must be matched on the other. Only the root has
        // its tag cleared.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[25]
                , (DLSButton) bindings[27]
                , (DLSButton) bindings[26]
                , (DLSEditText) bindings[21]
                , (DLSEditText) bindings[13]
                , (DLSEditText) bindings[19]
                , (DLSEditText) bindings[4]
                , (DLSTextView) bindings[5]
                , (FrameLayout) bindings[28]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[14]
                , (LinearLayoutCompat) bindings[3]
                , (LinearLayout) bindings[6]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[18]
                , (AppCompatTextView) bindings[16]
                , (ScrollView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[20]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that one rebind pass runs. Because that pass only clears the flags, its
        // effect is to bring hasPendingBindings back to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // An unknown id returns false, and a value that is not a CitiOnboardingViewModel throws
        // ClassCastException.
        if (40 == variableId) {
            setViewModel((CitiOnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CitiOnboardingViewModel ViewModel) {
        // Only stores the reference, with no dirty bit, notification or rebind, because
        // executeBindings reads no variables.
        this.viewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the pending flags are cleared
        synchronized (this) {
            // Clearing the flags is all a pass has to do; leaving them set would keep
            // hasPendingBindings returning true.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
