/*
 * Holds a FrameLayout root with an icon and a label, each stored once by the constructor with no
 * lookup or validation.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class FrameImageTextBinding2
{
    public final ImageView imgIcon;
    public final FrameLayout root;
    public final TextView txtLabel;

    public FrameImageTextBinding2(FrameLayout frameLayout, ImageView imgIcon, TextView txtLabel)
    {
        this.root = frameLayout;
        this.imgIcon = imgIcon;
        this.txtLabel = txtLabel;
    }
}
