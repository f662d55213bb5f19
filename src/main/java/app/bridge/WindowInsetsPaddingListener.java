package app.bridge;

import android.os.Parcel;
import android.view.View;

import app.home.HomeFragment;
import app.bridge.b_2;

public final class WindowInsetsPaddingListener implements a8.q_2.a_2, o0.y_2 {
    public WindowInsetsPaddingListener(b_2.a_2 factory, d7.l_2 loadInfo, d7.m_2 loadData) {
    }

    /**
     * Writes the int before the long, so readers must take them in that order; a null longValue
     * throws on unboxing.
     */
    public static void writeIntAndLong(Parcel parcel, int intValue, Long longValue) {
        parcel.writeInt(intValue);
        parcel.writeLong(longValue);
    }

    @Override // o0.y_2
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int marker = HomeFragment.clinitMarker;
        aj.l_2.f(v, "v");
        int top = insets.a(1).b;
        // Only top padding follows the inset; other sides keep their current padding.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    @Override // a8.q_2.a_2
    public void c(Object o) {
        ((b_2) o).Z();
    }
}
