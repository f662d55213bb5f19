package app.bridge;

import app.bridge.b_2;
import app.bridge.r0_2;

public final class TrackRendererCallback implements a8.q_2.b_2 {
    public final r0_2 rendererHolder;
    public final com.google.android.exoplayer2.w_2 trackSelection;

    public TrackRendererCallback(r0_2 rendererHolder, com.google.android.exoplayer2.w_2 trackSelection) {
        this.rendererHolder = rendererHolder;
        this.trackSelection = trackSelection;
    }

    @Override // a8.q_2.b_2
    public final void a(Object binding, a8.m_2 executor) {
        b_2 callbackTarget = (b_2) binding;
        // Built on every call, so it uses this call's executor and rendererHolder.t as read now,
        // not at construction.
        b_2.b_3 events = new b_2.b_3(executor, rendererHolder.t);
        com.google.android.exoplayer2.w_2 trackSelection = this.trackSelection;
        callbackTarget.k0(trackSelection, events);
    }
}
