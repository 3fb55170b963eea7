/*
 * Builds a horizontal row of two text views in code instead of inflating a layout, with a setter
 * for each view and a getter that reads the value back as a plain string.
 */
package com.lorsatix.android_redeem.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A member's data as the programme knows it: a title and its value, read only. */
public class MemberInfoField extends LinearLayout {
    private final TextView title;
    private final TextView content;

    public MemberInfoField(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        content = new TextView(context);
        // setPadding takes raw pixels, so this is a fixed 16-pixel gap before the value that does
        // not scale with screen density.
        content.setPadding(16, 0, 0, 0);
        addView(title);
        addView(content);
    }

    public void setTitle(String value) {
        title.setText(value);
    }

    public void setContent(String value) {
        content.setText(value);
    }

    /**
     * Returns an empty string rather than null when no value was ever set, because a TextView
     * starts with empty text.
     */
    public String getContent() {
        return content.getText().toString();
    }
}
