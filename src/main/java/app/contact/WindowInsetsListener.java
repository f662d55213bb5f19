/*
 * Sets one edge of a view's padding from the window insets. Kind 0 uses the status-bar top inset
 * and any other kind uses the navigation-bar bottom inset. The insets are returned unchanged, so
 * child views still receive them.
 */
package app.contact;

import android.view.View;

import com.telvatix.elibrary.android.features.contact.ContactActivity;
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public WindowInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 0:
                int i = ContactActivity.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(view, "v");
                // Only the top padding is replaced and the other three sides keep their values.
                // Because the inset is set rather than added, applying it again does not stack
                // padding.
                view.setPadding(view.getPaddingLeft(), windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            default:
                int i2 = PodcastListActivity.NONE;
                Intrinsics.checkNotNullParameter(view, "v");
                // Mirrors kind 0 for the bottom edge, using the navigation-bar inset.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                return windowInsetsCompat;
        }
    }
}
