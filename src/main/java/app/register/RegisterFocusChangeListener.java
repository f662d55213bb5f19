/*
 * Swaps the search field between its hint and active layouts as focus changes. On gain it shows
 * the active layout. On loss it restores the hint only when the field is empty, and always calls
 * v4_2.e with the fragment.
 */
package app.register;

import android.view.View;

import app.ui.binding.RegisterFormBinding;
import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterFocusChangeListener implements View.OnFocusChangeListener {
    public final ClientListPagerFragment fragment;

    public RegisterFocusChangeListener(ClientListPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = ClientListPagerFragment.defaultPageIndex;
        ClientListPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // On gaining focus, the hint goes GONE (8) before the active layout turns VISIBLE (0).
        if (hasFocus) {
            RegisterFormBinding registerFormBinding = fragment.getBinding();
            // Each getBinding result is null-checked, so a null binding throws at the first
            // access.
            Intrinsics.checkNotNull(registerFormBinding);
            registerFormBinding.searchHintLayout.setVisibility(8);
            RegisterFormBinding registerFormBinding2 = fragment.getBinding();
            Intrinsics.checkNotNull(registerFormBinding2);
            registerFormBinding2.searchActiveLayout.setVisibility(0);
            return;
        }
        RegisterFormBinding registerFormBinding3 = fragment.getBinding();
        Intrinsics.checkNotNull(registerFormBinding3);
        CharSequence text = registerFormBinding3.editSearchKeyword.getText();
        boolean z = true;
        // z stays true for a null or zero-length Editable; for example, "abc" in the field sets z
        // false and keeps the active layout showing.
        if (text != null && text.length() != 0) {
            z = false;
        }
        if (z) {
            RegisterFormBinding registerFormBinding4 = fragment.getBinding();
            Intrinsics.checkNotNull(registerFormBinding4);
            // Reverse of the focus-gain order: the active layout goes GONE, then the hint becomes
            // VISIBLE.
            registerFormBinding4.searchActiveLayout.setVisibility(8);
            RegisterFormBinding registerFormBinding5 = fragment.getBinding();
            Intrinsics.checkNotNull(registerFormBinding5);
            registerFormBinding5.searchHintLayout.setVisibility(0);
        }
        // Runs on every focus loss, whether or not text remains, and never on focus gain.
        v4_2.e(fragment, null);
    }
}
