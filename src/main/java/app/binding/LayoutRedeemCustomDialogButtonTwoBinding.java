/*
 * Inflates a two-button dialog layout and exposes its title, message and two buttons. The
 * one-argument inflate builds it without a parent. The three-argument form inflates it and looks
 * up the same views once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of layout_redeem_custom_dialog_button_two: a dialog's title, message and two buttons.
 */
public final class LayoutRedeemCustomDialogButtonTwoBinding implements ViewBinding {
    private final View rootView;

    public final TextView dialogTitle;
    public final TextView dialogMessage;
    public final Button dialogPayOtherBankButton;
    public final Button dialogCancelButton;

    private LayoutRedeemCustomDialogButtonTwoBinding(View rootView) {
        this.rootView = rootView;
        dialogTitle = rootView.findViewById(R.id.dialog_title);
        dialogMessage = rootView.findViewById(R.id.dialog_message);
        dialogPayOtherBankButton = rootView.findViewById(R.id.dialog_pay_other_bank_button);
        dialogCancelButton = rootView.findViewById(R.id.dialog_cancel_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutRedeemCustomDialogButtonTwoBinding inflate(LayoutInflater inflater) {
        // Without a parent the root gets no layout params from one, and it is never attached.
        return inflate(inflater, null, false);
    }

    public static LayoutRedeemCustomDialogButtonTwoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is a separate addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_redeem_custom_dialog_button_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutRedeemCustomDialogButtonTwoBinding(root);
    }
}
