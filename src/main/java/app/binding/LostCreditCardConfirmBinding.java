/*
 * Binds the lost credit card confirmation screen. The private constructor picks the screen's views
 * out of a 9-slot mapBindings array, hands them to the base class, and binds the included layout
 * when it is present. A presenter and a view model can be set directly or through setVariable, but
 * both setters only store the reference. No field is read during executeBindings, which only
 * clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsatix.cardplus.tw.R;

import app.include.IncludeBinding;
import presenter.LostCardPresenter;
import viewmodel.LostCardViewModel;

public class LostCreditCardConfirmBinding extends BaseLostCreditCardConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        // Slots 3 to 8 are found by id; slots 0 to 2 (the root, the coordinator layout and the
        // included layout) are filled from the binding tags.
        viewIdToIndex.put(R.id.linearLayout_top, 3);
        viewIdToIndex.put(R.id.textView_up, 4);
        viewIdToIndex.put(R.id.textView_down, 5);
        viewIdToIndex.put(R.id.relativeLayout_bottom, 6);
        viewIdToIndex.put(R.id.btnNextStep, 7);
        viewIdToIndex.put(R.id.activity_lost_credit_card_confirm_fl, 8);
    }

    private final ConstraintLayout rootLayout;
    private final IncludeBinding includedBinding;
    private long dirtyFlags = -1;

    public LostCreditCardConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdToIndex));
    }

    private LostCreditCardConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[8], (Button) bindings[7],
                (CoordinatorLayout) bindings[1], (LinearLayout) bindings[3],
                (RelativeLayout) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4]);
        this.coordinatorLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // When slot 2 is empty, includedBinding stays null, so code that uses it must check for
        // null.
        this.includedBinding = bindings[2] != null ? IncludeBinding.bind((View) bindings[2]) : null;
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void setPresenter(@Nullable LostCardPresenter presenter) {
        // Only stores the presenter; no dirty bit is set and no rebind is requested.
        this.presenter = presenter;
    }

    @Override
    public void setViewModel(@Nullable LostCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit set here, and it is enough to keep hasPendingBindings true until
            // the next pass clears it.
            dirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 8 routes to the presenter and id 19 routes to the view model; any other id
        // returns false.
        if (8 == variableId) {
            setPresenter((LostCardPresenter) variable);
        } else if (19 == variableId) {
            setViewModel((LostCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
