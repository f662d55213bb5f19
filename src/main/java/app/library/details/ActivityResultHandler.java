/*
 * Pairs an activity result callback with a static helper that appends an int and then a suffix to
 * the caller's builder.
 */
package app.library.details;

import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /**
     * The helper changes the passed builder and returns all of its text. For example, a builder
     * holding "p", given 3 and "/5", returns "p3/5".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult result) {
        // The result is not used
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        int defaultPage = BookDetailsActivity.DEFAULT_PAGE;
    }
}
