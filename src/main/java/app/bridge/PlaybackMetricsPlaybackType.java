/*
 * Sets the playback type constant on a platform PlaybackMetrics builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsPlaybackType {
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int value) {
        builder.setPlaybackType(value);
    }
}
