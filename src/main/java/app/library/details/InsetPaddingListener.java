/*
 * Pads a view's top by the status bar inset each time insets are dispatched and passes the insets
 * on unconsumed. A static helper appends two strings to a builder and returns all of its text.
 */
package app.library.details;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity;

public final class InsetPaddingListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int defaultPage = BookDetailsActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(v, "v");
        // Top inset becomes the view's top padding
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;

        // Left, right and bottom padding are kept. The top is replaced, not added to, so repeated
        // dispatches do not accumulate.
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());

        return insets;
    }
}
