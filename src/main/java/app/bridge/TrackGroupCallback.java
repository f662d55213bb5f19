package app.bridge;

import java.io.Serializable;

import app.bridge.b_2;

public final class TrackGroupCallback implements a8.q_2.a_2, x7.l_2.g_2.a_2 {
    public final Object trackGroup;
    public final Serializable mimeType;

    public TrackGroupCallback(Object trackGroup, Serializable mimeType) {
        this.trackGroup = trackGroup;
        this.mimeType = mimeType;
    }

    @Override // x7.l_2.g_2.a_2
    public final db.t0_2 a(int index, d7.z_2 group, int[] supports) {
        // The casts fix the types: trackGroup must be x7.l_2.c_2 and mimeType a String.
        x7.l_2.c_2 params = (x7.l_2.c_2) this.trackGroup;
        String mimeType = (String) this.mimeType;
        db.s0_2<Integer> order = x7.l_2.k;
        db.v_2.b_2 list = db.v_2.q;
        db.v_2.a_2 listBuilder = new db.v_2.a_2<>();
        // One entry per track; supports needs at least group.p elements or indexing throws.
        for (int trackIndex = 0; trackIndex < group.p; trackIndex++) {
            listBuilder.c(new x7.l_2.f_2(index, group, trackIndex, params, supports[trackIndex], mimeType));
        }
        return listBuilder.g();
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).n0();
    }
}
