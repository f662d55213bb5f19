/*
 * Handles clicks for three unrelated targets, chosen by the kind passed to the constructor. Kind 0
 * treats the target as an ImageView and forwards the click to its parent view after a brief shrink
 * of that parent. Kind 1 treats it as the home contents activity and performs a back press. Any
 * other kind treats it as the public register activity, raises two session flags and opens a web
 * link. The target must match the kind, or the cast in onClick throws ClassCastException.
 */
package app.overview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.files.SessionUtils;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public ActionClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                View imageView = (ImageView) this.target;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                ViewParent parent = imageView.getParent();
                // The click is forwarded only when the parent is itself a View; otherwise it is
                // dropped without any effect.
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    // Scales the parent to 97% over 130 ms with no follow-up action, then calls
                    // performClick so the parent's own click listener runs.
                    ViewExtensionKt.animateScale(parentView, 0.97f, 130L, null);
                    parentView.performClick();
                }
                return;
            }
            case 1: {
                ComponentActivity activity = (HomeContentsActivity) this.target;
                int defaultPosition = HomeContentsActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                PublicRegisterActivity activity = (PublicRegisterActivity) this.target;
                int defaultFlag = PublicRegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both flags are set before openWebLink is called, so they are already raised when
                // the link is opened.
                SessionUtils.addBookEnabled = true;
                SessionUtils.rentalStateChanged = true;
                activity.openWebLink();
                return;
            }
        }
    }
}
