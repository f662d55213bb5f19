/*
 * Sets the number of network bytes read on a platform PlaybackMetrics builder that the caller
 * supplies.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsNetworkBytes {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long value) {
        builder.setNetworkBytesRead(value);
    }
}
