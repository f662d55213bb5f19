package app.catalog;

import android.view.View;

import o0.OnApplyWindowInsetsListener;
import o0.WindowInsetsCompat;

/**
 * Kind 0 pads the bottom for the navigation bars; any other kind pads the top for the status bars.
 */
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
                int bottom = windowInsetsCompat.a(2).d;
                // Overwrites the layout's bottom padding. The insets are returned unconsumed, so
                // children still receive them.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return windowInsetsCompat;
            }
            default: {
                // 1 is the status bars type mask
                int top = windowInsetsCompat.a(1).b;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            }
        }
    }
}
