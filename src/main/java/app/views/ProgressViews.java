/*
 * Groups a layout's linear root, a frame container and a text view into final fields that the
 * constructor assigns once.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProgressViews {
    public final LinearLayout rootLayout;
    public final FrameLayout frameContainer;
    public final TextView textView;

    public ProgressViews(LinearLayout rootLayout, FrameLayout frameContainer, TextView textView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.textView = textView;
    }
}
