/*
 * Kind 0 sends a back press to the catalog contents activity's dispatcher. Other kinds toggle the
 * login password between masked and shown. The current passwordVisible flag picks the new icon and
 * transformation, the flag is then flipped, and the cursor is put back at the end of the text.
 */
package app.catalog;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import app.listeners.PasswordMaskTransformation;
import kotlin.jvm.internal.Intrinsics;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;
import com.telvatix.elibrary.android.features.login.LoginFragment;
import app.ui.binding.FragmentLoginBinding;

public final class LoginClickListener implements
        android.view.View.OnClickListener {
    /**
     * 0 selects the back action, and any other value selects the password toggle.
     */
    public final int kind;
    public final Object target;

    public LoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = (CatalogContentsActivity) target;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                LoginFragment fragment = (LoginFragment) target;
                FragmentLoginBinding binding = fragment.binding;
                // Each binding read here throws if the fragment's view binding has been cleared.
                Intrinsics.checkNotNull(binding);
                TransformationMethod method;
                // passwordVisible still holds the state from before this click, so true means the
                // text is about to be masked. Example: a shown password gets the hidden icon and
                // PasswordMaskTransformation, and the flag ends false.
                if (fragment.passwordVisible) {
                    // Large layouts use their own set of toggle icons
                    if (fragment.getResources().getConfiguration().smallestScreenWidthDp == 1080) {
                        FragmentLoginBinding toggleBinding = fragment.binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        // Only a smallest width of exactly 1080 dp reaches this kiosk icon. Any
                        // other width, larger or smaller, takes the regular one.
                        Drawable drawable = fragment.getKioskPasswordHiddenIcon();
                        toggleBinding.btnTogglePassword.setImageDrawable(drawable);
                    } else {
                        FragmentLoginBinding toggleBinding = fragment.binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        Drawable drawable = fragment.getPasswordHiddenIcon();
                        toggleBinding.btnTogglePassword.setImageDrawable(drawable);
                    }
                    method = new PasswordMaskTransformation();
                } else {
                    // The same exact 1080 dp test picks between the kiosk and regular icons for a
                    // shown password.
                    if (fragment.getResources().getConfiguration().smallestScreenWidthDp == 1080) {
                        FragmentLoginBinding toggleBinding = fragment.binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        Drawable drawable = fragment.getKioskPasswordVisibleIcon();
                        toggleBinding.btnTogglePassword.setImageDrawable(drawable);
                    } else {
                        FragmentLoginBinding toggleBinding = fragment.binding;
                        Intrinsics.checkNotNull(toggleBinding);
                        Drawable drawable = fragment.getPasswordVisibleIcon();
                        toggleBinding.btnTogglePassword.setImageDrawable(drawable);
                    }
                    // HideReturnsTransformationMethod leaves the typed characters readable, which
                    // reveals the password.
                    method = HideReturnsTransformationMethod.getInstance();
                }
                binding.editPassword.setTransformationMethod(method);
                // Flipped only after the new transformation is set, so the flag now describes what
                // the field shows.
                fragment.passwordVisible ^= true;
                // Keep the cursor at the end of the password after switching
                try {
                    FragmentLoginBinding selectionBinding = fragment.binding;
                    Intrinsics.checkNotNull(selectionBinding);
                    EditText passwordInput = selectionBinding.editPassword;
                    FragmentLoginBinding lengthBinding = fragment.binding;
                    Intrinsics.checkNotNull(lengthBinding);
                    passwordInput.setSelection(lengthBinding.editPassword.length());
                } catch (Throwable e) {
                    // If placing the cursor fails, the error is printed and the cursor goes to the
                    // start, so the click does not end with an exception.
                    e.printStackTrace();
                    FragmentLoginBinding fallbackBinding = fragment.binding;
                    Intrinsics.checkNotNull(fallbackBinding);
                    fallbackBinding.editPassword.setSelection(0);
                }
                return;
            }
        }
    }
}
