package app.books.viewmodel;

import android.view.View;

import o0.j1_2;
import o0.y_2;

/**
 * Uses the bottom value of the type 2 insets as the view's bottom padding.
 */
public final class BottomInsetListener implements y_2 {

    @Override
    public final j1_2 d(View v, j1_2 insets) {
        int bottom = insets.a(2).d;
        // Only the bottom padding changes, and the insets are returned unmodified.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);
        return insets;
    }
}
