package app.bridge;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import android.util.SparseArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TrackRendererCallback implements ListenerSet.IterationFinishedEvent {
    public final SparseArray<AnalyticsListener.EventTime> rendererHolder;
    public final Player trackSelection;

    public TrackRendererCallback(SparseArray<AnalyticsListener.EventTime> rendererHolder, Player trackSelection) {
        this.rendererHolder = rendererHolder;
        this.trackSelection = trackSelection;
    }

    @Override // ListenerSet.IterationFinishedEvent
    public final void invoke(Object binding, FlagSet executor) {
        AnalyticsListener callbackTarget = (AnalyticsListener) binding;
        // Built on every call, so it uses this call's executor and the event times in rendererHolder as read now,
        // not at construction.
        AnalyticsListener.Events events = new AnalyticsListener.Events(executor, rendererHolder);
        Player trackSelection = this.trackSelection;
        callbackTarget.onEvents(trackSelection, events);
    }
}
