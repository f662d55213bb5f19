/*
 * Runs a search when the keyboard's Search action fires, on one of two screens chosen by kind.
 * Kind 0 filters the single sign-on client adapter with the field's text and hides the keyboard
 * through ActivityExtensionsKt.hideKeyboard. Any other kind calls performSearch on a
 * SearchFragment and hides the keyboard through InputMethodManager. Every path returns false.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.media.ActivityExtensionsKt;
import app.search.SearchFragment;

import com.telvatix.elibrary.android.features.login.ClientsAdapter;
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 expects a SingleSignOnActivity as the target; any other value expects a SearchFragment.
     */
    public final int kind;
    public final Object target;

    public SwitchEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        Object target = this.target;
        InputMethodManager inputMethodManager = null;
        switch (kind) {
            case 0:
                SingleSignOnActivity singleSignOnActivity = (SingleSignOnActivity) target;
                int initialValue = SingleSignOnActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(singleSignOnActivity, "this$0");
                // 3 is EditorInfo.IME_ACTION_SEARCH; Done, Go and other actions are ignored.
                if (actionId == 3) {
                    ClientsAdapter clientsAdapter = singleSignOnActivity.clientAdapter;
                    // The adapter is a lateinit property reported as singleSignOnListAdapter. When
                    // it is unset, the call throws before the text is read.
                    if (clientsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("singleSignOnListAdapter");
                        throw null;
                    }
                    // The query is taken from the view that fired the action, so typing "lib"
                    // filters by exactly "lib".
                    String query = textView.getText().toString();
                    clientsAdapter.getFilter().filter(query);
                    ActivityExtensionsKt.hideKeyboard(singleSignOnActivity, null);
                    return false;
                }
                return false;
            default:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultPosition = SearchFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                if (actionId == 3) {
                    searchFragment.performSearch(textView.getText().toString());
                    // The keyboard is hidden after the search has started; without an
                    // InputMethodManager the search still runs and the keyboard stays up.
                    Object systemService = searchFragment.requireContext().getSystemService("input_method");
                    if (systemService instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager) systemService;
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    return false;
                }
                return false;
        }
    }
}
