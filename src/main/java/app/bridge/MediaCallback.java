/*
 * Captures one event time and one set of track-selection parameters. Every dispatch through a
 * ListenerSet hands that same pair to onTrackSelectionParametersChanged, so all listeners see
 * identical arguments.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaCallback implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final TrackSelectionParameters parameters;

    public MediaCallback(AnalyticsListener.EventTime eventTime, TrackSelectionParameters parameters) {
        this.eventTime = eventTime;
        this.parameters = parameters;
    }

    /**
     * The argument must be an AnalyticsListener, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onTrackSelectionParametersChanged(eventTime, parameters);
    }
}
