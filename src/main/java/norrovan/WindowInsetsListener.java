/*
 * Insets listener that sets a view's top padding to the status-bar inset. It keeps the left, right
 * and bottom padding and returns the insets unchanged.
 */
package norrovan;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        int n = NorroVanActivity.NONE;
        Intrinsics.checkNotNullParameter(v, "v");
        // Use the top of the type-1 insets as the view's top padding.
        int top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // The top padding is replaced, not added to, so repeated inset passes do not stack. A 24
        // px inset gives a top padding of 24 on every pass.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return windowInsets;
    }
}
