/*
 * Applies window insets as padding. Kind 0 sets the view's bottom padding from the bottom inset of
 * type mask 2. Any other kind sets its top padding from the top inset of type mask 1. The other
 * three sides keep their padding.
 */
package app.library.details;

import bookdetails.BookDetailsFragment;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.settings.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (kind) {
            case 0:
                int flagPadding = BookDetailsFragment.FLAG_PADDING;
                Intrinsics.checkNotNullParameter(v, "v");
                int bottomInset = insets.getInsets((int) 2).bottom;
                // The inset replaces the bottom padding instead of adding to it. A view with 16
                // bottom padding and a 48 inset ends with 48, so repeated inset dispatches do not
                // stack.
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            default:
                int zeroCode = SettingsFragment.ZERO_CODE;
                Intrinsics.checkNotNullParameter(v, "v");
                int topInset = insets.getInsets((int) 1).top;
                v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
        }
    }
}
