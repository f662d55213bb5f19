/*
 * Sets the network transfer duration in milliseconds on a platform PlaybackMetrics builder that
 * the caller supplies.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsNetworkDuration {
    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long value) {
        builder.setNetworkTransferDurationMillis(value);
    }
}
