package com.lorsatix.android_redeem.customview.seekbar;

/** What a TickSeekBar reports: each move of its thumb, and the start and end of a drag. */
public interface OnSeekChangeListener {
    void onSeeking(SeekBarParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
