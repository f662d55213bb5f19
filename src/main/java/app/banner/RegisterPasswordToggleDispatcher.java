/*
 * Serves two unrelated click actions, picked by the mode given first in the constructor. Mode 0
 * takes a LegacyBannerFragment and passes its current banner content to the listener's selectBook,
 * stopping quietly if either is null. Any other mode toggles password display on a
 * RegisterNoLocationActivity, using its getUnusedFlag value as the current state. The icon and
 * transformation are set from that flag, the flag is inverted, and the caret is placed at the end
 * of the password field.
 */
package app.banner;

import android.view.View;
import android.widget.EditText;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.content2.ContentModel;
import app.events.ListCallbacks;
import app.listeners.PasswordMaskTransformation;

public final class RegisterPasswordToggleDispatcher implements View.OnClickListener {
    /**
     * Typed as Object because it holds either a fragment or an activity. The cast in onClick must
     * match mode, or it throws ClassCastException.
     */
    private final Object target;
    private final int mode;

    public RegisterPasswordToggleDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LegacyBannerFragment bannerFragment = (LegacyBannerFragment) target;
                Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
                ContentModel book = bannerFragment.getBanner();
                // The banner is checked before the listener, so when there is no banner the
                // listener is never read.
                if (book == null) return;
                ListCallbacks callbacks = bannerFragment.getListener();
                if (callbacks == null) return;
                callbacks.selectBook(book);
                return;
            }
            default: {
                RegisterNoLocationActivity activity = (RegisterNoLocationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                android.graphics.drawable.Drawable drawable;
                // True selects the visible icon with a new PasswordMaskTransformation. False
                // selects the invisible icon with HideReturnsTransformationMethod, which shows the
                // characters as typed.
                if (activity.getUnusedFlag()) {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.ic_password_visible);
                    app.ui.binding.RegisterNoLocationBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.btnTogglePassword.setImageDrawable(drawable);

                    app.ui.binding.RegisterNoLocationBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    PasswordMaskTransformation transformation = new PasswordMaskTransformation();
                    binding2.editPassword.setTransformationMethod(transformation);
                } else {
                    drawable = ContextCompat.getDrawable(activity, R.drawable.ic_password_invisible);
                    app.ui.binding.RegisterNoLocationBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.btnTogglePassword.setImageDrawable(drawable);

                    app.ui.binding.RegisterNoLocationBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.editPassword.setTransformationMethod(android.text.method.HideReturnsTransformationMethod.getInstance());
                }
                // The flag is inverted only after both views change, so a click that starts from
                // true leaves it false and the next click takes the other branch.
                activity.setUnusedFlag(!activity.getUnusedFlag());

                // Moves the caret to the text length, for example to 5 for a five-character entry.
                // On any throwable, the stack trace is printed and the caret is reset to 0. The
                // binding check sits inside the try, so an unassigned binding is caught here, and
                // the check in the catch then throws it again.
                try {
                    app.ui.binding.RegisterNoLocationBinding b2 = activity.binding;
                    if (b2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText = b2.editPassword;
                    int length = editText.length();
                    editText.setSelection(length);
                } catch (Throwable e10) {
                    e10.printStackTrace();
                    app.ui.binding.RegisterNoLocationBinding b3 = activity.binding;
                    if (b3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    b3.editPassword.setSelection(0);
                }
                return;
            }
        }
    }
}
