/*
 * Sets the codec name on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeCodecName {
    public static void setCodecName(TrackChangeEvent.Builder builder, String value) {
        builder.setCodecName(value);
    }
}
