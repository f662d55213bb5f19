/*
 * Submits the forgot-password form. It clears focus from the username field and reads its text. An
 * empty field is refocused and, under a HostActivity, the keyboard is toggled. A non-empty
 * username is passed to the LoginViewModel's forgotPassword. The fragment's binding is re-read at
 * each step and must stay set throughout, or checkNotNull throws.
 */
package app.login;

import android.view.View;
import android.widget.EditText;

import app.belnotra.NavigationIntentsKt;
import app.ui.binding.FragmentForgotPasswordBinding;

import androidx.appcompat.app.AppCompatActivity;
import app.host.HostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final ForgotPasswordFragment owner;

    public SubmitClickListener(ForgotPasswordFragment forgotPasswordFragment) {
        this.owner = forgotPasswordFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgotPasswordFragment forgotPasswordFragment = this.owner;
        int defaultValue = ForgotPasswordFragment.defaultValue;
        Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
        FragmentForgotPasswordBinding fragmentForgotPasswordBinding = forgotPasswordFragment.binding;
        Intrinsics.checkNotNull(fragmentForgotPasswordBinding);
        fragmentForgotPasswordBinding.editUsername.clearFocus();
        FragmentForgotPasswordBinding fragmentForgotPasswordBinding2 = forgotPasswordFragment.binding;
        Intrinsics.checkNotNull(fragmentForgotPasswordBinding2);
        String username = fragmentForgotPasswordBinding2.editUsername.getText().toString();
        HostActivity hostActivity = null;
        // Only a zero-length name blocks submission; a value of two spaces has length 2 and is
        // submitted as typed.
        if (username.length() == 0) {
            FragmentForgotPasswordBinding fragmentForgotPasswordBinding3 = forgotPasswordFragment.binding;
            Intrinsics.checkNotNull(fragmentForgotPasswordBinding3);
            EditText editText = fragmentForgotPasswordBinding3.editUsername;
            Intrinsics.checkNotNullExpressionValue(editText, "editUsername");
            editText.requestFocus();
            androidx.fragment.app.FragmentActivity fragmentActivity = forgotPasswordFragment.requireActivity();
            // The keyboard is toggled only when the host is a HostActivity; otherwise the field just
            // regains focus.
            if (fragmentActivity instanceof HostActivity) {
                hostActivity = (HostActivity) fragmentActivity;
            }
            if (hostActivity != null) {
                NavigationIntentsKt.toggleKeyboard(hostActivity, editText);
                return;
            }
            return;
        }
        // The view model is a lateinit property reported under the name loginVm. If it is unset
        // the click throws instead of submitting.
        LoginViewModel loginViewModel = forgotPasswordFragment.viewModel;
        if (loginViewModel != null) {
            loginViewModel.forgotPassword(username);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loginVm");
            throw null;
        }
    }
}
