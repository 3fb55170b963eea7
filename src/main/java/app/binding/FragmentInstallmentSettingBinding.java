/*
 * Wraps the automatic-instalment overview: the constructor finds the settings and notes
 * containers, the empty view and the edit and delete buttons once by id, and inflate is the only
 * way to build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of the automatic-instalment overview (R.layout.fragment_installment_setting). */
public final class FragmentInstallmentSettingBinding implements ViewBinding {
    private final View rootView;
    /**
     * Plain LinearLayouts; this binding adds no children to them.
     */
    public final LinearLayout settingContainer;
    public final LinearLayout noteContainer;
    public final View emptyView;
    public final Button editPlanButton;
    public final Button deleteButton;

    private FragmentInstallmentSettingBinding(View rootView) {
        this.rootView = rootView;
        settingContainer = rootView.findViewById(R.id.installment_setting_container);
        noteContainer = rootView.findViewById(R.id.installment_setting_notes);
        emptyView = rootView.findViewById(R.id.installment_setting_empty);
        editPlanButton = rootView.findViewById(R.id.installment_setting_edit);
        deleteButton = rootView.findViewById(R.id.installment_setting_delete);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentInstallmentSettingBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and never attached, so the root gets no layout params from a
        // parent and takes the defaults of the container it is later added to.
        return new FragmentInstallmentSettingBinding(inflater.inflate(R.layout.fragment_installment_setting, null, false));
    }
}
