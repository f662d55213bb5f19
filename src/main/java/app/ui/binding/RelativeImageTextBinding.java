/*
 * Holds a RelativeLayout root with an icon, a title and a subtitle. The constructor stores them as
 * given, title before subtitle, with no lookup or null checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeImageTextBinding
{
    public final ImageView imgIcon;
    public final RelativeLayout root;
    public final TextView txtSubtitle;
    public final TextView txtTitle;

    public RelativeImageTextBinding(RelativeLayout relativeLayout, ImageView imgIcon,
                                     TextView txtTitle, TextView txtSubtitle)
    {
        this.root = relativeLayout;
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
    }
}
