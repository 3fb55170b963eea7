/*
 * Wraps the platform seek bar with a fixed maximum of 100 and adapts its callbacks to
 * OnSeekChangeListener. Each progress change becomes a SeekBarParams, and the start and end of a
 * drag pass this bar itself. A float progress is rounded to a whole step before it is applied.
 */
package com.lorsatix.android_redeem.customview.seekbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The redemption screens' slider over 0 to 100; every change, also one set in code, reaches onSeeking. */
public class TickSeekBar extends AppCompatSeekBar {
    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setProgress(float progress) {
        // Math.round rounds halves up, so 12.5 becomes 13 and 12.4 becomes 12, and the base
        // progress bar clamps values outside 0 to 100.
        setProgress(Math.round(progress));
    }

    public void setThumbDrawable(Drawable thumb) {
        setThumb(thumb);
    }

    /**
     * Replaces any earlier platform change listener, and because fromUser is dropped, the listener
     * cannot tell a drag from a value set in code.
     */
    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onSeeking(new SeekBarParams(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }
}
