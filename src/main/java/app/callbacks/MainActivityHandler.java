package app.callbacks;

import aj.l_2;

import androidx.activity.result.b_2;

import com.telvatix.elibrary.android.features.deeplink.SchemeActivity;
import com.telvatix.elibrary.android.features.main.MainActivity;

import i9.e_2;

/**
 * One handler type serves two callbacks. The runtime type of owner must match the callback that
 * fires, or its cast fails.
 */
public final class MainActivityHandler implements e_2, b_2 {
    public final Object owner;

    public MainActivityHandler(Object object) {
        this.owner = object;
    }

    @Override
    public final void b(Object object) {
        // The owner must be a MainActivity here. The incoming object is cast but never read, and
        // only the location permission check runs.
        MainActivity this$0 = (MainActivity) this.owner;
        androidx.activity.result.a_2 it = (androidx.activity.result.a_2) object;
        int i = MainActivity.REQUEST_LOCATION_PERMISSION_ID;
        l_2.f(this$0, "this$0");
        this$0.checkLocationPermission(new MainActivity.DeferredInit(this$0));
    }

    @Override
    public final void d(Object object) {
        zi.l_2 tmp0 = (zi.l_2) this.owner;
        int i = SchemeActivity.DEFAULT_FLAG;
        l_2.f(tmp0, "$tmp0");
        // Here the owner must be a zi.l_2, and the incoming object is forwarded to it unchanged.
        tmp0.c(object);
    }
}
