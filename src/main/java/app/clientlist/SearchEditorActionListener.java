/*
 * Makes the keyboard's done action in ClientListBottomSheet follow the same path as a tap on its
 * confirm button.
 */
package app.clientlist;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;

import app.ui.binding.ClientListBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ClientListBottomSheet fragment;

    public SearchEditorActionListener(ClientListBottomSheet clientListBottomSheet) {
        this.fragment = clientListBottomSheet;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int i = ClientListBottomSheet.DEFAULT_INDEX;
        ClientListBottomSheet this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; every other action is left alone.
        if (actionId == 6) {
            v4_2.e(this$0, null);
            ClientListBinding clientListBinding = this$0.get_binding();
            Intrinsics.checkNotNull(clientListBinding);
            // performClick runs the confirm button's own click listener, so confirming behaves
            // exactly as on a tap.
            clientListBinding.btnConfirm.performClick();
            // Returning false leaves the platform's default done handling in place.
            return false;
        }
        return false;
    }
}
