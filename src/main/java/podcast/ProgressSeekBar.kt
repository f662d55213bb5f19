/*
 * Sets only the lower bound; maximum and current progress are left as they are.
 */
package podcast

import android.os.Build
import android.widget.SeekBar
import androidx.annotation.RequiresApi

/** The episode progress bar starts at 0 (SeekBar.min exists from API 26). */
@RequiresApi(Build.VERSION_CODES.O)
fun prepareProgressSeekBar(seekBar: SeekBar) {
    seekBar.min = 0
}
