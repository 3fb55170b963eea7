/*
 * Binds step one of a permanent increase. The constructor finds eight views by id: the current and
 * remaining limit texts, a subtitle, the purpose layout, the increase text, the amount entry, a
 * check box and the next button. setViewModel attaches the view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.creditline.factory.PermIncreaseInputViewModel;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_perm_creditline_increase_input.xml (permanent increase, step 1). */
public class PermIncreaseInputBinding extends PlainDataBinding {
    public final TextView tvCreditLimit;
    public final TextView tvRemainingLimit;
    public final TextView tvSubtitle;
    public final View layoutPurpose;
    public final TextView tvIncreaseLimit;
    public final EditText etPermNewCreditLimitValue;
    public final CheckBox checkBox;
    public final Button btnNext;
    private PermIncreaseInputViewModel viewModel;

    /**
     * Each lookup returns null for an id missing from the layout.
     */
    public PermIncreaseInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvCreditLimit = root.findViewById(R.id.tvCreditLimit);
        tvRemainingLimit = root.findViewById(R.id.tvRemainingLimit);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        layoutPurpose = root.findViewById(R.id.layoutPurpose);
        tvIncreaseLimit = root.findViewById(R.id.tvIncreaseLimit);
        etPermNewCreditLimitValue = root.findViewById(R.id.etPermNewCreditLimitValue);
        checkBox = root.findViewById(R.id.checkBox);
        btnNext = root.findViewById(R.id.btnNext);
    }

    /**
     * setVariable in PlainDataBinding returns false for every id, so this setter is the way to
     * attach the model. It only stores the reference and starts no binding pass.
     */
    public void setViewModel(PermIncreaseInputViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
