/*
 * Inflates the confirmation result screen and holds its two headline texts, the container for
 * result rows and the confirm button. Build it only through inflate. Each view is looked up by id
 * once, and a field is null if the layout lacks that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of fragment_result_confirm: the two headline texts, the rows' container and the button.
 */
public final class FragmentResultConfirmBinding implements ViewBinding {
    private final View rootView;

    public final TextView textUp;
    public final TextView textDown;
    public final LinearLayout contentContainer;
    public final Button confirmButton;

    private FragmentResultConfirmBinding(View rootView) {
        this.rootView = rootView;
        textUp = rootView.findViewById(R.id.text_up);
        textDown = rootView.findViewById(R.id.text_down);
        contentContainer = rootView.findViewById(R.id.content_container);
        confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentResultConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params to the root without attaching it. With attachToParent
        // true the root is added separately, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_result_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentResultConfirmBinding(root);
    }
}
