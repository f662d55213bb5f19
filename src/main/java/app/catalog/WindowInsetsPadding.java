/*
 * Status-bar insets listener that replaces the view's top padding with the top inset and keeps the
 * other sides. It also has a boolean lookup over style codes 1 to 5.
 */
package app.catalog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentDetailsActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class WindowInsetsPadding implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int ignored = CatalogContentDetailsActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(view, "v");
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // The padding is replaced rather than added to, so repeated dispatches give the same
        // value.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /**
     * Codes 1, 2 and 3 give false, and codes 4 and 5 give true. Any other code, such as 0 or 6,
     * throws NullPointerException through throw null.
     */
    public static boolean isDarkStyle(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return true;
        }
        if (i != 5) {
            throw null;
        }
        return true;
    }
}
