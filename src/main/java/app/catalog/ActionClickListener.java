/*
 * Routes one click to the screen object in target, with kind choosing the path. Kind 0 checks the
 * catalog vote count against the poll's limit. It then either marks the selection invalid in the
 * catalog view model or launches the voting update job on the IO dispatcher in that view model's
 * scope. Kind 1 reads the login username field and either calls the forgot-password listener or
 * asks the login view model for a reset. Other kinds call the registration activity's submit
 * method.
 */
package app.catalog;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.login.LoginViewModel;
import app.model.CatalogPollsModel.CatalogPoll;
import kotlin.jvm.internal.Intrinsics;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;
import com.telvatix.elibrary.android.features.login.LoginFragment;
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.ui.binding.FragmentLoginBinding;

import java.util.ArrayList;

/**
 * One click handler for three screens. Kind 0 submits catalog contents, kind 1 asks for a password
 * reset for the login username, and any other kind submits registration. target must match the kind.
 */
public final class ActionClickListener implements
        android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick and is set once in the constructor.
     */
    public final int kind;
    /**
     * Cast in onClick to the type its kind expects, so a mismatched pair fails there with a
     * ClassCastException, not at construction.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CatalogContentsActivity activity = (CatalogContentsActivity) target;
                int selectedCount = activity.countVotes();
                // Zero counted votes while the selected list still holds entries skips the range
                // check below and is let through to submission.
                boolean noneSelectedWithContents = selectedCount == 0 && !activity.getSelectedVotes().isEmpty();
                CatalogPoll poll = activity.getVotingCatalog();
                if (poll != null) {
                    // The selection must lie between 1 and the poll's maximum
                    boolean inRange = false;
                    if (1 <= selectedCount) {
                        Integer maxSelection = poll.getConcurrent();
                        // A null maximum counts as 0, so no count passes. Example: with a maximum
                        // of 3, counts 1 to 3 pass and a count of 4 fails.
                        if (selectedCount <= (maxSelection != null ? maxSelection.intValue() : 0)) {
                            inRange = true;
                        }
                    }
                    if (!inRange && !noneSelectedWithContents) {
                        CatalogViewModel catalogVm = activity.catalogVm;
                        if (catalogVm == null) {
                            // This call throws by itself, so the throw null after it is never
                            // reached.
                            Intrinsics.throwUninitializedPropertyAccessException("catalogVm");
                            throw null;
                        }
                        // Only the flag is set here; no job starts, and whatever observes
                        // selectionValid shows the result.
                        catalogVm.getSelectionValid().setValue(Boolean.FALSE);
                    } else {
                        String pollId = poll.getCatalogId();
                        // A poll without an id ends the click with nothing done.
                        if (pollId != null) {
                            CatalogViewModel catalogVm = activity.catalogVm;
                            if (catalogVm == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("catalogVm");
                                throw null;
                            }
                            ArrayList contents = activity.getSelectedVotes();
                            // A TRUE loading flag or an empty list starts nothing. A null or FALSE
                            // flag with entries launches the job with the poll id, the selected
                            // list and the view model.
                            if (!Intrinsics.areEqual(catalogVm.isLoading().getValue(), Boolean.TRUE) && !contents.isEmpty()) {
                                BuildersKt.launch(ViewModelKt.getViewModelScope(catalogVm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                        (scope, continuation) -> UpdateVotingStatusJobKt.updateVotingStatusJob(pollId, contents, catalogVm, continuation));
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                LoginFragment fragment = (LoginFragment) target;
                FragmentLoginBinding binding = fragment.binding;
                // Throws if the fragment's binding is already null, as after its view is gone.
                Intrinsics.checkNotNull(binding);
                CharSequence text = binding.editUsername.getText();
                // A null or empty username goes to the listener and is never sent.
                if (text == null || text.length() == 0) {
                    LoginFragment.OnForgotPasswordListener listener = fragment.getForgotPasswordListener();
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordListener");
                        throw null;
                    }
                    listener.onForgotPasswordClicked();
                } else {
                    LoginViewModel loginVm = fragment.loginVm;
                    if (loginVm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginVm");
                        throw null;
                    }
                    FragmentLoginBinding inputBinding = fragment.binding;
                    Intrinsics.checkNotNull(inputBinding);
                    // Reads the field again from the binding and sends its whole text, since only
                    // null or empty text was filtered out.
                    loginVm.forgotPassword(inputBinding.editUsername.getText().toString());
                }
                return;
            }
            default: {
                // Any kind other than 0 and 1 lands here.
                RegisterNoLocationActivity activity = (RegisterNoLocationActivity) target;
                activity.submitRegistration();
                return;
            }
        }
    }
}
