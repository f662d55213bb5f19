/*
 * Handles an activity result for one of two hosts, chosen by kind; only a RESULT_OK code (-1)
 * triggers the host's success action. Otherwise the OtpActivity hides its progress and the
 * SettingsFragment does nothing.
 */
package app.otp;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import kotlin.jvm.internal.Intrinsics;
import app.settings.SettingsFragment;

public final class OtpResultHandler implements ActivityResultCallback<ActivityResult> {
    // 0: target is an OtpActivity, otherwise a SettingsFragment
    public final int kind;
    public final Object target;

    public OtpResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult activityResult) {
        switch (this.kind) {
            case 0:
                OtpActivity otpActivity = (OtpActivity) this.target;
                ActivityResult result = activityResult;
                int initialState = OtpActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(otpActivity, "this$0");
                // For the OtpActivity, success finishes the activity; any other code, including a
                // cancel, only hides its progress indicator and leaves the activity open.
                if (result.getResultCode() == -1) {
                    otpActivity.finish();
                    return;
                } else {
                    otpActivity.hideProgress();
                    return;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                ActivityResult settingsResult = activityResult;
                int zeroCode = SettingsFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // For the SettingsFragment, success tells deleteAccountListener that settings were
                // dismissed. That listener is a late-initialised property, so an unset one raises
                // UninitializedPropertyAccessException instead of being skipped.
                if (settingsResult.getResultCode() == -1) {
                    SettingsFragment.SettingsListener settingsListener = settingsFragment.deleteAccountListener;
                    if (settingsListener != null) {
                        settingsListener.onSettingsDismissed();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("deleteAccountListener");
                        throw null;
                    }
                }
                // Results that are not OK are ignored for the settings host.
                return;
        }
    }
}
