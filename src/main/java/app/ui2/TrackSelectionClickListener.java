package app.ui2;

import android.view.View;

import db.t0_2;

/**
 * Applies one track choice from a list row: the given group with the indices taken from
 * trackInfo.b.
 */
public final class TrackSelectionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.c_2.k_2 adapter;
    public final com.google.android.exoplayer2.w_2 player;
    public final d7.z_2 trackGroup;
    public final com.google.android.exoplayer2.ui.c_2.j_2 trackInfo;

    public TrackSelectionClickListener(com.google.android.exoplayer2.ui.c_2.k_2 adapter, com.google.android.exoplayer2.w_2 player, d7.z_2 trackGroup, com.google.android.exoplayer2.ui.c_2.j_2 trackInfo) {
        this.adapter = adapter;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackInfo = trackInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.c_2.k_2 adapter = this.adapter;
        adapter.getClass();
        com.google.android.exoplayer2.w_2 player = this.player;
        // When P(29) is false the click has no effect. No parameters change, the adapter is not
        // updated and the popup stays open.
        if (player.P(29)) {
            x7.c0_2.a_2 builder = player.Z().a();
            Object ignored = x7.b0_2.r;
            com.google.android.exoplayer2.ui.c_2.j_2 trackInfo = this.trackInfo;
            t0_2 trackIndices = db.v_2.y(trackInfo.b);
            player.I(builder.f(new x7.b0_2(this.trackGroup, trackIndices)).g(trackInfo.a.q.r).a());
            // The adapter is updated and the popup dismissed only after the new parameters have
            // been handed to the player.
            adapter.t(trackInfo.c);
            adapter.this$0.z.dismiss();
        }
    }
}
