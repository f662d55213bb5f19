/*
 * Sets a seek bar's minimum to 1 so that it cannot reach 0.
 */
package app.library.details;

import android.widget.SeekBar;

public final class SeekBarUtil {
    public static void setMinimumOne(SeekBar seekBar) {
        seekBar.setMin(1);
    }
}
