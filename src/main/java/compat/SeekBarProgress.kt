/*
 * Moves a SeekBar with animation; callers must check the SDK level before calling it.
 */
package compat

import android.os.Build
import android.widget.SeekBar
import androidx.annotation.RequiresApi

/** Moves the bar to progress with the platform's animation (API 24). */
@RequiresApi(Build.VERSION_CODES.N)
fun setSeekBarProgress(seekBar: SeekBar, progress: Int) {
    // The bar clamps values outside its range.
    seekBar.setProgress(progress, true)
}
