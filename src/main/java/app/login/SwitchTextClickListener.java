/*
 * Handles a click beside a search field on one of two screens, chosen by kind. For kind 0 it
 * clears the single sign-on screen's keyword field, focuses it and launches DelayedFocusCoroutine
 * with the activity and the field. For any other kind it runs performSearch on the SearchFragment
 * with the field's current text. The target must match the kind, since each branch casts it
 * unchecked.
 */
package app.login;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.search.SearchFragment;
import app.ui.binding.ActivityLoginSsoBinding;
import viewbinding.FragmentSearchBinding;

import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchTextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchTextClickListener(int kind, Object target) {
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
                // An unset lateinit binding throws here, before the field is touched.
                if (activityLoginSsoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText editText = activityLoginSsoBinding.editSearchKeyword;
                // The text is cleared and focus requested before the coroutine is launched, so the
                // field is empty and focused by then.
                editText.getText().clear();
                editText.requestFocus();
                // A new IO-dispatched scope is built on each click and kept nowhere, so every
                // click starts its own coroutine; two quick clicks start two.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedFocusCoroutine(singleSignOnActivity, editText));
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultPosition = SearchFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                FragmentSearchBinding fragmentSearchBinding = searchFragment.getBinding();
                Intrinsics.checkNotNull(fragmentSearchBinding);
                Editable searchText = fragmentSearchBinding.editSearchKeyword.getText();
                // Only a null Editable skips the search; an empty field still calls performSearch
                // with "".
                if (searchText != null) {
                    String query = searchText.toString();
                    if (query != null) {
                        searchFragment.performSearch(query);
                    }
                }
                return;
        }
    }
}
