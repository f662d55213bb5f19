/*
 * Sets a view's top padding to the status bar inset and keeps its other padding. Every kind gets
 * this result, since both branches run the same code.
 */
package app.catalog;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetsListener implements
        OnApplyWindowInsetsListener {
    public final int kind;

    public TopInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View view, WindowInsetsCompat windowInsetsCompat) {
        switch (kind) {
            case 0: {
                // 1 is the status bars type mask
                int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                // Replacing the top padding rather than adding to it keeps repeated inset passes
                // from stacking.
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                // The insets go back unchanged, so children still see them.
                return windowInsetsCompat;
            }
            default: {
                int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            }
        }
    }
}
