/*
 * Handles a click in one of four ways, chosen by the integer kind given at construction, on a
 * target object that is cast to the screen that kind expects. Kinds 0 and 1 send a back press to
 * the target activity. Kind 2 clears and focuses the single-sign-on search box, hands its input to
 * the keyboard helper and refilters the clients list. Any other kind resets the search fragment:
 * it clears its keyword box, pops the keyword fragment and shows either the keyword list or a
 * placeholder, depending on the view model's last keyword response. The caller must pair each kind
 * with a target of the matching type, or the cast throws.
 */
package app.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.features.contact.ContactActivity;
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity;
import com.telvatix.elibrary.android.features.login.ClientsAdapter;
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import api.response.TopSearchKeywordResponseModel;

import app.media.ActivityExtensionsKt;
import app.search.SearchFragment;
import app.search.SearchViewModel;
import app.ui.binding.ActivityLoginSsoBinding;
import viewbinding.FragmentSearchBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value falls
     * to the search-fragment branch.
     */
    public final int kind;
    /**
     * Held untyped so that one class can serve four screens; each branch casts it to the type that
     * branch needs.
     */
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactActivity contactActivity = (ContactActivity) this.target;
                int i = ContactActivity.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(contactActivity, "this$0");
                // Goes through the dispatcher instead of finishing the activity directly, so any
                // registered back callbacks still get the press first.
                contactActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                PodcastListActivity podcastListActivity = (PodcastListActivity) this.target;
                int i2 = PodcastListActivity.NONE;
                Intrinsics.checkNotNullParameter(podcastListActivity, "this$0");
                podcastListActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 2:
                SingleSignOnActivity singleSignOnActivity = (SingleSignOnActivity) this.target;
                int i3 = SingleSignOnActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(singleSignOnActivity, "this$0");
                ActivityLoginSsoBinding activityLoginSsoBinding = singleSignOnActivity.binding;
                // An unset binding makes the Kotlin helper throw; the following throw null is
                // never reached and only ends the branch for the compiler.
                if (activityLoginSsoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText editText = activityLoginSsoBinding.editSearchKeyword;
                // Clearing the text and then requesting focus leaves the cursor in an empty search
                // box.
                editText.getText().clear();
                editText.requestFocus();
                ActivityLoginSsoBinding activityLoginSsoBinding2 = singleSignOnActivity.binding;
                if (activityLoginSsoBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityExtensionsKt.hideKeyboard(singleSignOnActivity, activityLoginSsoBinding2.input);
                ClientsAdapter clientsAdapter = singleSignOnActivity.clientAdapter;
                // The adapter is checked only after the text and keyboard steps, so if it is unset
                // those steps have already happened when the exception is thrown.
                if (clientsAdapter != null) {
                    clientsAdapter.getFilter().filter("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("singleSignOnListAdapter");
                    throw null;
                }
            default:
                SearchFragment searchFragment = (SearchFragment) this.target;
                int i4 = SearchFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Any Throwable from the steps below is printed and swallowed, so a failure
                // partway leaves the screen half reset. The cast and the null check above sit
                // outside this try and can still throw from onClick.
                try {
                    FragmentSearchBinding memberBooksAdapter = searchFragment.getBinding();
                    // The first binding reference supplies the shadow, list, label and placeholder
                    // views, and the second supplies the edit box. A null from either fails the
                    // check, and the catch below absorbs it.
                    Intrinsics.checkNotNull(memberBooksAdapter);
                    FragmentSearchBinding memberBooksAdapter2 = searchFragment.getBinding();
                    Intrinsics.checkNotNull(memberBooksAdapter2);
                    EditText editText2 = memberBooksAdapter2.editSearchKeyword;
                    editText2.getText().clear();
                    editText2.requestFocus();
                    v4_2.e(searchFragment, editText2);
                    FragmentManager S = searchFragment.getChildFragmentManager();
                    // Pops every back-stack entry down to and including the one named top-keyword.
                    // If no entry has that name, nothing is popped. The pop is queued rather than
                    // run on the spot.
                    S.popBackStack("top-keyword", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    memberBooksAdapter.shadowKeywordTop.setVisibility(0);
                    SearchViewModel searchViewModel = searchFragment.searchVm;
                    if (searchViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchVm");
                        throw null;
                    }
                    TopSearchKeywordResponseModel d = searchViewModel.getStatusMessage().getValue();
                    // This stays true unless the response, its data and its keyword list are all
                    // present and the list is non-empty. For example, keywords ["a"] set it to
                    // false, while a null response or an empty list keep it true.
                    boolean z = true;
                    ImageView imageView = memberBooksAdapter.imgSearchResultPlaceholder;
                    View view2 = memberBooksAdapter.recyclerSearchKeyword;
                    if (d != null) {
                        TopSearchKeywordResponseModel.TopKeyword data = d.getData();
                        List<String> keywords = data != null ? data.getKeywords() : null;
                        if (keywords != null) {
                            if (!keywords.isEmpty()) {
                                z = false;
                            }
                        }
                    }
                    // The keyword list and the placeholder image always get opposite visibility
                    // values, and the label is set only in the non-empty case.
                    if (z) {
                        view2.setVisibility(8);
                        imageView.setVisibility(0);
                    } else {
                        view2.setVisibility(0);
                        memberBooksAdapter.txtKeywordLabel.setVisibility(0);
                        imageView.setVisibility(8);
                    }
                    searchFragment.setResultFragment(null);
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
        }
    }
}
