/*
 * Moves the library-type pager to match the checked radio button: page 1 for the private-library
 * button, page 0 for anything else.
 */
package app.register;

import android.widget.RadioGroup;

import app.ui.binding.RegisterFormBinding;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterRoleCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ClientListPagerFragment fragment;

    public RegisterRoleCheckedChangeListener(ClientListPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int i = ClientListPagerFragment.defaultPageIndex;
        ClientListPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only radioPrivateLibrary selects page 1. Any other id, including -1 when the group is
        // cleared, falls through to page 0.
        if (checkedId == R.id.radioPrivateLibrary) {
            RegisterFormBinding registerFormBinding = fragment.getBinding();
            Intrinsics.checkNotNull(registerFormBinding);
            // The true argument makes setCurrentItem scroll smoothly.
            registerFormBinding.pagerLibraryType.setCurrentItem(1, true);
            return;
        }
        RegisterFormBinding registerFormBinding2 = fragment.getBinding();
        Intrinsics.checkNotNull(registerFormBinding2);
        // Each branch reads the binding afresh and null-checks it, throwing if the binding is
        // gone.
        registerFormBinding2.pagerLibraryType.setCurrentItem(0, true);
    }
}
