/*
 * On the Done key of a register field, runs the activity's validateAndRegister and then hides the
 * soft keyboard for that field's window.
 */
package app.register;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telvatix.elibrary.android.features.register.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final RegisterActivity activity;

    public RegisterEditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = RegisterActivity.DEFAULT_INT;
        RegisterActivity registerActivity = this.activity;
        Intrinsics.checkNotNullParameter(registerActivity, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; other actions return false untouched.
        if (actionId == 6) {
            // Validation runs before the keyboard is hidden.
            registerActivity.validateAndRegister();
            Object systemService = registerActivity.getSystemService("input_method");
            // "input_method" is Context.INPUT_METHOD_SERVICE. If the service is not an
            // InputMethodManager, hiding is skipped rather than the cast throwing.
            InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                // All three paths return false, so the action is never marked consumed.
                return false;
            }
            return false;
        }
        return false;
    }
}
