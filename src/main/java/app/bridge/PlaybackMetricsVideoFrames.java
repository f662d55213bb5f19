/*
 * Sets the count of video frames played on a platform PlaybackMetrics builder that the caller
 * supplies.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsVideoFrames {
    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int value) {
        builder.setVideoFramesPlayed(value);
    }
}
