/*
 * Handles the keyboard search action in SwitchProfileSheet's search field by passing the typed
 * text to the sheet's pager listener.
 */
package app.clientlist;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;

public final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final SwitchProfileSheet fragment;

    public RegisterEditorActionListener(SwitchProfileSheet switchProfileSheet) {
        this.fragment = switchProfileSheet;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = SwitchProfileSheet.INITIAL_STATE;
        SwitchProfileSheet this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false without doing
        // anything.
        if (i != 3) {
            return false;
        }
        v4_2.e(this$0, null);
        ClientListPagerFragment.Listener listener = this$0.listener;
        if (listener != null) {
            listener.onSearchTextChanged(textView.getText().toString());
            // Returns false even after handling the action, which leaves the platform's default
            // handling for the action in place.
            return false;
        }
        // Reached only when listener is still null, which means it was read before being assigned;
        // this throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }
}
