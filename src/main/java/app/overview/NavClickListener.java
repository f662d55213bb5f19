/*
 * Handles clicks for three targets, chosen by the kind passed to the constructor. Kind 0 shrinks
 * an ImageView and forwards the click to its parent view. Kind 1 performs a back press on the
 * subcategory activity. Any other kind launches ToggleCriteriaContinuation on the main dispatcher
 * in the scope of the public register activity's register view model. The target must match the
 * kind, or the cast throws ClassCastException.
 */
package app.overview;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelKt;

import app.register.RegisterViewModel;
import app.register.ToggleCriteriaContinuation;
import app.rental.ui.ViewExtensionKt;
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class NavClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int kind;

    public NavClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                View imageView = (ImageView) this.target;
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                // Unlike ActionClickListener, this animates the image itself rather than its
                // parent. performClick follows this call directly instead of being passed as the
                // animation's callback.
                ViewExtensionKt.animateScale(imageView, 0.97f, 130L, null);
                ViewParent parent = imageView.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                // The click is forwarded only when the parent is a View; otherwise it is dropped.
                if (parentView != null) {
                    parentView.performClick();
                }
                return;
            }
            case 1: {
                ComponentActivity activity = (SubcategoryActivity) this.target;
                int noValue = SubcategoryActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            default: {
                PublicRegisterActivity activity = (PublicRegisterActivity) this.target;
                int defaultFlag = PublicRegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RegisterViewModel registerVm = activity.registerVm;
                // An unset register view model raises Kotlin's uninitialized-property exception
                // before anything is launched.
                if (registerVm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerVm");
                    throw null;
                }
                // onClick returns right after launching; the work runs later in the view model's
                // scope and is cancelled if that scope is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(registerVm), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleCriteriaContinuation(registerVm));
                return;
            }
        }
    }
}
