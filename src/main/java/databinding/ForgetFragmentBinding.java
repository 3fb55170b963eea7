/*
 * Inflates the forgotten ID or password form and keeps its icon, five InputTextView fields and
 * submit button as final fields, each looked up once from the layout root. A view whose ID is
 * missing from the layout is left null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;

/** View binding of forget_fragment.xml, the forgotten user ID or password form (forgetpassword.ForgetFragment). */
public final class ForgetFragmentBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivForgetIcon;
    public final InputTextView inputId;
    public final InputTextView inputBirthDate;
    public final InputTextView inputCardNumber;
    public final InputTextView inputEffectiveDate;
    public final InputTextView inputUserCode;
    public final Button btnSubmit;

    private ForgetFragmentBinding(View rootView) {
        this.rootView = rootView;
        ivForgetIcon = rootView.findViewById(R.id.iv_forget_icon);
        inputId = rootView.findViewById(R.id.input_id);
        inputBirthDate = rootView.findViewById(R.id.input_birth_date);
        inputCardNumber = rootView.findViewById(R.id.input_card_number);
        inputEffectiveDate = rootView.findViewById(R.id.input_effective_date);
        inputUserCode = rootView.findViewById(R.id.input_user_code);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ForgetFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so the binding's root
        // is the form itself rather than the parent. Passing attachToParent true with a null
        // parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.forget_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ForgetFragmentBinding(root);
    }
}
