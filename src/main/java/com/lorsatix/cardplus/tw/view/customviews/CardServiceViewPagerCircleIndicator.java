package com.lorsatix.cardplus.tw.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The dots under the card summary's card pager. */
public class CardServiceViewPagerCircleIndicator extends LinearLayout {
    public CardServiceViewPagerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
