/*
 * Inflates its layout through the view binding straight into itself, then sets the icon and the
 * title on the bound views by resource id.
 */
package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.InstallmentButtonBinding;

/** A button of the instalment menu: an icon and a main title (R.layout.element_installment_button). */
public class InstallmentButton extends FrameLayout {
    private final InstallmentButtonBinding binding;

    public InstallmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached at once, so the bound views are children here and exist before either setter
        // runs.
        binding = InstallmentButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setIcon(int iconResId) {
        binding.imageIcon.setImageResource(iconResId);
    }

    public void setMainTitle(int titleResId) {
        binding.mainTitle.setText(titleResId);
    }
}
