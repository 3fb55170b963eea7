/*
 * Binds the temporary increase input page. The constructor finds twelve views by id: the current,
 * remaining and added limit texts, a subtitle, the amount layout and entry, the purpose field with
 * its error text, and the submit button. The view model is held through a getter and setter pair.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.creditline.viewmodel.TempIncreaseInputViewModel;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_temp_creditline_increase_input.xml (temporary increase, input). */
public class TempCreditlineIncreaseInputBinding extends PlainDataBinding {
    public final View inputContainer;
    public final TextView currentLimitText;
    public final TextView remainingLimitText;
    public final TextView addLimitText;
    public final TextView subtitleText;
    public final View amountLayout;
    public final TextView increaseLimitText;
    public final EditText etNewCreditLimitValue;
    public final View purposeLayout;
    public final TextView purposeText;
    public final TextView purposeErrorText;
    public final Button btnSubmit;
    private TempIncreaseInputViewModel viewModel;

    /**
     * The base constructor tags the root with this binding. The lookups that follow return null
     * for any id the layout lacks.
     */
    public TempCreditlineIncreaseInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        inputContainer = root.findViewById(R.id.inputContainer);
        currentLimitText = root.findViewById(R.id.currentLimitText);
        remainingLimitText = root.findViewById(R.id.remainingLimitText);
        addLimitText = root.findViewById(R.id.addLimitText);
        subtitleText = root.findViewById(R.id.subtitleText);
        amountLayout = root.findViewById(R.id.amountLayout);
        increaseLimitText = root.findViewById(R.id.increaseLimitText);
        etNewCreditLimitValue = root.findViewById(R.id.etNewCreditLimitValue);
        purposeLayout = root.findViewById(R.id.purposeLayout);
        purposeText = root.findViewById(R.id.purposeText);
        purposeErrorText = root.findViewById(R.id.purposeErrorText);
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }

    /**
     * Returns null until setViewModel runs. The binding pass reads neither accessor, so swapping
     * the model leaves the views as they are.
     */
    public TempIncreaseInputViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Only stores the reference. Listeners or text driven by the model must be wired by the
     * caller.
     */
    public void setViewModel(TempIncreaseInputViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
