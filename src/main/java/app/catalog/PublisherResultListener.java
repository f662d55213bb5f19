/*
 * Pairs an insets listener with an activity-result callback used for the publisher books screen.
 * The insets listener copies the navigation-bar bottom inset into the view's bottom padding and
 * keeps the other three sides.
 */
package app.catalog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class PublisherResultListener implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int ignored = CatalogContentsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(view, "v");
        int bottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // For example, a 63 px navigation bar sets the bottom padding to 63 and leaves the top,
        // left and right padding untouched.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
        return windowInsetsCompat;
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult obj) {
        // The result is only cast here. No result code or data is read, and no state changes.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int ignored = PublisherBooksActivity.DEFAULT_INDEX;
    }
}
