/*
 * Validates the register form and either finishes the activity, focuses the contact field, opens
 * the library chooser or shows the register dialog. It reads the terms, privacy and OTP flags from
 * SessionUtils. The contact type from the view model picks email or phone checks. The activity's
 * selected client key decides whether the dialog can be shown. If either acceptance flag is false,
 * the flow ends in a single-button dialog.
 */
package app.register;

import android.view.View;
import android.widget.EditText;

import app.belnotra.DialogCloseHandler;
import app.belnotra.DialogUtils;
import app.files.SessionUtils;
import app.listeners.AlertDialogsKt;
import app.media.ActivityExtensionsKt;
import app.model.AccountType;
import app.ui.binding.ClientListBinding;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import kotlin.jvm.internal.Intrinsics;

// Submits the registration once both the terms and the privacy policy are accepted.
public final class PublicRegisterSubmitClickListener implements View.OnClickListener {
    public final PublicRegisterActivity activity;

    public PublicRegisterSubmitClickListener(PublicRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int i = PublicRegisterActivity.DEFAULT_FLAG;
        PublicRegisterActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Both flags must be true to enter; if either is false, control skips to the dialog at the
        // end.
        if(!(SessionUtils.termsAccepted == false ||   SessionUtils.privacyAccepted ==  false)) {

            if(SessionUtils.otpPending == true) {
                // With an OTP pending, no contact check runs. The selected library name is stored
                // in SessionUtils.emptyText and the activity finishes; String.valueOf turns a null
                // name into "null".
                SessionUtils.emptyText = String.valueOf(activity.getSelectedLibraryName());
                activity.finish();
                return;

           } else {

                // registerVm is lateinit; when unset, the else branch at the end throws.
                RegisterViewModel registerViewModel = activity.registerVm;

                String text;

                if (registerViewModel != null) {
                    // Only AccountType.EMAIL takes the email path; any other value, null included,
                    // takes the phone path.
                    if (registerViewModel.getContactType().getValue() == AccountType.EMAIL) {
                        ClientListBinding clientListBinding = activity.binding;
                        if (clientListBinding != null) {
                            // The trimmed text is both validated and passed on, so input with
                            // spaces around a valid address still passes, without the spaces.
                            text = kotlin.text.StringsKt.trim(clientListBinding.edtContact.getText().toString()).toString();
                            // A malformed address refocuses the field; a valid one goes on to the register dialog.
                            if (!app.media.StringUtils.isValidEmail(text)) {
                                ClientListBinding clientListBinding2 = activity.binding;
                                if (clientListBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EditText $this$showKeyboard$iv = clientListBinding2.edtContact;
                                // Focus is requested before showKeyboard so the keyboard opens on
                                // the contact field.
                                $this$showKeyboard$iv.requestFocus();
                                ActivityExtensionsKt.showKeyboard(activity, $this$showKeyboard$iv);
                            } else {
                                // With no client chosen, the library row is clicked (it opens
                                // the list) instead of showing the dialog.
                                if (activity.getSelectedClientKey() == null) {
                                    ClientListBinding clientListBinding3 = activity.binding;
                                    if (clientListBinding3 != null) {
                                        clientListBinding3.layoutClient.performClick();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    // The email path gives ErrorMessageAction, built with the
                                    // activity and address, as the dialog callback.
                                    DialogUtils.showRegisterDialog(activity, text, new ErrorMessageAction(activity, text));
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }

                    else {

                        ClientListBinding clientListBinding4 = activity.binding;
                        if (clientListBinding4 != null) {
                            // The phone branch reads the same edtContact field as the email branch.
                            String trim = kotlin.text.StringsKt.trim(clientListBinding4.edtContact.getText().toString()).toString();
                            // The same validate, focus or continue pattern as the email path,
                            // using isPhoneNumber instead.
                            if (!app.media.StringUtils.isPhoneNumber(trim)) {
                                ClientListBinding clientListBinding5 = activity.binding;
                                if (clientListBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                EditText $this$showKeyboard$iv2 = clientListBinding5.edtContact;
                                $this$showKeyboard$iv2.requestFocus();
                                ActivityExtensionsKt.showKeyboard(activity, $this$showKeyboard$iv2);
                            } else {
                                // As with email, a missing client key clicks the library row
                                // instead of showing the dialog.
                                if (activity.getSelectedClientKey() == null) {

                                    ClientListBinding clientListBinding6 = activity.binding;
                                    if (clientListBinding6 != null) {
                                        clientListBinding6.layoutClient.performClick();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    // The phone path uses RegisterActivityAction as the callback,
                                    // not the ErrorMessageAction used for email.
                                    DialogUtils.showRegisterDialog(activity, trim, new RegisterActivityAction(activity, trim));
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registerVm");
                    throw null;
                }

                // Every path through the validation returns here, so the acceptance dialog below
                // is reached only when a flag is false.
                return;
            }

        }

        // Shows a single-button dialog with fixed title and message, passing true and a
        // DialogCloseHandler.
        AlertDialogsKt.showSingleButtonDialog(activity,
                "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e2d\u0e48\u0e32\u0e19\u0e41\u0e25\u0e30\u0e22\u0e2d\u0e21\u0e23\u0e31\u0e1a",
                "\u0e19\u0e42\u0e22\u0e1a\u0e32\u0e22\u0e04\u0e27\u0e32\u0e21\u0e40\u0e1b\u0e47\u0e19\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e31\u0e27 \u0e41\u0e25\u0e30 \u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e1a\u0e23\u0e34\u0e01\u0e32\u0e23 \u0e16\u0e36\u0e07\u0e08\u0e30\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2a\u0e21\u0e31\u0e04\u0e23\u0e2a\u0e21\u0e32\u0e0a\u0e34\u0e01\u0e44\u0e14\u0e49",
                true, new DialogCloseHandler());
    }
}
