package app.bridge;

import app.bridge.b_2;

public final class PlayerConfigCallback implements a8.q_2.a_2 {
    public final b8.z_2 config;

    public PlayerConfigCallback(b_2.a_2 factory, b8.z_2 config) {
        this.config = config;
    }

    /**
     * Call order is fixed: b with the config first, then E0, on the same target.
     */
    @Override
    public final void c(Object obj) {
        ((b_2) obj).b(this.config);
        int unused = this.config.p;
        ((b_2) obj).E0();
    }
}
