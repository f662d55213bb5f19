package app.bridge;

import android.view.View;

import com.telvatix.elibrary.android.features.history.HistoryActivity;

import app.bridge.b_2;

public final class HistoryInsetsPaddingListener implements a8.q_2.a_2, o0.y_2 {
    public HistoryInsetsPaddingListener(b_2.a_2 factory, boolean flag) {
    }

    @Override // o0.y_2
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int marker = HistoryActivity.clinitMarker;
        aj.l_2.f(v, "v");
        int top = insets.a(1).b;
        // Top padding is replaced, not added to, so repeated dispatches never stack; other sides
        // keep their values.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    @Override // a8.q_2.a_2
    public void c(Object o) {
        ((b_2) o).b0();
    }
}
