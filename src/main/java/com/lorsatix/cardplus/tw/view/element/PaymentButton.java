/*
 * Inflates its row layout into itself, keeps the four child views it finds, and lets callers fill
 * them by resource id. The convenience stores' mark stays as the layout has it until its
 * visibility is set.
 */
package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;

/** A payment choice: an icon, a title and a subtitle, and for convenience stores the stores' mark. */
public class PaymentButton extends LinearLayout {
    private final ImageView iconView;
    private final TextView mainTitleView;
    private final TextView subTitleView;
    private final TextView convenienceStoreIcon;

    public PaymentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating, so the inflated children lie side by side in this row.
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.element_payment_button, this, true);
        iconView = findViewById(R.id.payment_button_icon);
        mainTitleView = findViewById(R.id.payment_button_title);
        subTitleView = findViewById(R.id.payment_button_subtitle);
        convenienceStoreIcon = findViewById(R.id.payment_button_store_icon);
    }

    public void setIcon(int iconResId) {
        iconView.setImageResource(iconResId);
    }

    public void setMainTitle(int titleResId) {
        mainTitleView.setText(titleResId);
    }

    public void setSubTitle(int subTitleResId) {
        subTitleView.setText(subTitleResId);
    }

    /** Shows (View.VISIBLE) or hides the convenience stores' mark. */
    public void setLayoutConvenienceStoreIcon(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE; GONE also frees the mark's space in the
        // row, INVISIBLE keeps it.
        convenienceStoreIcon.setVisibility(visibility);
    }
}
