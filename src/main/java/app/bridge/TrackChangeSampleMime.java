/*
 * Sets the sample MIME type on a platform TrackChangeEvent builder that the caller supplies.
 */
package app.bridge;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeSampleMime {
    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String value) {
        builder.setSampleMimeType(value);
    }
}
