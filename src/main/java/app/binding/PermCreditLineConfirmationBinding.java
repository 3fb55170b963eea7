/*
 * Holds the review page of a permanent credit line increase. The constructor hands the root to
 * PlainDataBinding and then finds sixteen views by id: the limit texts, the company and job texts,
 * the telephone, area code and extension pieces, a document text, a note text, and the back and
 * next buttons.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorsatix.cardplus.tw.R;

/** Binding of fragment_perm_credit_line_confirmation.xml (permanent increase, review). */
public class PermCreditLineConfirmationBinding extends PlainDataBinding {
    public final TextView tvCreditLimit;
    public final TextView tvRemainingLimit;
    public final TextView tvIncreasedLimit;
    public final TextView tvCompanyName;
    public final TextView tvJobPosition;
    public final TextView telephoneOnly;
    public final View areaCodeGroup;
    public final TextView areaCodeLabel;
    public final TextView areaCodeText;
    public final TextView telephoneText;
    public final TextView extensionLabel;
    public final TextView extensionText;
    public final TextView tvDocumentText;
    public final TextView tvConfirmationNote2Url;
    public final Button btnBack;
    public final Button btnNext;

    /**
     * The binding pass of PlainDataBinding only clears its dirty flag, so binding fills none of
     * these views. Whoever holds this binding must set their text, visibility and listeners.
     */
    public PermCreditLineConfirmationBinding(DataBindingComponent component, View root) {
        // The base constructor must run before the lookups. It tags the root with this binding, so
        // the data binding library can find the binding from the view.
        super(component, root);
        tvCreditLimit = root.findViewById(R.id.tvCreditLimit);
        tvRemainingLimit = root.findViewById(R.id.tvRemainingLimit);
        tvIncreasedLimit = root.findViewById(R.id.tvIncreasedLimit);
        tvCompanyName = root.findViewById(R.id.tvCompanyName);
        tvJobPosition = root.findViewById(R.id.tvJobPosition);
        telephoneOnly = root.findViewById(R.id.telephoneOnly);
        areaCodeGroup = root.findViewById(R.id.areaCodeGroup);
        areaCodeLabel = root.findViewById(R.id.areaCodeLabel);
        areaCodeText = root.findViewById(R.id.areaCodeText);
        telephoneText = root.findViewById(R.id.telephoneText);
        extensionLabel = root.findViewById(R.id.extensionLabel);
        extensionText = root.findViewById(R.id.extensionText);
        tvDocumentText = root.findViewById(R.id.tvDocumentText);
        tvConfirmationNote2Url = root.findViewById(R.id.tvConfirmationNote2Url);
        btnBack = root.findViewById(R.id.btnBack);
        btnNext = root.findViewById(R.id.btnNext);
    }
}
