/*
 * Adapts two callback interfaces onto one held owner object. As an activity-result callback it
 * treats the owner as MainActivity and re-runs its location permission check with a new
 * DeferredInit. As a task success listener it treats the owner as a Kotlin one-argument function.
 * Each method casts the owner, so the role an instance plays decides what type the owner must be.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telvatix.elibrary.android.features.deeplink.SchemeActivity;
import com.telvatix.elibrary.android.features.main.MainActivity;
import com.telvatix.elibrary.android.features.main.DeferredInit;

import com.google.android.gms.tasks.OnSuccessListener;

public final class MainActivityHandler implements OnSuccessListener, ActivityResultCallback<ActivityResult> {
    /**
     * Must be a MainActivity when used for onActivityResult, or a Function1 when used for
     * onSuccess; any other type makes the cast throw ClassCastException.
     */
    public final Object owner;

    public MainActivityHandler(Object object) {
        this.owner = object;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        MainActivity this$0 = (MainActivity) this.owner;
        ActivityResult it = (ActivityResult) object;
        int i = MainActivity.REQUEST_LOCATION_PERMISSION_ID;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The result's code and data are ignored, so every result leads to the same permission
        // check.
        this$0.checkLocationPermission(new DeferredInit(this$0));
    }

    @Override
    public final void onSuccess(Object object) {
        kotlin.jvm.functions.Function1 tmp0 = (kotlin.jvm.functions.Function1) this.owner;
        int i = SchemeActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        // Here the owner must be a kotlin.jvm.functions.Function1, and the incoming object is forwarded to it unchanged.
        tmp0.invoke(object);
    }
}
