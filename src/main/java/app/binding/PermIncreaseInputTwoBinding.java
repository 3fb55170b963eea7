/*
 * Binds step two of a permanent increase, the company and contact details. The constructor looks
 * up twenty-five views by id. These are edit texts for the company name, job position, company
 * telephone, extension and mobile number, with an error text beside each one except the extension.
 * It also finds the sections around them, the phone type and area code shown in TextViews, and the
 * back and save buttons. setViewModel stores the view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.creditline.factory.CreditLineIncreaseViewModel;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_perm_creditline_increase_input_two.xml (permanent increase, step 2). */
public class PermIncreaseInputTwoBinding extends PlainDataBinding {
    public final View clRoot;
    public final EditText etCompanyName;
    public final TextView tvCompanyNameError;
    public final View clJobPosition;
    public final EditText etJobPosition;
    public final TextView tvJobPositionError;
    public final View clPhoneType;
    public final TextView tvPhoneType;
    public final TextView tvCompanyNumberLabel;
    public final View clSectionAreaCode;
    public final View clAreaCode;
    public final TextView tvAreaCode;
    public final TextView tvAreaCodeError;
    public final View clSectionCompanyTelephone;
    public final TextView tvCompanyTelephoneSubtitle;
    public final EditText etCompanyTelephone;
    public final TextView tvCompanyTelephoneError;
    public final View clSectionExtension;
    public final EditText etExtension;
    public final View clSectionMobileNumber;
    public final TextView tvMobileNumberSubtitle;
    public final EditText etMobileNumber;
    public final TextView tvMobileNumberError;
    public final Button btnBack;
    public final Button btnSave;
    private CreditLineIncreaseViewModel viewModel;

    /**
     * The base constructor runs first and tags the root. After it, each lookup returns null if the
     * layout has no view with that id, so the field for a missing section stays null and callers
     * touching it would throw.
     */
    public PermIncreaseInputTwoBinding(DataBindingComponent component, View root) {
        super(component, root);
        // clRoot, clJobPosition, clPhoneType, clAreaCode and the clSection fields are typed only
        // as View. Code that needs layout-specific methods on them must cast.
        clRoot = root.findViewById(R.id.clRoot);
        etCompanyName = root.findViewById(R.id.etCompanyName);
        tvCompanyNameError = root.findViewById(R.id.tvCompanyNameError);
        clJobPosition = root.findViewById(R.id.clJobPosition);
        etJobPosition = root.findViewById(R.id.etJobPosition);
        tvJobPositionError = root.findViewById(R.id.tvJobPositionError);
        clPhoneType = root.findViewById(R.id.clPhoneType);
        tvPhoneType = root.findViewById(R.id.tvPhoneType);
        tvCompanyNumberLabel = root.findViewById(R.id.tvCompanyNumberLabel);
        clSectionAreaCode = root.findViewById(R.id.clSectionAreaCode);
        clAreaCode = root.findViewById(R.id.clAreaCode);
        // tvAreaCode and tvPhoneType are TextViews, not EditTexts. Their text is set by code, not
        // typed by the user through an input connection of their own.
        tvAreaCode = root.findViewById(R.id.tvAreaCode);
        tvAreaCodeError = root.findViewById(R.id.tvAreaCodeError);
        clSectionCompanyTelephone = root.findViewById(R.id.clSectionCompanyTelephone);
        tvCompanyTelephoneSubtitle = root.findViewById(R.id.tvCompanyTelephoneSubtitle);
        etCompanyTelephone = root.findViewById(R.id.etCompanyTelephone);
        tvCompanyTelephoneError = root.findViewById(R.id.tvCompanyTelephoneError);
        clSectionExtension = root.findViewById(R.id.clSectionExtension);
        etExtension = root.findViewById(R.id.etExtension);
        clSectionMobileNumber = root.findViewById(R.id.clSectionMobileNumber);
        tvMobileNumberSubtitle = root.findViewById(R.id.tvMobileNumberSubtitle);
        etMobileNumber = root.findViewById(R.id.etMobileNumber);
        tvMobileNumberError = root.findViewById(R.id.tvMobileNumberError);
        btnBack = root.findViewById(R.id.btnBack);
        btnSave = root.findViewById(R.id.btnSave);
    }

    /**
     * This setter only stores the reference. The binding pass of PlainDataBinding reads no
     * variables, so the views do not refresh when the model is replaced or changes.
     */
    public void setViewModel(CreditLineIncreaseViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
