/*
 * Reports a player error to an AnalyticsListener. The same event time and exception go to every
 * listener the event is dispatched to, and the exception is stored under its broader
 * PlaybackException type.
 */
package app.bridge;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackErrorHolder implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public PlaybackErrorHolder(AnalyticsListener.EventTime eventTime, ExoPlaybackException exoPlaybackException) {
        // Kept as its PlaybackException supertype.
        this.eventTime = eventTime;
        this.error = exoPlaybackException;
    }

    /**
     * The argument must be an AnalyticsListener, or the cast throws ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayerError(eventTime, error);
    }
}
