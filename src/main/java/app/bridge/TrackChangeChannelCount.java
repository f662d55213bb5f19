/*
 * Sets the audio channel count on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeChannelCount {
    public static void setChannelCount(TrackChangeEvent.Builder builder, int value) {
        builder.setChannelCount(value);
    }
}
