/*
 * Insets listener with two modes fixed at construction. Mode 0 copies the status-bar top inset
 * into the view's top padding. Any other mode copies the navigation-bar bottom inset into the
 * bottom padding. The other three sides keep their current padding, and the insets are returned
 * unchanged, so they are passed on.
 */
package app.catalog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;

import app.overview.OverviewFragment;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class InsetsModeListener implements OnApplyWindowInsetsListener {
    public final int mode;

    public InsetsModeListener(int i) {
        this.mode = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.mode) {
            case 0:
                int ignoredValue = CatalogContentsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(view, "v");
                int top = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            default:
                int ignoredPosition = OverviewFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(view, "v");
                int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // The padding is replaced, not added to. For example, a 48 px navigation bar gives
                // a bottom padding of 48 on every dispatch, whatever the padding was before.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return windowInsetsCompat;
        }
    }

}
