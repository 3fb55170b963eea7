/*
 * Binds one rule row. The subclass passes its single text view up, and data holds the onboarding
 * view model for the subclass's binding. data stays null until assigned, as no setter is declared
 * here.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding.CitiOnboardingViewModel;

/** One row of a user-ID rule (R.layout.onboarding_item_uid_validation): its text, and the view model. */
public abstract class UidValidationBindingBase extends ViewDataBinding {
    public final AppCompatTextView itemUidValidationText;

    protected CitiOnboardingViewModel data;

    protected UidValidationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatTextView itemUidValidationText) {
        super(bindingComponent, root, localFieldCount);
        this.itemUidValidationText = itemUidValidationText;
    }
}
