/*
 * Holds a FrameLayout root plus three slots whose meaning depends on the constructor used. The
 * first constructor stores an icon, a label and a detail text; the second puts a LinearLayout, a
 * ProgressBar and a ToolbarBinding in the same slots, hence their View and Object types.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ListItemBinding
{
    public final View imageView;
    public final View textView;

    /**
     * Readers must cast this: it is a TextView after the first constructor and a ToolbarBinding
     * after the second.
     */
    public final Object contentView;
    public final FrameLayout root;

    public ListItemBinding(FrameLayout frameLayout, ImageView imgIcon, TextView txtLabel, TextView lblDetail)
    {
        this.root = frameLayout;
        this.imageView = imgIcon;
        this.textView = txtLabel;
        this.contentView = lblDetail;
    }

    public ListItemBinding(LinearLayout linearLayout, FrameLayout frameLayout, ProgressBar progressBar, ToolbarBinding toolbarBinding)
    {
        this.imageView = linearLayout;
        this.root = frameLayout;
        this.textView = progressBar;
        this.contentView = toolbarBinding;
    }
}
