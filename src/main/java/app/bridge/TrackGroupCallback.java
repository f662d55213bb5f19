/*
 * Stores two loosely typed values and reports them as a DRM session manager error when dispatched.
 */
package app.bridge;

import java.io.Serializable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackGroupCallback implements ListenerSet.Event {
    public final Object trackGroup;
    public final Serializable mimeType;

    public TrackGroupCallback(Object trackGroup, Serializable mimeType) {
        this.trackGroup = trackGroup;
        this.mimeType = mimeType;
    }

    /**
     * The first field must be an event time and the second an Exception. Any other runtime type
     * throws ClassCastException on each dispatch.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmSessionManagerError((AnalyticsListener.EventTime) this.trackGroup, (Exception) this.mimeType);
    }
}
