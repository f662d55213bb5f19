/*
 * Captures one event time and three numbers, and reports them as a bandwidth estimate. In
 * onBandwidthEstimate, index is the total load time in milliseconds, position the total bytes
 * loaded and extra the bitrate estimate.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackEventCallback implements ListenerSet.Event {
    /**
     * Holds the event time passed first to onBandwidthEstimate.
     */
    public final AnalyticsListener.EventTime listener;
    public final int index;
    public final long position;
    public final long extra;

    public PlaybackEventCallback(AnalyticsListener.EventTime factory, int index, long position, long extra) {
        this.listener = factory;
        this.index = index;
        this.position = position;
        this.extra = extra;
    }

    /**
     * Hands the constructor's event time on together with index, position and extra.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onBandwidthEstimate(this.listener, this.index, this.position, this.extra);
    }
}
