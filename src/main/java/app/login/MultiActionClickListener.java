/*
 * Dispatches each click to one of three behaviours, chosen by the kind code. Kind 0 filters the
 * single sign-on client list by the search field's current text. Kind 1 clears the search screen's
 * keyword field, focuses it and launches a DelayedKeyboardCoroutine. Any other kind toggles a
 * LinearLayout between shown and gone. The target must match the kind, since each branch casts it
 * unchecked.
 */
package app.login;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.kiosk3.DashboardFragment;
import app.search.SearchFragment;
import app.ui.binding.ActivityLoginSsoBinding;
import viewbinding.FragmentSearchBinding;

import com.telvatix.elibrary.android.features.login.ClientsAdapter;
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * The target must be a SingleSignOnActivity for 0, a SearchFragment for 1 and a LinearLayout
     * for any other value.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SingleSignOnActivity singleSignOnActivity = (SingleSignOnActivity) target;
                int initialValue = SingleSignOnActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(singleSignOnActivity, "this$0");
                ActivityLoginSsoBinding activityLoginSsoBinding = singleSignOnActivity.binding;
                // A null binding means the lateinit property was never assigned, so the click
                // throws UninitializedPropertyAccessException instead of filtering.
                if (activityLoginSsoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable searchText = activityLoginSsoBinding.editSearchKeyword.getText();
                if (searchText != null) {
                    String query = searchText.toString();
                    if (query != null) {
                        ClientsAdapter clientsAdapter = singleSignOnActivity.clientAdapter;
                        if (clientsAdapter != null) {
                            // Filtering goes through the adapter's Filter, which publishes its
                            // results asynchronously after this returns.
                            clientsAdapter.getFilter().filter(query);
                            return;
                        } else {
                            // The adapter is reported under the name singleSignOnListAdapter when
                            // unset.
                            Intrinsics.throwUninitializedPropertyAccessException("singleSignOnListAdapter");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 1:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultPosition = SearchFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                FragmentSearchBinding fragmentSearchBinding = searchFragment.getBinding();
                Intrinsics.checkNotNull(fragmentSearchBinding);
                EditText editText = fragmentSearchBinding.editSearchKeyword;
                // The field is emptied before it takes focus.
                editText.getText().clear();
                editText.requestFocus();
                // The keyboard work runs in a coroutine on a new IO-dispatched scope, so the click
                // returns at once. The scope is built per click and kept nowhere, so two quick
                // clicks start two coroutines.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedKeyboardCoroutine(searchFragment));
                return;
            default:
                LinearLayout linearLayout = (LinearLayout) target;
                int defaultIndex = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(linearLayout, "$dropdownChoice");
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. A visible layout becomes gone,
                // while a gone or invisible (4) one becomes visible.
                if (linearLayout.getVisibility() == 0) {
                    linearLayout.setVisibility(8);
                    return;
                } else {
                    linearLayout.setVisibility(0);
                    return;
                }
        }
    }
}
