/*
 * An edit text that passes every key event arriving before the input method handles it to one
 * optional listener, then lets the normal handling run. The listener can therefore watch keys such
 * as back while the keyboard is open, but it cannot consume them.
 */
package com.lorsatix.android_redeem.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** The points field of the redemption screens; it tells its listener of keys the keyboard sends first (back). */
public class CurrentBalanceEditText extends AppCompatEditText {
    private KeyImeChangeListener keyImeChangeListener;

    public interface KeyImeChangeListener {
        void onKeyImeChange(int keyCode, KeyEvent event);
    }

    public CurrentBalanceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    /**
     * The listener is told first, and the superclass always decides the return value, so nothing
     * the listener does changes whether the key is consumed.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyImeChange(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
