/*
 * Serves three unrelated clicks chosen by kind. Kind 0 forwards the click to a button inside a
 * ButtonRowBinding. Kind 1 validates the email typed in InformationEmailLoginActivity and asks for
 * confirmation before sending an OTP. Any other kind raises the EpubActivity line-height seek bar
 * by one step. Target is cast to the type its kind expects on every click.
 */
package app.library.details;

import android.view.View;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.information.InformationEmailLoginActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.warkiz.widget.IndicatorSeekBar;

import app.belnotra.EmailLoginAction;
import app.listeners.AlertDialogsKt;
import app.media.ActivityExtensionsKt;
import app.media.StringUtils;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.EditTextProgressBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ButtonRowBinding buttonRow = (ButtonRowBinding) target;
                Intrinsics.checkNotNullParameter(buttonRow, "$this_apply");
                // performClick runs the button's own click listener, so the row and the button
                // share one handler.
                buttonRow.button.performClick();
                break;
            case 1:
                InformationEmailLoginActivity loginActivity = (InformationEmailLoginActivity) target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                EditTextProgressBinding editTextProgressBinding = loginActivity.binding;
                if (editTextProgressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    editTextProgressBinding = null;
                }
                String email = StringsKt.trim((CharSequence) editTextProgressBinding.editText.getText().toString()).toString();
                // An invalid address does nothing: no toast and no change of focus.
                if (StringUtils.isValidEmail(email)) {
                    ActivityExtensionsKt.hideKeyboard(loginActivity, null);
                    // The email is captured here, so editing the field while the dialog is open
                    // does not change the address given to SendOtpAction.
                    InformationEmailLoginActivity.SendOtpAction sendOtpAction = new InformationEmailLoginActivity.SendOtpAction(loginActivity, email);
                    String title = loginActivity.getString(R.string.dialog_change_email_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    // The message string is formatted with the trimmed email as its argument.
                    String message = loginActivity.getResources().getString(R.string.ChangePassword_ModalSendOTP, email);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String okText = loginActivity.getString(R.string.dialog_ok);
                    Intrinsics.checkNotNullExpressionValue(okText, "getString(...)");
                    String cancelText = loginActivity.getString(R.string.dialog_cancel);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                    AlertDialogsKt.showTwoButtonDialog(loginActivity, title, message, okText, cancelText, new EmailLoginAction(sendOtpAction));
                    break;
                }
                break;
            default:
                EpubActivity epubActivity = (EpubActivity) target;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                IndicatorSeekBar indicatorSeekBar = epubActivity.getSeekBarLineHeight();
                if (indicatorSeekBar != null) {
                    // Progress stops at 8. From 7 a click gives 8, and at 8 or above clicks leave
                    // it unchanged. A null seek bar also makes the click do nothing.
                    if (indicatorSeekBar.getProgress() < 8) {
                        indicatorSeekBar.setProgress(indicatorSeekBar.getProgress() + 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
