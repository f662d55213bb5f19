/*
 * Reacts to the search key on the client list's search field by calling v4_2.e with the fragment
 * and sending the field's text to the fragment's listener.
 */
package app.register;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final ClientListPagerFragment fragment;

    public EmailEditorActionListener(ClientListPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = ClientListPagerFragment.defaultPageIndex;
        ClientListPagerFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action skips all work.
        if (actionId == 3) {
            v4_2.e(fragment, null);
            ClientListPagerFragment.Listener listener = fragment.listener;
            if (listener == null) {
                // The listener is a lateinit property, so an unset one throws
                // UninitializedPropertyAccessException here.
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            listener.onSearchTextChanged(textView.getText().toString());
            // Both paths return false, so the action is never reported as consumed.
            return false;
        }
        return false;
    }
}
