/*
 * Window-insets listener that sets a view's top padding to the status-bar inset and keeps its
 * other padding. It returns the insets unchanged so they can still be dispatched further. Both
 * kinds run the same steps.
 */
package app.video.subcategory;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity;
import com.telvatix.elibrary.android.features.settings.ActiveDevicesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsPaddingListener(int kind) {
        this.kind = kind;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 0:
                int i = VideoSubcategoryActivity.NONE;
                Intrinsics.checkNotNullParameter(view, "");
                // Type 1 is WindowInsetsCompat.Type.statusBars(). For example, a 24 px status bar
                // gives a top padding of 24 no matter what the earlier top padding was.
                int top = windowInsetsCompat.getInsets(1).top;
                // The top padding is replaced rather than added to, so repeated inset passes do
                // not stack.
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
            default:
                int j = ActiveDevicesActivity.NONE;
                Intrinsics.checkNotNullParameter(view, "");
                int statusBarTop = windowInsetsCompat.getInsets(1).top;
                view.setPadding(view.getPaddingLeft(), statusBarTop, view.getPaddingRight(), view.getPaddingBottom());
                return windowInsetsCompat;
        }
    }
}
