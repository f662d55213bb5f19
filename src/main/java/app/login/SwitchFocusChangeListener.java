/*
 * Swaps a search field's trailing icons as the field gains or loses focus, on the single sign-on
 * screen (kind 0) or the search screen (any other kind). Gaining focus hides the search icon and
 * shows the clear button. Losing focus shows the search icon and hides the clear button again only
 * when the field is empty. Each loss of focus also hides the keyboard. Visibility 0 is
 * View.VISIBLE and 8 is View.GONE.
 */
package app.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.media.ActivityExtensionsKt;
import app.search.SearchFragment;
import app.ui.binding.ActivityLoginSsoBinding;
import viewbinding.FragmentSearchBinding;

import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * 0 expects a SingleSignOnActivity as the target; any other value expects a SearchFragment.
     */
    public final int kind;
    public final Object target;

    public SwitchFocusChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        CharSequence text;
        int kind = this.kind;
        // Starts as 1, meaning empty, and becomes 0 only when the field holds at least one
        // character. For example "a" gives 0, while null or "" keeps 1.
        int isEmpty = 1;
        Object target = this.target;
        // Stays null unless the service lookup returns an InputMethodManager; while null, the
        // keyboard is not hidden on the search screen.
        InputMethodManager inputMethodManager = null;
        switch (kind) {
            case 0:
                SingleSignOnActivity singleSignOnActivity = (SingleSignOnActivity) target;
                int initialValue = SingleSignOnActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(singleSignOnActivity, "this$0");
                if (hasFocus) {
                    // The binding is re-read before each change. An unset lateinit binding throws
                    // UninitializedPropertyAccessException at the first read, before any icon
                    // changes.
                    ActivityLoginSsoBinding activityLoginSsoBinding = singleSignOnActivity.binding;
                    if (activityLoginSsoBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityLoginSsoBinding.searchIcon.setVisibility(8);
                    ActivityLoginSsoBinding activityLoginSsoBinding2 = singleSignOnActivity.binding;
                    if (activityLoginSsoBinding2 != null) {
                        activityLoginSsoBinding2.clearButton.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityLoginSsoBinding activityLoginSsoBinding3 = singleSignOnActivity.binding;
                    if (activityLoginSsoBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Emptiness on this screen is judged from searchEditText's text.
                    text = activityLoginSsoBinding3.searchEditText.getText();
                    if (text != null && text.length() != 0) {
                        isEmpty = 0;
                    }
                    // Typed text keeps the clear button shown after focus leaves; only an empty
                    // field gets the search icon back.
                    if (isEmpty != 0) {
                        ActivityLoginSsoBinding activityLoginSsoBinding4 = singleSignOnActivity.binding;
                        if (activityLoginSsoBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activityLoginSsoBinding4.clearButton.setVisibility(8);
                        ActivityLoginSsoBinding activityLoginSsoBinding5 = singleSignOnActivity.binding;
                        if (activityLoginSsoBinding5 != null) {
                            activityLoginSsoBinding5.searchIcon.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The keyboard is hidden on every loss of focus, whether or not the field was
                    // empty.
                    ActivityExtensionsKt.hideKeyboard(singleSignOnActivity, null);
                    return;
                }
            // Kind 0 returns or throws on every path above, so it never falls through into this
            // branch.
            default:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultPosition = SearchFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                if (hasFocus) {
                    // The search screen reads its binding through getBinding with checkNotNull, so
                    // a missing binding fails with NullPointerException.
                    FragmentSearchBinding fragmentSearchBinding = searchFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentSearchBinding);
                    fragmentSearchBinding.btnSearch.setVisibility(8);
                    FragmentSearchBinding fragmentSearchBinding2 = searchFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentSearchBinding2);
                    fragmentSearchBinding2.btnClearText.setVisibility(0);
                    return;
                }
                FragmentSearchBinding fragmentSearchBinding3 = searchFragment.getBinding();
                Intrinsics.checkNotNull(fragmentSearchBinding3);
                text = fragmentSearchBinding3.editSearchKeyword.getText();
                if (text != null && text.length() != 0) {
                    isEmpty = 0;
                }
                if (isEmpty != 0) {
                    FragmentSearchBinding fragmentSearchBinding4 = searchFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentSearchBinding4);
                    fragmentSearchBinding4.btnClearText.setVisibility(8);
                    FragmentSearchBinding fragmentSearchBinding5 = searchFragment.getBinding();
                    Intrinsics.checkNotNull(fragmentSearchBinding5);
                    fragmentSearchBinding5.btnSearch.setVisibility(0);
                }
                // The keyboard is hidden with the window token of the view that lost focus.
                Object systemService = searchFragment.requireContext().getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
        }
    }
}
