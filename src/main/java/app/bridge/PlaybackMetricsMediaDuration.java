/*
 * Sets the media duration in milliseconds on a platform PlaybackMetrics builder that the caller
 * keeps.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsMediaDuration {
    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long value) {
        builder.setMediaDurationMillis(value);
    }
}
