/*
 * Adds nothing to NestedScrollView: it scrolls as one, built from the layout's attributes.
 */
package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The card summary's scrolling content. */
public class LockableNestedScrollView extends NestedScrollView {
    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
