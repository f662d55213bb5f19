package app.bridge;

import app.bridge.b_2;

public final class PayloadHolder implements a8.q_2.a_2 {
    public final Object payload;

    public PayloadHolder(b_2.a_2 factory, Object payload, long value) {
        // Stored by reference, so later changes to the object are visible here.
        this.payload = payload;
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).i();
    }
}
