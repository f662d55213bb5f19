/*
 * Submits the OTP on the owning OtpActivity when a text field sends the keyboard's done action.
 */
package app.otp;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final OtpActivity activity;

    public EditorActionListener(OtpActivity otpActivity) {
        this.activity = otpActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int initialState = OtpActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // 6 is the "done" IME action
        if (actionId == 6) {
            this.activity.submitOtp();
            // False is returned on both paths, so the action is never reported as consumed and the
            // platform's default handling still runs.
            return false;
        }
        return false;
    }
}
