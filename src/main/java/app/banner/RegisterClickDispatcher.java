/*
 * Routes a click to one of three actions chosen by mode: re-clicking a ToggleButton, pulsing an
 * ImageView and passing the click to its parent, or opening the client list of a
 * PublicRegisterActivity. The third action checks both client lists first. If either list has an
 * entry, it makes the list layout visible and adds a list fragment built from both lists to the
 * fragment container. It uses slide animations and adds a back-stack entry, so pressing back
 * removes the fragment again.
 */
package app.banner;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment.Companion.Factory;
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.rental.ui.ViewExtensionKt;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ClientListBinding;

public final class RegisterClickDispatcher implements View.OnClickListener {

    /**
     * Holds a ToggleButton, an ImageView or a PublicRegisterActivity depending on mode. If the
     * object does not match the mode, onClick throws ClassCastException.
     */
    private final KeyEvent.Callback target;
    private final int mode;

    public RegisterClickDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ToggleButton btn = (ToggleButton) target;
                if (btn != null) btn.performClick();
                return;
            }
            case 1: {
                ImageView img = (ImageView) target;
                Intrinsics.checkNotNullParameter(img, "$this_apply");
                ViewExtensionKt.animateScale(img, 0.97f, 130L, null);
                // getParent can return a parent that is not a View, such as the view hierarchy's
                // root, which is why the instanceof check is needed. In that case only the
                // animation runs.
                Object parent = img.getParent();
                View parentView = parent instanceof View ? (View) parent : null;
                if (parentView != null) {
                    parentView.performClick();
                }
                return;
            }
            default: {
                PublicRegisterActivity activity = (PublicRegisterActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // A null list counts the same as an empty one. For example, a null non-public list
                // together with a public list of two entries still opens the list.
                boolean noNonPublic = activity.getNonPublicClientList() == null || activity.getNonPublicClientList().isEmpty();
                boolean noPublic = activity.getPublicClientList() == null || activity.getPublicClientList().isEmpty();

                // With neither client list holding an entry there is nothing to show, so a toast
                // appears and the back press runs instead of opening the list.
                if (noNonPublic && noPublic) {
                    app.media.ActivityExtensionsKt.showToast(activity, "", R.string.ChooseLibrary_NoData, android.widget.Toast.LENGTH_SHORT);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }

                ClientListBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.layoutClientList.setVisibility(0);
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The same enter/exit pair is passed for both push and pop, so popping the back
                // stack plays the same slide animations.
                transaction.setCustomAnimations(R.anim.enter_right, R.anim.exit_right, R.anim.enter_right, R.anim.exit_right);
                transaction.add(R.id.fragmentContainer, Factory.INSTANCE.newInstance(activity.getNonPublicClientList(), activity.getPublicClientList(), false));
                transaction.addToBackStack("client-list");
                transaction.commit();
                return;
            }
        }
    }
}
