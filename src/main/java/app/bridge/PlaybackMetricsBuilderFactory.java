/*
 * Creates a new, empty PlaybackMetrics builder each time it is called.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilderFactory
{
    public static PlaybackMetrics.Builder newBuilder()
    {
        return new PlaybackMetrics.Builder();
    }
}
