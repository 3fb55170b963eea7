package com.lorsatix.android_redeem.customview.seekbar;

/** Where a TickSeekBar's thumb is (0 to 100). */
public class SeekBarParams {
    private final int progress;

    public SeekBarParams(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
