// Stand-in for the maker's design-system edit text (dlscore), which no registry serves: a plain
// AppCompat edit text whose error look is a red outline (showError, setErrorState). Callers restore
// the normal look by setting their own background, or with setNormalState.
package com.lorsatix.dlscore.components.input;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DLSEditText extends AppCompatEditText {
    private final Drawable normalBackground;

    public DLSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalBackground = getBackground();
    }

    public void setErrorState() {
        showError();
    }

    /** The look the field was given in its layout. */
    public void setNormalState() {
        setBackground(normalBackground);
    }

    public void showError() {
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(Math.round(2 * getResources().getDisplayMetrics().density), Color.RED);
        setBackground(outline);
    }
}
