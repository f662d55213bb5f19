package norrovan;

import aj.l_2;

import android.view.View;

import com.telvatix.elibrary.android.features.library.client.book.NorroVanActivity;

import o0.j1_2;
import o0.y_2;

/**
 * Only the top padding changes; left, right and bottom keep their current values. The insets are
 * returned exactly as received.
 */
public final class WindowInsetsListener implements y_2 {
    @Override
    public final j1_2 d(View v, j1_2 windowInsets) {
        int n = NorroVanActivity.NONE;
        l_2.f(v, "v");
        // Use the top of the type-1 insets as the view's top padding.
        int top = windowInsets.a(1).b;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return windowInsets;
    }
}
