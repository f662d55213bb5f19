package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * extra is untyped, so callers must cast it to the type they expect.
 */
public final class LayoutViewBinding {
    public final View contentView;
    public final Object extra;
    public final LinearLayout root;

    public LayoutViewBinding(LinearLayout layout, View content, Object extra, int i) {
        this.root = layout;
        this.contentView = content;
        this.extra = extra;

    }
}
