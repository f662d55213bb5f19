/*
 * Groups a layout's linear root, a frame container and two text views into final fields set once
 * by the constructor. The class creates no views itself.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SearchViews {
    public final LinearLayout rootLayout;
    public final FrameLayout frameContainer;
    public final TextView primaryText;
    public final TextView secondaryText;

    public SearchViews(LinearLayout rootLayout, FrameLayout frameContainer, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
