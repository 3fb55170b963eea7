/*
 * Inflatable from layout XML through its attribute constructor, and otherwise behaves exactly as
 * the LinearLayout it extends.
 */
package com.lorsatix.ccdt.shared.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** A loading indicator made of dots. */
public class CustomDotProgressBar extends LinearLayout {
    public CustomDotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
