/*
 * Gives PhoneModifyFragment a typed handle on the phone change layout. The constructor stores the
 * next button, three input fields and the hint text it is given. getViewModel returns the
 * protected viewModel field, which stays null until something assigns it, and setViewModel has no
 * body here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editprofile.PhoneViewModel;

import com.lorsatix.cardplus.tw.view.element.InputTextView;

/**
 * The mobile-number change layout's binding (R.layout.fragment_phone_modify) as PhoneModifyFragment
 * sees it: its views and its viewModel variable; PhoneModifyBinding does the binding.
 */
public abstract class PhoneModifyBindingBase extends ViewDataBinding {
    public final Button btnNext;
    public final InputTextView inputTextCountryCode;
    public final InputTextView inputTextNewPhone;
    public final InputTextView inputTextOldPhone;
    public final TextView textPhoneModifyHint;

    protected PhoneViewModel viewModel;

    /**
     * localFieldCount sizes ViewDataBinding's table of observed fields. The views are kept exactly
     * as the subclass passes them.
     */
    protected PhoneModifyBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button btnNext, InputTextView inputTextCountryCode, InputTextView inputTextNewPhone,
            InputTextView inputTextOldPhone, TextView textPhoneModifyHint) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.inputTextCountryCode = inputTextCountryCode;
        this.inputTextNewPhone = inputTextNewPhone;
        this.inputTextOldPhone = inputTextOldPhone;
        this.textPhoneModifyHint = textPhoneModifyHint;
    }

    /**
     * Declared without a body. The subclass decides whether setting the model also fills
     * viewModel, which is the field getViewModel reads.
     */
    public abstract void setViewModel(PhoneViewModel viewModel);

    public PhoneViewModel getViewModel() {
        return viewModel;
    }
}
