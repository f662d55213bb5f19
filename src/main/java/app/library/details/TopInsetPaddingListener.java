/*
 * Replaces a view's top padding with the status bar inset whenever insets are dispatched. It
 * returns the insets unchanged so that child views still receive them.
 */
package app.library.details;

import bookdetails.BookDetailsFragment;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TopInsetPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int defaultOffset = BookDetailsFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(v, "v");
        // Top inset becomes the view's top padding
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;

        // Only the top changes; the other sides keep their current padding.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());

        return insets;
    }
}
