/*
 * Wraps a MainActivity as an ActivityCallbacks.ActivityCallbackListener; it only keeps the
 * activity reference and declares no methods of its own.
 */
package app.main;

import com.telvatix.elibrary.android.features.main.MainActivity;

import app.callbacks.ActivityCallbacks;

public final class ActivityHolder implements ActivityCallbacks.ActivityCallbackListener {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
