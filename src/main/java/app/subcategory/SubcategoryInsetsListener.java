/*
 * Sets a view's bottom padding to the bottom of the insets of type mask 2 and keeps its other
 * padding. Because the padding is replaced rather than added, repeated calls do not add up; the
 * insets are returned unchanged.
 */
package app.subcategory;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SubcategoryInsetsListener implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int bottom = insets.getInsets(2).bottom;
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottom);

        return insets;
    }
}
