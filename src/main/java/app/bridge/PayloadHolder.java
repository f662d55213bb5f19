/*
 * Reports a rendered first frame to an AnalyticsListener. It passes the stored output object and
 * the long, used as the render time in milliseconds, unchanged to each listener it is dispatched
 * to.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PayloadHolder implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Object payload;
    public final long value;

    public PayloadHolder(AnalyticsListener.EventTime eventTime, Object payload, long value) {
        this.eventTime = eventTime;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onRenderedFirstFrame(eventTime, payload, value);
    }
}
