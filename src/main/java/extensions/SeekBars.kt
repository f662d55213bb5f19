/*
 * Changes only min; callers must guard the call with an API 26 check, as RequiresApi requires.
 */
package extensions

import android.os.Build
import android.widget.SeekBar
import androidx.annotation.RequiresApi

/** The volume bar starts at 0 (SeekBar.min exists from API 26). */
@RequiresApi(Build.VERSION_CODES.O)
fun prepareVolumeSeekBar(seekBar: SeekBar) {
    seekBar.min = 0
}
