/*
 * Sets a fixed player name on the given metrics builder and returns the builder for chaining.
 */
package app.bridge;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsConfigurer
{
    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder)
    {
        return builder.setPlayerName("ExoPlayerLib");
    }
}
