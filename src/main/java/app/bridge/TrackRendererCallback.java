package app.bridge;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TrackRendererCallback implements ListenerSet.IterationFinishedEvent {
    public final DefaultAnalyticsCollector rendererHolder;
    public final Player trackSelection;

    public TrackRendererCallback(DefaultAnalyticsCollector rendererHolder, Player trackSelection) {
        this.rendererHolder = rendererHolder;
        this.trackSelection = trackSelection;
    }

    @Override // ListenerSet.IterationFinishedEvent
    public final void invoke(Object binding, FlagSet executor) {
        AnalyticsListener callbackTarget = (AnalyticsListener) binding;
        // Built on every call, so it uses this call's executor and rendererHolder's event times as read now,
        // not at construction.
        AnalyticsListener.Events events = new AnalyticsListener.Events(executor, rendererHolder.eventTimes);
        Player trackSelection = this.trackSelection;
        callbackTarget.onEvents(trackSelection, events);
    }
}
