package app.bridge;

import app.bridge.b_2;

public final class PlaybackEventCallback implements a8.q_2.a_2 {
    public final b_2.a_2 listener;
    public final int index;
    public final long position;

    public PlaybackEventCallback(b_2.a_2 factory, int index, long position, long extra) {
        this.listener = factory;
        this.index = index;
        this.position = position;
    }

    /**
     * Hands back the constructor's listener together with index and position.
     */
    @Override
    public final void c(Object obj) {
        ((b_2) obj).e0(this.listener, this.index, this.position);
    }
}
