/*
 * Click handler that makes the login screen's kiosk panel and kiosk toggle visible (visibility 0
 * is View.VISIBLE). It never hides them, so repeated clicks leave both shown. The binding is
 * re-read for each view and must be non-null both times, or checkNotNull throws
 * NullPointerException.
 */
package app.login;

import android.view.View;

import app.ui.binding.FragmentLoginBinding;

import com.telvatix.elibrary.android.features.login.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPanelClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    public ShowPanelClickListener(LoginFragment loginFragment) {
        this.owner = loginFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginFragment loginFragment = this.owner;
        int argDefault = LoginFragment.ARG_DEFAULT;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        FragmentLoginBinding fragmentLoginBinding = loginFragment.binding;
        Intrinsics.checkNotNull(fragmentLoginBinding);
        fragmentLoginBinding.kioskPanel.setVisibility(0);
        FragmentLoginBinding fragmentLoginBinding2 = loginFragment.binding;
        Intrinsics.checkNotNull(fragmentLoginBinding2);
        fragmentLoginBinding2.kioskToggle.setVisibility(0);
    }
}
