package com.lorsatix.card_privilege.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ticket-shaped card of a voucher; its content is the views put inside it. */
public class VoucherView extends FrameLayout {
    public VoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
