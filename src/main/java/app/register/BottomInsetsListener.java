package app.register;

import android.view.View;

import com.telvatix.elibrary.android.features.register.ClientListPagerFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class BottomInsetsListener implements OnApplyWindowInsetsListener, Continuation {
    // Always yields the same fixed result, whatever the task.
    @Override // Continuation
    public Object then(Task task) {
        return 403;
    }

    // Uses the bottom value of the type-2 insets as the view's bottom padding.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = ClientListPagerFragment.defaultPageIndex;
        Intrinsics.checkNotNullParameter(view, "v");
        // Overwrites the bottom padding instead of adding to it, so repeated inset passes do not
        // stack. Left, top and right padding are kept.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        // Returns the same insets object it received.
        return windowInsetsCompat;
    }
}
