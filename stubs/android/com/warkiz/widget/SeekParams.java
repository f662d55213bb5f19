// Stand-in for warkiz IndicatorSeekBar's SeekParams (not served here), written from its callers:
// what one change of an IndicatorSeekBar hands to its OnSeekChangeListener.
package com.warkiz.widget;

/**
 * Lacks the library's thumbPosition and tickText fields.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
