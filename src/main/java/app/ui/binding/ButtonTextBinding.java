/*
 * Holds a LinearLayout root with one button and one label, stored unchanged by the constructor
 * with no lookup or checks.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ButtonTextBinding
{
    public final Button button;
    public final LinearLayout root;
    public final TextView txtLabel;

    public ButtonTextBinding(LinearLayout linearLayout, Button button, TextView txtLabel)
    {
        this.root = linearLayout;
        this.button = button;
        this.txtLabel = txtLabel;
    }
}
