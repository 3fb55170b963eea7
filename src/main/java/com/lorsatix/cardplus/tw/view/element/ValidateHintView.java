package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorsatix.cardplus.tw.R;

/** One rule that typed input must meet, shown under the field: red while the input breaks it. */
public class ValidateHintView extends AppCompatTextView {
    private boolean fail;

    public ValidateHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFail(false);
    }

    public void setFail(boolean fail) {
        this.fail = fail;
        setTextColor(getContext().getColor(fail ? R.color.error : R.color.profile_hint_pass));
    }

    public boolean isFail() {
        return fail;
    }
}
