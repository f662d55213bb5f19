/*
 * Handles activity results for three screens, chosen by kind: 0 for ThemedActivity, 1 for
 * OtpActivity, and any other value for SettingsFragment. The target is cast to the type its kind
 * requires. The settings and OTP branches act only when the result code is -1, which is
 * Activity.RESULT_OK.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.otp.OtpActivity;

import app.util.text.ThemeLoader;

import app.media.ActivityExtensionsKt;
import app.media.NetworkUtils;

import app.settings.SettingsFragment;

import app.session.SessionPrefs;

import app.model.SessionPrefsWriterKt;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
  public final int kind;
  public final Object target;
  
  public ActivityResultHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onActivityResult(ActivityResult output) {
    int kind = this.kind;
    Object self = this.target;
    switch (kind) {
      default: {
        var castedSelf = (SettingsFragment) self;
        var data = (ActivityResult) output;
        Intrinsics.checkNotNullParameter(castedSelf, "this$0");
        // Any other result, such as a cancel, leaves the settings screen untouched.
        if (data.getResultCode() == -1) {
          v4_2.n(R.string.ChangePassword_ModalDescription,
                castedSelf);
        }
        break;
      }
      case 1: {
        var castedSelf = (OtpActivity) self;
        var data = (ActivityResult) output;
        Intrinsics.checkNotNullParameter(castedSelf, "this$0");
        // On success, shows a short toast built from the fixed text argument.
        if (data.getResultCode() == -1)
          ActivityExtensionsKt.showToast(castedSelf, "2131951766", 0, android.widget.Toast.LENGTH_SHORT);
        break;
      }
      // This branch does not check the result code: the theme is saved and reloaded whatever the
      // outcome. A null color theme skips all of it.
      case 0: {
        var castedSelf = (ThemedActivity) self;
        var data = (ActivityResult) output;
        Intrinsics.checkNotNullParameter(castedSelf, "this$0");
        var theme = castedSelf.getColorTheme();
        if (theme != null) {
          SessionPrefsWriterKt.saveSession(theme);
          // The stored JSON is picked by the current dark or normal mode and applied after
          // saveSession.
          if (NetworkUtils.isDarkMode(castedSelf))
            ThemeLoader.load(
                  SessionPrefs.getString("pref_dark_theme_json"));
          else
            ThemeLoader.load(
                  SessionPrefs.getString("pref_normal_theme_json"));
        }
      }
    }
  }
}
