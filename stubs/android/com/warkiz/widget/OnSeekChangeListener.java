// Stand-in for warkiz IndicatorSeekBar's OnSeekChangeListener (not served here), written from its
// callers (app/tts, the EPUB reader's seek bars).
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
