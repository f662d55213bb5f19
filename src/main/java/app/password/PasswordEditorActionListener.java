/*
 * Turns editor action code 6 into a click on the change-password button, as if the user had tapped
 * it. Other action codes and the key event are ignored. It always returns false, so the action is
 * never reported as handled.
 */
package app.password;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvatix.elibrary.android.features.password.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.ChangePasswordBinding;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final ChangePasswordActivity activity;

    public PasswordEditorActionListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = ChangePasswordActivity.FLAG_NONE;
        ChangePasswordActivity changePasswordActivity = this.activity;
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
        if (i == 6) {
            ChangePasswordBinding activityChangePasswordBinding = changePasswordActivity.binding;
            // A missing binding throws instead of skipping the click, and only for action 6.
            if (activityChangePasswordBinding != null) {
                activityChangePasswordBinding.btnChangePassword.performClick();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return false;
    }
}
