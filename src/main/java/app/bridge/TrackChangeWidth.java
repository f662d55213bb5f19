/*
 * Sets the video width on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeWidth {
    public static void setWidth(TrackChangeEvent.Builder builder, int value) {
        builder.setWidth(value);
    }
}
