/*
 * On the Done key of a register field, hides the keyboard and triggers the confirm button, so
 * submitting from the keyboard runs the same code as tapping the button.
 */
package app.register;

import android.view.KeyEvent;
import android.widget.TextView;

import app.media.ActivityExtensionsKt;
import app.ui.binding.ClientListBinding;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PublicRegisterEditorActionListener implements TextView.OnEditorActionListener {
    public final PublicRegisterActivity activity;

    public PublicRegisterEditorActionListener(PublicRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int i = PublicRegisterActivity.DEFAULT_FLAG;
        PublicRegisterActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE; other actions do nothing.
        if (actionId == 6) {

              ActivityExtensionsKt.hideKeyboard(activity, null);

              ClientListBinding clientListBinding = activity.binding;

              if (clientListBinding != null) {

                  // performClick runs whatever click listener is attached to btnConfirm.
                  clientListBinding.btnConfirm.performClick();
                  // False is returned either way, leaving the action unconsumed.
                  return false;
              }
            else {

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }

        return false;
        }
    }
