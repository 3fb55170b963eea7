/*
 * Inflates the failure result screen and holds its two headline texts, the error message item and
 * the action button, each found by id once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.view.element.SymbolItem;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of fragment_result_fail: the two headline texts, the error message and the button.
 */
public final class FragmentResultFailBinding implements ViewBinding {
    private final View rootView;

    public final TextView textUp;
    public final TextView textDown;
    public final SymbolItem errorMessage;
    public final Button actionButton;

    private FragmentResultFailBinding(View rootView) {
        this.rootView = rootView;
        textUp = rootView.findViewById(R.id.text_up);
        textDown = rootView.findViewById(R.id.text_down);
        errorMessage = rootView.findViewById(R.id.error_message);
        actionButton = rootView.findViewById(R.id.action_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentResultFailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached. Attaching is a separate
        // addView, so a true attachToParent requires a parent.
        View root = inflater.inflate(R.layout.fragment_result_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each call builds a new binding; nothing is cached.
        return new FragmentResultFailBinding(root);
    }
}
