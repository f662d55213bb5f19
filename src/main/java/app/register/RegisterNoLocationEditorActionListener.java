/*
 * On the Done key of a field in the no-location register screen, submits the registration and then
 * hides the keyboard.
 */
package app.register;

import android.view.KeyEvent;
import android.widget.TextView;

import app.media.ActivityExtensionsKt;
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterNoLocationEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterNoLocationActivity activity;

    public RegisterNoLocationEditorActionListener(RegisterNoLocationActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = RegisterNoLocationActivity.defaultInt;
        RegisterNoLocationActivity registerNoLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(registerNoLocationActivity, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; other actions do nothing.
        if (actionId == 6) {
            // submitRegistration runs before hideKeyboard.
            registerNoLocationActivity.submitRegistration();
            ActivityExtensionsKt.hideKeyboard(registerNoLocationActivity, null);
            // Returns false on both paths, leaving the action unconsumed.
            return false;
        }
        return false;
    }
}
