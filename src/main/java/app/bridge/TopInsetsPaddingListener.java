package app.bridge;

import android.view.View;

import app.bridge.b_2;
import clientstore.ClientStoreFragment;

public final class TopInsetsPaddingListener implements a8.q_2.a_2, o0.y_2 {
    public TopInsetsPaddingListener(b_2.a_2 factory, int index, long position, long extra) {
    }

    @Override // o0.y_2
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int marker = ClientStoreFragment.clinitMarker;
        aj.l_2.f(v, "v");
        int top = insets.a(1).b;
        // Top padding is replaced, not added to, so repeated dispatches never stack; other sides
        // keep their values.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    @Override // a8.q_2.a_2
    public void c(Object o) {
        ((b_2) o).B0();
    }
}
