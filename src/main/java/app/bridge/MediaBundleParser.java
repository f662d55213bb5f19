package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

import app.bridge.b_2;

public final class MediaBundleParser implements a8.q_2.a_2, Bundleable.Creator {
    public MediaBundleParser(b_2.a_2 factory, d7.l_2 loadInfo, d7.m_2 loadData) {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Missing int keys default to -1; an absent byte array stays null, as getByteArray returns
        // null then.
        return new b8.b_2(bundle.getInt(b8.b_2.v, -1), bundle.getInt(b8.b_2.w, -1), bundle.getInt(b8.b_2.x, -1), bundle.getByteArray(b8.b_2.y));
    }

    @Override // a8.q_2.a_2
    public void c(Object o) {
        ((b_2) o).O();
    }
}
