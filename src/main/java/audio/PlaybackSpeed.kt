/*
 * Lowers a PlaybackParams speed by one whole step, and never goes below 1x.
 */
package audio

import android.media.PlaybackParams
import android.os.Build
import androidx.annotation.RequiresApi

/** Speech speed steps of one between 1x and 4x, the counterpart of the reader's speed-up step. */
object PlaybackSpeed {
    /** One step slower; at 1x or below it wraps to 1x from 2x, so the speed never falls below 1x. */
    @RequiresApi(Build.VERSION_CODES.M)
    fun decrease(params: PlaybackParams): PlaybackParams {
        // Anything at or below 1x is first treated as 2x. So 3x becomes 2x, 1x stays 1x, and 0.5x
        // rises to 1x.
        val base = if (params.speed <= 1.0f) 2.0f else params.speed
        return params.setSpeed(base - 1.0f)
    }
}
