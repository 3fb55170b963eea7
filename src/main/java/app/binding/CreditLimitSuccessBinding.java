/*
 * Wraps an inflated view tree of the increase-accepted screen, keeping its root and one button
 * found once by id in the constructor; callers get an instance only through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/** View binding of fragment_credit_limit_success.xml (an increase case accepted for review). */
public final class CreditLimitSuccessBinding implements ViewBinding {
    private final View rootView;
    public final Button button;

    private CreditLimitSuccessBinding(View rootView) {
        this.rootView = rootView;
        button = rootView.findViewById(R.id.btnNext);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CreditLimitSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets the parent's layout params,
        // then adds it by hand only when asked; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_credit_limit_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CreditLimitSuccessBinding(root);
    }
}
