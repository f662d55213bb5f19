/*
 * Holds a LinearLayout root with an icon, a title and a subtitle. The constructor stores the views
 * as given, taking the title before the subtitle, and checks nothing.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextsBinding
{
    public final ImageView imgIcon;
    public final LinearLayout root;
    public final TextView txtSubtitle;
    public final TextView txtTitle;

    public ImageTextsBinding(LinearLayout linearLayout, ImageView imgIcon, TextView txtTitle,
                              TextView txtSubtitle)
    {
        this.root = linearLayout;
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
    }
}
