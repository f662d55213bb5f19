package app.bridge;

import app.bridge.b_2;

public final class MediaCallback implements a8.q_2.a_2 {
    public MediaCallback(b_2.a_2 factory, x7.c0_2 parameters) {
    }

    /**
     * The argument must be a b_2, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void c(Object obj) {
        ((b_2) obj).q0();
    }
}
