package com.lorsatix.android_redeem.customview;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsatix.cardplus.tw.R;

/**
 * A non-member's data field of the exchange screen: a title (setTitle) over an upper-case input
 * of at most setMaxLength characters; its name in messages is the passport-use string.
 */
public class PassportInputView extends RelativeLayout {
    private final TextView title;
    private final EditText input;
    private String passportUseString = "";

    public interface OnActionListener {
        void onAction(TextView view, int actionId, KeyEvent event);
    }

    public PassportInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setId(generateViewId());
        input = new EditText(context);
        // One id for the field of every instance, whose saved texts would clash: its text is not saved.
        input.setId(R.id.passport_input);
        input.setSaveEnabled(false);
        input.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        LayoutParams below = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        below.addRule(BELOW, title.getId());
        addView(title);
        addView(input, below);
    }

    public void setTitle(String value) {
        title.setText(value);
    }

    public void setContent(String value) {
        input.setText(value);
    }

    public String getContent() {
        return input.getText().toString();
    }

    public void setMaxLength(int maxLength) {
        input.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});
    }

    public void setPassportUseString(String value) {
        passportUseString = value;
        title.setText(value);
    }

    public String getPassportUseString() {
        return passportUseString;
    }

    public void setOnActionListener(OnActionListener listener) {
        input.setOnEditorActionListener((view, actionId, event) -> {
            listener.onAction(view, actionId, event);
            return false;
        });
    }
}
