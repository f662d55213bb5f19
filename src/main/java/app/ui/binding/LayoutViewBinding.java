package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvatix.elibrary.android.R;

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

    /**
     * The categories screen: a toolbar above the frame that holds the category fragment. extra is
     * the toolbar's view.
     */
    public static LayoutViewBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_categories, null, false);
        return new LayoutViewBinding(root, root.findViewById(R.id.frameLayoutCate),
                root.findViewById(R.id.toolbar), 0);
    }
}
