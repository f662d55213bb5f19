package app.library.details;

import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity;

/**
 * Result callback that only casts the result. Any other result type throws ClassCastException.
 */
public final class ActivityResultHandler implements androidx.activity.result.b_2 {
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void b(Object result) {
        // The result is not used
        androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
        int defaultPage = BookDetailsActivity.DEFAULT_PAGE;
    }
}
