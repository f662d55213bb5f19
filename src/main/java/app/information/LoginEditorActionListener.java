/*
 * Turns the keyboard's "done" action in the email login screen into a click on the activity's
 * action button, so submitting from the keyboard follows the same path as tapping the button.
 */
package app.information;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvatix.elibrary.android.information.InformationEmailLoginActivity;

import app.ui.binding.EditTextProgressBinding;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Activity whose binding supplies the button; it is read each time an editor action arrives,
     * not when the listener is created.
     */
    public final InformationEmailLoginActivity activity;

    public LoginEditorActionListener(InformationEmailLoginActivity informationEmailLoginActivity) {
        this.activity = informationEmailLoginActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int defaultZero = InformationEmailLoginActivity.DEFAULT_ZERO;
        InformationEmailLoginActivity informationEmailLoginActivity = this.activity;
        Intrinsics.checkNotNullParameter(informationEmailLoginActivity, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != 6) {
            // Any other IME action is left unhandled, so the TextView applies its own default
            // behavior.
            return false;
        }
        EditTextProgressBinding editTextProgressBinding = informationEmailLoginActivity.binding;
        // A null binding means the view binding was never assigned, and the call below then raises
        // UninitializedPropertyAccessException instead of clicking.
        if (editTextProgressBinding != null) {
            editTextProgressBinding.buttonAction.performClick();
            // The method returns false even after clicking, so the action is reported as
            // unconsumed and the TextView's default handling for the done action still runs.
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
