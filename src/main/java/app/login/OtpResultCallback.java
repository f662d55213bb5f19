/*
 * Receives the result of the one-time-password screen started from LoginActivity. On an OK result
 * that carries extras, it reads the member id, reference code and OTP. It then opens the
 * change-password flow through NavigationIntentsKt.openChangePassword, passing the activity's
 * client result launcher and true. Any other result code, or a result without data or extras, is
 * ignored.
 */
package app.login;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.belnotra.NavigationIntentsKt;

import com.telvatix.elibrary.android.features.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OtpResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LoginActivity activity;

    public OtpResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = (ActivityResult) result;
        int initialValue = LoginActivity.INITIAL_VALUE;
        LoginActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled result (0) or any custom code does nothing.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                BaseBundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getString with a default returns "" for a missing or null value, so
                    // the checks below pass. An absent reference code, for example, reaches the
                    // change-password screen as "".
                    String memberId = extras.getString("otp-activity-key-member-id", "");
                    String refCode = extras.getString("otp-activity-key-ref-code", "");
                    String otp = extras.getString("otp-activity-key-otp", "");
                    Intrinsics.checkNotNull(memberId);
                    Intrinsics.checkNotNull(refCode);
                    Intrinsics.checkNotNull(otp);
                    NavigationIntentsKt.openChangePassword(activity, memberId, refCode, otp, (ActivityResultLauncher) activity.getClientResultLauncher(), true);
                }
            }
        }
    }
}
