/*
 * Sets the bitrate on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBitrate {
    public static void setBitrate(TrackChangeEvent.Builder builder, int value) {
        builder.setBitrate(value);
    }
}
