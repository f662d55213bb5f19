/*
 * Toggles the soft keyboard on the name field of the no-location register screen when run, for
 * example when posted to a handler or view.
 */
package app.register;

import android.widget.EditText;

import app.belnotra.NavigationIntentsKt;
import app.ui.binding.RegisterNoLocationBinding;
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardRunnable  implements Runnable {
    public final RegisterNoLocationActivity activity;

    public ShowKeyboardRunnable(RegisterNoLocationActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Throwable e;
        int i = RegisterNoLocationActivity.defaultInt;
        RegisterNoLocationActivity registerNoLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(registerNoLocationActivity, "this$0");
        // The try covers the binding read and the toggle, so an unset binding or a failure inside
        // toggleKeyboard is printed instead of thrown.
        try {
            RegisterNoLocationBinding registerNoLocationBinding = registerNoLocationActivity.binding;
            if (registerNoLocationBinding == null) {
                // binding is lateinit; an unset binding throws
                // UninitializedPropertyAccessException, which the catch below takes.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText editText = registerNoLocationBinding.editName;
            Intrinsics.checkNotNull(editText);
            // Only editName is toggled.
            NavigationIntentsKt.toggleKeyboard(registerNoLocationActivity, editText);
        } catch (Throwable e2) {
            // e is declared before the try and assigned here only so it can be printed.
            e = e2;
            e.printStackTrace();
        }
    }
}
