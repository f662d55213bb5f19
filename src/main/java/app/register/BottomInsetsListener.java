package app.register;

import android.view.View;

import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import i9.a_2;
import i9.g_2;
import kotlin.jvm.internal.Intrinsics;
import o0.j1_2;
import o0.y_2;

public final class BottomInsetsListener implements y_2, a_2 {
    // Always yields the same fixed result, whatever the task.
    @Override // i9.a_2
    public Object b(g_2 task) {
        return 403;
    }

    // Uses the bottom value of the type-2 insets as the view's bottom padding.
    @Override // o0.y_2
    public j1_2 d(View view, j1_2 windowInsetsCompat) {
        int i = ClientListPagerFragment.$r8$clinit;
        Intrinsics.checkNotNullParameter(view, "v");
        // Overwrites the bottom padding instead of adding to it, so repeated inset passes do not
        // stack. Left, top and right padding are kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsetsCompat.a(2).d);
        // Returns the same insets object it received.
        return windowInsetsCompat;
    }
}
