/*
 * Builds its only child in code: a centred text view filling the frame. Getters and setters reach
 * its text, its colour and the frame's background.
 */
package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A tenure button of the instalment screens: its text is the number of months. */
public class InstallmentButtonItem extends FrameLayout {
    private final TextView textView;

    public InstallmentButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTextView() {
        return textView.getText().toString();
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    /**
     * Takes a drawable resource id, not a Drawable, so it overloads rather than replaces the
     * view's own setBackground; the drawable lies behind the centred text.
     */
    public void setBackground(int drawableResId) {
        setBackgroundResource(drawableResId);
    }

    /**
     * Takes a colour resource id and resolves it through the view's context before applying it.
     */
    public void setTextViewColor(int colorResId) {
        textView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }
}
