package com.lorsatix.cardplus.tw.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The dots under a pager that tell which page shows. */
public class CircleIndicatorView extends LinearLayout {
    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
