package app.books.viewmodel;

import android.view.View;

import o0.j1_2;
import o0.y_2;

/**
 * Uses the top value of the type 1 insets as the view's top padding.
 */
public final class TopInsetListener implements y_2 {

    @Override
    public final j1_2 d(View v, j1_2 insets) {
        int top = insets.a(1).b;
        // Only the top padding changes, and the insets are returned unmodified.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }
}
