package app.library.details;

import android.view.View;

import aj.l_2;
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity;

/**
 * Window-insets listener that replaces only the top padding with the top inset. Left, right and
 * bottom padding stay as they were.
 */
public final class InsetPaddingListener implements o0.y_2 {
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    @Override
    public o0.j1_2 d(View v, o0.j1_2 insets) {
        int defaultPage = BookDetailsActivity.DEFAULT_PAGE;
        l_2.f(v, "v");
        // Top inset becomes the view's top padding
        int top = insets.a(1).b;

        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());

        // The same insets object is passed back unchanged.
        return insets;
    }
}
