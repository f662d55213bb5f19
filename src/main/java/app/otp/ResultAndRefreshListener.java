/*
 * Serves two roles, keyed by kind. As an activity result callback, an OK result whose extras carry
 * a member id, a reference code and an OTP is forwarded to the change-password screen. For an
 * OtpActivity, it opens that screen with the activity's own launcher; for a SettingsFragment, it
 * opens it from the fragment's HostActivity with the fragment's catalogLauncher. As a
 * swipe-refresh listener, it asks a KioskCategoryFragment's list callbacks to run a
 * KioskListObserver after a delay.
 */
package app.otp;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.features.otp.OtpActivity;

import kotlin.jvm.internal.Intrinsics;
import app.belnotra.NavigationIntentsKt;
import app.host.HostActivity;
import app.events.ListCallbacks;
import app.kiosk3.KioskCategoryFragment;
import app.kiosk3.KioskListObserver;
import app.settings.SettingsFragment;

public final class ResultAndRefreshListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    // 0: target is an OtpActivity, otherwise a SettingsFragment (results) or a KioskCategoryFragment (refresh)
    public final int kind;
    public final Object target;

    public ResultAndRefreshListener(int kind, Object target) {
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
                // Any result other than RESULT_OK (-1), or one without data or extras, ends the
                // callback with no action.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // Bundle.getString with a default returns that default for a missing
                            // or null entry, so the three checkNotNull calls below cannot fail;
                            // keys that are absent are passed on as empty strings.
                            String string = extras.getString("otp-activity-key-member-id", "");
                            String string2 = extras.getString("otp-activity-key-ref-code", "");
                            String string3 = extras.getString("otp-activity-key-otp", "");
                            Intrinsics.checkNotNull(string);
                            Intrinsics.checkNotNull(string2);
                            Intrinsics.checkNotNull(string3);
                            // The OtpActivity is the context and supplies its change-password
                            // launcher; the last argument is false on both paths.
                            NavigationIntentsKt.openChangePassword(otpActivity, string, string2, string3, otpActivity.getChangePasswordLauncher(), false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                ActivityResult settingsResult = activityResult;
                int zeroCode = SettingsFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (settingsResult.getResultCode() == -1) {
                    Intent intent2 = settingsResult.getData();
                    if (intent2 != null) {
                        Bundle extras2 = intent2.getExtras();
                        if (extras2 != null) {
                            // The settings path reads the same three keys with the same
                            // empty-string defaults.
                            String string4 = extras2.getString("otp-activity-key-member-id", "");
                            String string5 = extras2.getString("otp-activity-key-ref-code", "");
                            String string6 = extras2.getString("otp-activity-key-otp", "");
                            Intrinsics.checkNotNull(string4);
                            Intrinsics.checkNotNull(string5);
                            Intrinsics.checkNotNull(string6);
                            ActivityResultLauncher<Intent> launcher = settingsFragment.catalogLauncher;
                            Intrinsics.checkNotNullParameter(launcher, "launcher");
                            // requireActivity throws when the fragment is not attached, so the
                            // isAdded check turns a result delivered to a detached fragment into a
                            // no-op.
                            if (settingsFragment.isAdded()) {
                                FragmentActivity activity = settingsFragment.requireActivity();
                                // Only a HostActivity host can open the screen; any other activity
                                // type leaves hostActivity null, and the result is dropped.
                                HostActivity hostActivity = activity instanceof HostActivity ? (HostActivity) activity : null;
                                if (hostActivity != null) {
                                    NavigationIntentsKt.openChangePassword(hostActivity, string4, string5, string6, launcher, false);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // onRefresh ignores kind and always casts target to KioskCategoryFragment, so an instance
        // registered for refresh must have been built with one.
        KioskCategoryFragment kioskCategoryFragment = (KioskCategoryFragment) this.target;
        int defaultInt = KioskCategoryFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(kioskCategoryFragment, "this$0");
        ListCallbacks listCallbacks = kioskCategoryFragment.listener;
        if (listCallbacks != null) {
            // The refresh is not done here: runDelayed receives 2000 and a KioskListObserver bound
            // to the fragment, and the list callbacks decide when it runs.
            listCallbacks.runDelayed(2000, new KioskListObserver(kioskCategoryFragment));
        } else {
            // An unset listener property raises UninitializedPropertyAccessException, so the
            // fragment must have its listener assigned before a swipe can arrive.
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }
}
