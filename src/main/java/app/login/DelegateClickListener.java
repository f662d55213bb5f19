/*
 * Click handler that starts a login attempt on the LoginFragment it was built with; the clicked
 * view is ignored and every click calls attemptLogin.
 */
package app.login;

import android.view.View;

import com.telvatix.elibrary.android.features.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DelegateClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public DelegateClickListener(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginFragment loginFragment = this.owner;
        int argDefault = LoginFragment.ARG_DEFAULT;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        loginFragment.attemptLogin();
    }
}
