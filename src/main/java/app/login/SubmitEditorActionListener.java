/*
 * Treats the keyboard's Done action on a login field as a login request. It calls attemptLogin on
 * the LoginFragment and then hides the soft keyboard using the edited view's window token. Every
 * path returns false, so the action is never reported as consumed.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telvatix.elibrary.android.features.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment owner;

    public SubmitEditorActionListener(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int argDefault = LoginFragment.ARG_DEFAULT;
        LoginFragment loginFragment = this.owner;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; other actions leave both login and the keyboard
        // untouched.
        if (actionId == 6) {
            loginFragment.attemptLogin();
            Object systemService = loginFragment.requireActivity().getSystemService("input_method");
            // If the lookup does not yield an InputMethodManager, login has still been attempted
            // but the keyboard stays open.
            if (systemService instanceof InputMethodManager) {
                InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
