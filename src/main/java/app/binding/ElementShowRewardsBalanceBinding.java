/*
 * Wraps one rewards-deduction row: the constructor finds the icon and three texts once by id, and
 * inflate is the only way to build it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorsatix.cardplus.tw.R;

/**
 * Binding of element_show_rewards_balance: a row of the rewards deduction, with its icon.
 */
public final class ElementShowRewardsBalanceBinding implements ViewBinding {
    private final View rootView;

    public final ImageView iconView;
    public final TextView titleText;
    public final TextView contentText;
    public final TextView subContentText;

    private ElementShowRewardsBalanceBinding(View rootView) {
        this.rootView = rootView;
        // Uses the same ids as the retry row, which adds only the deduction tag.
        iconView = rootView.findViewById(R.id.icon_view);
        titleText = rootView.findViewById(R.id.text_title);
        contentText = rootView.findViewById(R.id.text_content);
        subContentText = rootView.findViewById(R.id.text_sub_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ElementShowRewardsBalanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the row gets the parent's layout params, then adds it only
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.element_show_rewards_balance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ElementShowRewardsBalanceBinding(root);
    }
}
