/*
 * Wraps the e-bill terms layout: an agree checkbox, the terms link text, the agreement error view
 * and a confirm button, all found once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of fragment_electronic_bill_terms.xml: where the e-bill goes, the terms to agree to, confirm. */
public final class FragmentElectronicBillTermsBinding implements ViewBinding {
    private final View rootView;
    public final CheckBox agreeCheckBox;
    public final TextView termsLinkText;
    public final View agreeErrorView;
    public final Button confirmButton;

    private FragmentElectronicBillTermsBinding(View rootView) {
        this.rootView = rootView;
        agreeCheckBox = rootView.findViewById(R.id.agreeCheckBox);
        termsLinkText = rootView.findViewById(R.id.termsLinkText);
        agreeErrorView = rootView.findViewById(R.id.agreeErrorView);
        confirmButton = rootView.findViewById(R.id.confirmButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentElectronicBillTermsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and never attached, so the root gets no layout params from a
        // parent and takes the defaults of whatever container later adds it.
        return new FragmentElectronicBillTermsBinding(inflater.inflate(R.layout.fragment_electronic_bill_terms, null, false));
    }
}
