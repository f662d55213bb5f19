package app.library.details;

import android.view.View;

import aj.l_2;

/**
 * Replaces only the top padding with the top inset. The insets are returned unchanged.
 */
public final class TopInsetPaddingListener implements o0.y_2 {
    @Override
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int defaultOffset = BookDetailsFragment.DEFAULT_OFFSET;
        l_2.f(v, "v");
        // Top inset becomes the view's top padding
        int top = insets.a(1).b;

        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());

        return insets;
    }
}
