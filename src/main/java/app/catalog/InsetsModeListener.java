package app.catalog;

import android.view.View;

import aj.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;

import app.overview.OverviewFragment;

import o0.WindowInsetsCompat;
import o0.y_2;

public final class InsetsModeListener implements y_2 {
    public final int mode;

    public InsetsModeListener(int i) {
        this.mode = i;
    }

    @Override
    public final WindowInsetsCompat d(View view, WindowInsetsCompat windowInsetsCompat) {
        // Mode 0 replaces the top padding from a(1); any other mode replaces the bottom padding
        // from a(2); the other sides keep their values.
        switch (this.mode) {
            case 0:
                int ignoredValue = CatalogContentsActivity.DEFAULT_VALUE;
                Intrinsics.f(view, "v");
                int top = windowInsetsCompat.a(1).b;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            default:
                int ignoredPosition = OverviewFragment.DEFAULT_POSITION;
                Intrinsics.f(view, "v");
                int bottom = windowInsetsCompat.a(2).d;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return windowInsetsCompat;
        }
    }

}
