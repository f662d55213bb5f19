/*
 * Handles confirm clicks for two screens, chosen by kind. With kind 0 the target is a
 * BookDetailsFragment. If the book is not rented and no license in the shared view model matches
 * its content id, it offers the sample download in a two-button dialog whose positive action is a
 * BookDetailsSampleAction. Any other kind treats target as a ChangePasswordActivity. It checks the
 * new-password field and, if the field passes, marks the view model as loading and starts the
 * password change. A failed check returns focus to the field instead of submitting.
 */
package app.library.details;

import bookdetails.BookDetailsFragment;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity;

import androidx.lifecycle.ViewModelKt;
import app.content.PlaybackState;
import app.content2.ContentModel;
import app.content3.License;
import app.listeners.AlertDialogsKt;
import app.media.ActivityExtensionsKt;
import app.password.ChangePasswordViewModel;
import viewbinding.ChangePasswordBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BookDetailsFragment fragment = (BookDetailsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With a null rentalState or a RENTED state the click does nothing.
                if (fragment.rentalState != null && fragment.rentalState != PlaybackState.RENTED) {
                    BookDetailsViewModel bookDetailsViewModel = fragment.sharedBookDetailsVm;
                    if (bookDetailsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedBookDetailsVm");
                        bookDetailsViewModel = null;
                    }
                    boolean alreadyLicensed = false;
                    // The licenses value may be unset (null) or an empty list. In both cases the
                    // scan is skipped and the book counts as not licensed, so the dialog is
                    // offered.
                    List<License> licenses = bookDetailsViewModel.licenses.getValue();
                    if (licenses != null) {
                        List<License> licenseList = licenses;
                        // A List is always a Collection, so this test comes down to the emptiness
                        // check.
                        if (!(licenseList instanceof Collection) || !licenseList.isEmpty()) {
                            Iterator<License> iterator = licenseList.iterator();
                            while (true) {
                                if (iterator.hasNext()) {
                                    String contentId = iterator.next().contentId;
                                    ContentModel details = fragment.bookDetails;
                                    // Licenses are matched by content id only. If bookDetails is
                                    // null, the comparison is against null, so a license whose
                                    // contentId is null counts as a match. For example, licenses
                                    // [{contentId=null}] with no details gives alreadyLicensed =
                                    // true.
                                    if (Intrinsics.areEqual(contentId, details != null ? details.getContentId() : null)) {
                                        alreadyLicensed = true;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                    if (!alreadyLicensed) {
                        ContentModel book = fragment.bookDetails;
                        if (book != null) {
                            Context fragmentContext = fragment.requireContext();
                            String title = book.getTitle();
                            // A null title throws here, before the try block, so the handler below
                            // does not catch it.
                            Intrinsics.checkNotNull(title);
                            BookDetailsSampleAction bookDetailsSampleAction = new BookDetailsSampleAction(fragment);
                            Context context = fragmentContext;
                            try {
                                String message = context.getString(R.string.Book_ModalDownloadSample);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                String okText = context.getString(R.string.dialog_ok);
                                Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
                                String cancelText = context.getString(R.string.dialog_cancel);
                                Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                                AlertDialogsKt.showTwoButtonDialog(context, message, title, okText, cancelText, bookDetailsSampleAction);
                                break;
                            } catch (Throwable e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                }
                break;
            default:
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ChangePasswordBinding changePasswordBinding = activity.binding;
                boolean isEmpty = false;
                if (changePasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    changePasswordBinding = null;
                }
                CharSequence text = changePasswordBinding.editNewPassword.getText();
                // Only a null or zero-length text counts as empty. A password of spaces passes
                // this check and is left to isValidPassword.
                if (text == null || text.length() == 0) {
                    isEmpty = true;
                }
                if (isEmpty) {
                    ChangePasswordBinding focusBinding = activity.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        focusBinding = null;
                    }
                    focusBinding.editNewPassword.requestFocus();
                    break;
                } else {
                    ChangePasswordBinding inputBinding = activity.binding;
                    if (inputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        inputBinding = null;
                    }
                    Editable password = inputBinding.editNewPassword.getText();
                    Intrinsics.checkNotNull(password);
                    // The rules come from isValidPassword. On failure the user sees a toast with
                    // the password placeholder string, and focus goes back to the field so they
                    // can retry.
                    if (!app.media.StringExtensionsKt.isValidPassword(password.toString())) {
                        ActivityExtensionsKt.showToast(activity, activity.getString(R.string.Register_PasswordPlaceholder), 0, android.widget.Toast.LENGTH_SHORT);
                        ChangePasswordBinding retryBinding = activity.binding;
                        if (retryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            retryBinding = null;
                        }
                        retryBinding.editNewPassword.requestFocus();
                        break;
                    } else {
                        ChangePasswordViewModel changePasswordViewModel = activity.changePasswordVm;
                        if (changePasswordViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("changePasswordVm");
                            changePasswordViewModel = null;
                        }
                        // Member id, ref code and otp must all be set. If one is missing, the call
                        // throws before loading is switched on, so the view model is left
                        // untouched.
                        String userId = activity.getMemberId();
                        if (userId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userId");
                            userId = null;
                        }
                        String refCode = activity.getRefCode();
                        if (refCode == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("refCode");
                            refCode = null;
                        }
                        String otp = activity.getOtp();
                        if (otp == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("otp");
                            otp = null;
                        }
                        boolean forgotPassword = activity.getForgotPassword();
                        // Loading is set before changePassword is called, so the busy state is
                        // already in place when the request begins.
                        changePasswordViewModel.getLoading().setValue(Boolean.TRUE);
                        changePasswordViewModel.changePassword(userId, refCode, otp, forgotPassword);
                        break;
                    }
                }
        }
    }
}
