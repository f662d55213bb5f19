/*
 * Handles two clicks by kind on the registration screen. Kind 0 scales an image briefly and hands
 * the click to its parent view. Any other kind acts on the privacy flag shared in SessionUtils. If
 * the flag is set, the click clears it and shows the unchecked box image. Otherwise it sets two
 * other session flags and opens a web link, leaving the privacy flag as it is.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.files.SessionUtils;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import app.ui.binding.ClientListBinding;

public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Holds an ImageView for kind 0 and the registration activity for other kinds; both implement
     * KeyEvent.Callback.
     */
    public final KeyEvent.Callback target;

    public RegisterClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ImageView imageView = (ImageView) this.target;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                ViewExtensionKt.animateScale(imageView, 0.97f, 130L, null);
                ViewParent parent = imageView.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    // The parent's own listener performs the action; the image itself only gives
                    // visual feedback.
                    parentView.performClick();
                }
            } break;
            default: {
                PublicRegisterActivity publicRegisterActivity = (PublicRegisterActivity) this.target;
                int defaultFlag = PublicRegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(publicRegisterActivity, "this$0");
                // The flag is static state in SessionUtils, so this listener reads and clears a
                // value shared with the rest of the app.
                if (SessionUtils.privacyAccepted) {
                    SessionUtils.privacyAccepted = false;
                    ClientListBinding clientListBinding = publicRegisterActivity.binding;
                    if (clientListBinding == null) {
                        // An unset binding ends in UninitializedPropertyAccessException; the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    clientListBinding.imgCheckPrivacy.setImageResource(R.drawable.ic_box_not_click);
                } else {
                    // The privacy flag is not set in this branch. The two session flags are
                    // written before openWebLink, so they are already in place when the link
                    // opens.
                    SessionUtils.addBookEnabled = true;
                    SessionUtils.rentalStateChanged = false;
                    publicRegisterActivity.openWebLink();
                }
            } break;
        }
    }
}
