/*
 * Wraps the instalment menu layout. inflate creates the view tree, and the private constructor
 * looks up the three instalment buttons and the alert text and layout by id once, so callers read
 * them as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InstallmentButton;

/** View binding of the instalment menu (R.layout.fragment_installment_menu). */
public final class MenuBinding implements ViewBinding {
    private final View rootView;
    public final InstallmentButton buttonUnbilledInstallment;
    public final InstallmentButton buttonInstallmentSetting;
    public final InstallmentButton buttonBilledInstallment;
    public final TextView masterContractAlertText;
    public final View masterContractAlertLayout;

    /**
     * Each findViewById returns null when the tree holds no view with that id, so a field whose
     * view is missing stays null.
     */
    private MenuBinding(View rootView) {
        this.rootView = rootView;
        buttonUnbilledInstallment = rootView.findViewById(R.id.button_unbilled_installment);
        buttonInstallmentSetting = rootView.findViewById(R.id.button_installment_setting);
        buttonBilledInstallment = rootView.findViewById(R.id.button_billed_installment);
        masterContractAlertText = rootView.findViewById(R.id.master_contract_alert_text);
        masterContractAlertLayout = rootView.findViewById(R.id.master_contract_alert_layout);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, LayoutInflater.inflate returns the parent, not the new layout.
     * getRoot then gives the parent, and the lookups search the parent's whole tree.
     */
    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MenuBinding(inflater.inflate(R.layout.fragment_installment_menu, parent, attachToParent));
    }
}
