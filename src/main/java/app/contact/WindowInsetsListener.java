package app.contact;

import android.view.View;

import com.telvatix.elibrary.android.features.contact.ContactActivity;
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastListActivity;

import aj.l_2;

import o0.j1_2;
import o0.y_2;

/**
 * Applies one window inset to the view's padding; kind picks which edge changes.
 */
public final class WindowInsetsListener implements y_2 {
    public final int kind;

    public WindowInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final j1_2 d(View view, j1_2 windowInsetsCompat) {
        switch (this.kind) {
            case 0:
                int i = ContactActivity.INITIAL_COUNT;
                l_2.f(view, "v");
                // Only the top padding changes; left, right and bottom keep their current values.
                view.setPadding(view.getPaddingLeft(), windowInsetsCompat.a(1).b, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            default:
                int i2 = PodcastListActivity.NONE;
                l_2.f(view, "v");
                // Any kind other than 0 changes only the bottom padding.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), windowInsetsCompat.a(2).d);
                return windowInsetsCompat;
        }
    }
}
