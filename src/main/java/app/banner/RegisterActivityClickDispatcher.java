/*
 * Dispatches a click by mode. Mode 0 re-clicks a ToggleButton target and does nothing if that
 * target is null. Any other mode calls validateAndRegister on a RegisterActivity target. The
 * target must match the mode, because the cast in the chosen branch throws otherwise.
 */
package app.banner;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.features.register.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivityClickDispatcher implements View.OnClickListener {

    private final KeyEvent.Callback target;
    private final int mode;

    public RegisterActivityClickDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ToggleButton btn = (ToggleButton) target;
                if (btn == null) return;
                btn.performClick();
                return;
            }
            default: {
                RegisterActivity activity = (RegisterActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.validateAndRegister();
                return;
            }
        }
    }
}
