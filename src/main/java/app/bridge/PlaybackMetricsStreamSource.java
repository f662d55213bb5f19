/*
 * Sets the stream source constant on a platform PlaybackMetrics builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsStreamSource {
    public static void setStreamSource(PlaybackMetrics.Builder builder, int value) {
        builder.setStreamSource(value);
    }
}
