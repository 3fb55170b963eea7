/*
 * Looks up the user-ID change screen's views by id once, in the private constructor, and keeps
 * them in public final fields; inside this class, inflate is the only way to create one. The
 * layout is always inflated unattached and added to the parent by hand when attachToParent is
 * true. The parent's root view is passed along so the keyboard container can be found outside the
 * inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.view.element.InputTextView;
import com.lorsatix.cardplus.tw.view.element.ValidateHintView;

/** Holds the views of the user-ID change layout (R.layout.fragment_account_modify). */
public final class AccountModifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final InputTextView oldAccountInput;
    public final InputTextView newAccountInput;
    public final ValidateHintView lengthHint;
    public final ValidateHintView sameAsIdHint;
    public final ValidateHintView onlyNumberHint;
    public final ValidateHintView continuousCharHint;
    public final ValidateHintView specialCharHint;
    public final ValidateHintView sameAccountHint;
    public final Button confirmButton;
    public final WebView webView;
    public final FrameLayout keyboardContainerAccountModify;

    /**
     * findViewById returns null when no view in the searched tree has the id, and that null is
     * what the field then holds. The ten page views are searched for under the inflated root only.
     */
    private AccountModifyBinding(@NonNull LinearLayout rootView, @NonNull View screen) {
        this.rootView = rootView;
        oldAccountInput = rootView.findViewById(R.id.input_old_account);
        newAccountInput = rootView.findViewById(R.id.input_new_account);
        lengthHint = rootView.findViewById(R.id.hint_length);
        sameAsIdHint = rootView.findViewById(R.id.hint_same_as_id);
        onlyNumberHint = rootView.findViewById(R.id.hint_only_number);
        continuousCharHint = rootView.findViewById(R.id.hint_continuous_char);
        specialCharHint = rootView.findViewById(R.id.hint_special_char);
        sameAccountHint = rootView.findViewById(R.id.hint_same_account);
        confirmButton = rootView.findViewById(R.id.button_account_confirm);
        webView = rootView.findViewById(R.id.web_view_account);
        // The screen's, below the page, which scrolls above the keyboard.
        keyboardContainerAccountModify = screen.findViewById(R.id.keyboardContainerAccountModify);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own LinearLayout. With true
        // it would return parent, and the cast below would be applied to parent instead.
        View root = inflater.inflate(R.layout.fragment_account_modify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // getRootView gives the top of the hierarchy that parent belongs to, which is where the
        // constructor looks for keyboardContainerAccountModify.
        return new AccountModifyBinding((LinearLayout) root, parent.getRootView());
    }
}
