/*
 * Handles two kinds of click. Kind 0 opens the client picker on a LoginFragment, or starts loading
 * the client list when none is cached. Any other kind records an acceptance in one of
 * SessionUtils' static flags and then leaves the TermsOfUseActivity through onBackPressed.
 */
package app.login;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.files.SessionUtils;

import com.telvatix.elibrary.android.features.login.LoginFragment;
import com.telvatix.elibrary.android.features.register.TermsOfUseActivity;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) target;
                int argDefault = LoginFragment.ARG_DEFAULT;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                ArrayList clients = loginFragment.clients;
                // Cached clients go straight to the picker. When the list is null,
                // SsoClientsLoader is launched in the view model's scope on the IO dispatcher, and
                // this click shows no picker itself.
                if (clients != null) {
                    loginFragment.showClientPicker(clients);
                    return;
                }
                LoginViewModel loginViewModel = loginFragment.loginVm;
                if (loginViewModel != null) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(loginViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SsoClientsLoader(loginViewModel));
                    return;
                } else {
                    // loginVm is a lateinit property, so reaching this line means it was never
                    // assigned and the click throws.
                    Intrinsics.throwUninitializedPropertyAccessException("loginVm");
                    throw null;
                }
            default:
                TermsOfUseActivity termsOfUseActivity = (TermsOfUseActivity) target;
                int defaultInt = TermsOfUseActivity.defaultInt;
                Intrinsics.checkNotNullParameter(termsOfUseActivity, "this$0");
                // rentalStateChanged decides which flag is set: true sets termsAccepted, false
                // sets privacyAccepted. Exactly one flag becomes true per click, and neither is
                // ever cleared here.
                if (SessionUtils.rentalStateChanged) {
                    SessionUtils.termsAccepted = true;
                } else {
                    SessionUtils.privacyAccepted = true;
                }
                // The flag is written before the activity is left, so it is already set when the
                // back action runs.
                termsOfUseActivity.onBackPressed();
                return;
        }
    }
}
