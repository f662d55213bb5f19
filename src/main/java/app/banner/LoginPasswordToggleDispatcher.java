/*
 * Handles a click with one of two behaviours, chosen by the mode given at construction. Mode 0
 * forwards the click to a ToggleButton. Every other mode flips password display on a
 * RegisterActivity, with the activity's getSubmitting flag standing for the current state. The
 * icon and the input's transformation are set from that flag, the flag is inverted, and then the
 * caret is moved to the end of the password input. Each read of the activity's binding throws if
 * the binding has not been assigned yet, so clicks must arrive only after it is set.
 */
package app.banner;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.RegisterActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.PasswordMaskTransformation;
import app.ui.binding.RegisterActivityBinding;

public final class LoginPasswordToggleDispatcher implements View.OnClickListener {
    /**
     * Typed as KeyEvent.Callback so one field can carry either a ToggleButton or a
     * RegisterActivity. onClick casts it according to mode, so a target that does not match the
     * mode throws ClassCastException on the first click.
     */
    private final KeyEvent.Callback target;
    private final int mode;

    public LoginPasswordToggleDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ToggleButton btn = (ToggleButton) target;
                // A null target makes the click do nothing instead of crashing.
                if (btn == null) return;
                btn.performClick();
                return;
            }
            default: {
                Drawable drawable;
                RegisterActivity activity = (RegisterActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // When the flag is true, the visible-eye icon is shown and a new
                // PasswordMaskTransformation is applied. When it is false, the invisible icon is
                // shown and HideReturnsTransformationMethod displays the characters as typed.
                if (activity.getSubmitting()) {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.ic_password_visible);
                    RegisterActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.passwordToggleIcon.setImageDrawable(drawable);

                    RegisterActivityBinding b2 = activity.binding;
                    if (b2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PasswordMaskTransformation passwordMask = new PasswordMaskTransformation();
                    b2.passwordInput.setTransformationMethod(passwordMask);
                } else {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.ic_password_invisible);
                    RegisterActivityBinding b3 = activity.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    b3.passwordToggleIcon.setImageDrawable(drawable);

                    RegisterActivityBinding b4 = activity.binding;
                    if (b4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    b4.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // The flag is flipped only after both views are updated, so the branch above
                // always reads the state from before this click. Two clicks bring the field back
                // to where it started.
                activity.setSubmitting(!activity.getSubmitting());

                // Places the caret after the last character, for example at index 8 for an
                // 8-character password. If anything in this block throws, the stack trace is
                // printed and the caret falls back to 0.
                try {
                    RegisterActivityBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText = binding.passwordInput;
                    int length = editText.length();
                    editText.setSelection(length);

                    return;
                } catch (Throwable e10) {
                    e10.printStackTrace();
                    RegisterActivityBinding b1 = activity.binding;
                    if (b1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    b1.passwordInput.setSelection(0);
                    return;
                }
            }
        }
    }
}
