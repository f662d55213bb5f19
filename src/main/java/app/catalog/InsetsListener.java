/*
 * Applies system bar insets as view padding. Kind 0 sets the bottom padding to the navigation bar
 * inset, and other kinds set the top padding to the status bar inset.
 */
package app.catalog;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements
        OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat windowInsetsCompat) {
        switch (kind) {
            case 0: {
                // 2 is the navigation bars type mask
                int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // The padding is replaced, not added to, so repeated inset passes don't grow it;
                // left, right and top keep their values.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                // Returned unconsumed, so child views still receive the same insets.
                return windowInsetsCompat;
            }
            default: {
                // 1 is the status bars type mask
                int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            }
        }
    }
}
