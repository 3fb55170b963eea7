/*
 * Finds the registration service-settings views once by id and exposes them as final fields;
 * inflate builds the tree and is the only way to get an instance, and callers read the switches
 * and attach listeners themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * The registration's service-settings page (R.layout.onboarding_estatement_setting): the
 * e-statement switch and its message (or the no-e-mail reminder), the biometric-login switch, its
 * message and terms link, and the back and confirm buttons.
 */
public final class EStatementSettingBinding implements ViewBinding {
    private final View rootView;
    public final SwitchCompat eStatementSwitch;
    public final TextView eStatementMessage;
    public final TextView noEmailReminder;
    public final LinearLayout biometricLayout;
    public final SwitchCompat biometricSwitch;
    public final TextView biometricMessage;
    public final TextView biometricTermsText;
    public final Button backButton;
    public final Button confirmButton;

    /**
     * Private so that a binding always wraps a tree made by inflate from the expected layout.
     */
    private EStatementSettingBinding(View rootView) {
        this.rootView = rootView;
        // Lookups run on the inflated root, so each field is null if that id is absent from the
        // layout.
        eStatementSwitch = rootView.findViewById(R.id.onboarding_e_statement_switch);
        eStatementMessage = rootView.findViewById(R.id.onboarding_e_statement_message);
        noEmailReminder = rootView.findViewById(R.id.onboarding_no_email_reminder);
        biometricLayout = rootView.findViewById(R.id.onboarding_biometric_layout);
        biometricSwitch = rootView.findViewById(R.id.onboarding_biometric_switch);
        biometricMessage = rootView.findViewById(R.id.onboarding_biometric_message);
        biometricTermsText = rootView.findViewById(R.id.onboarding_biometric_terms);
        backButton = rootView.findViewById(R.id.onboarding_setting_back);
        confirmButton = rootView.findViewById(R.id.onboarding_setting_confirm);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static EStatementSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent only for layout params, then attaches by hand when
        // attachToParent is true; a null parent is then not allowed, while with false it is.
        View root = inflater.inflate(R.layout.onboarding_estatement_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root kept is always the inflated layout's top view, never the parent, because the
        // inflate call above does not attach.
        return new EStatementSettingBinding(root);
    }
}
