/*
 * Makes the keyboard's Done action on the forgot-password screen act like a tap on its submit
 * button, by calling performClick on the fragment's bound submit button. Every path returns false.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.FragmentForgotPasswordBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyClickListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordFragment owner;

    public EnterKeyClickListener(ForgotPasswordFragment forgotPasswordFragment) {
        this.owner = forgotPasswordFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int defaultValue = ForgotPasswordFragment.defaultValue;
        ForgotPasswordFragment forgotPasswordFragment = this.owner;
        Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; any other action, such as Next or Search, does nothing.
        if (actionId == 6) {
            FragmentForgotPasswordBinding fragmentForgotPasswordBinding = forgotPasswordFragment.binding;
            // Throws NullPointerException if the fragment's binding has been cleared.
            Intrinsics.checkNotNull(fragmentForgotPasswordBinding);
            fragmentForgotPasswordBinding.submitButton.performClick();
            // Returning false reports the action as not consumed, leaving the text view's own Done
            // handling in place.
            return false;
        }
        return false;
    }
}
