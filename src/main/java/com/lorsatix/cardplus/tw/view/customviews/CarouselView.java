package com.lorsatix.cardplus.tw.view.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The card summary's card carousel: a horizontal list of card faces. */
public class CarouselView extends RecyclerView {
    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
