/*
 * Sets the video height on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHeight {
    public static void setHeight(TrackChangeEvent.Builder builder, int value) {
        builder.setHeight(value);
    }
}
