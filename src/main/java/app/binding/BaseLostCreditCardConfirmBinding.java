/*
 * Declares the lost-card screen's views together with two nullable variables, a presenter and a
 * view model, that a concrete subclass binds to them. The constructor stores the views it is given
 * and passes localFieldCount to ViewDataBinding. The setters are abstract, so each subclass
 * decides how a new presenter or view model reaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import presenter.LostCardPresenter;
import viewmodel.LostCardViewModel;

/**
 * Binding of the lost-card screen (R.layout.activity_lost_credit_card_confirm): its header texts,
 * the fragments' frame, the bottom button, and the presenter and view model variables.
 */
public abstract class BaseLostCreditCardConfirmBinding extends ViewDataBinding {
    public final FrameLayout activityLostCreditCardConfirmFl;
    public final Button btnNextStep;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout linearLayoutTop;
    public final RelativeLayout relativeLayoutBottom;
    public final TextView textViewDown;
    public final TextView textViewUp;

    /**
     * Both fields start as null until their setter is called, so any code that reads them must
     * handle null.
     */
    @Nullable
    protected LostCardPresenter presenter;
    @Nullable
    protected LostCardViewModel viewModel;

    protected BaseLostCreditCardConfirmBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout activityLostCreditCardConfirmFl, Button btnNextStep, CoordinatorLayout coordinatorLayout,
            LinearLayout linearLayoutTop, RelativeLayout relativeLayoutBottom, TextView textViewDown,
            TextView textViewUp) {
        super(bindingComponent, root, localFieldCount);
        this.activityLostCreditCardConfirmFl = activityLostCreditCardConfirmFl;
        this.btnNextStep = btnNextStep;
        this.coordinatorLayout = coordinatorLayout;
        this.linearLayoutTop = linearLayoutTop;
        this.relativeLayoutBottom = relativeLayoutBottom;
        this.textViewDown = textViewDown;
        this.textViewUp = textViewUp;
    }

    /**
     * Null is a valid argument here, as marked, so callers may clear the presenter or the view
     * model.
     */
    public abstract void setPresenter(@Nullable LostCardPresenter presenter);

    public abstract void setViewModel(@Nullable LostCardViewModel viewModel);
}
