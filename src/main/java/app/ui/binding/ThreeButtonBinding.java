/*
 * Holds three buttons and a status text, assigned in first, second, third order by the
 * constructor. Nothing is looked up or validated, and no root field is kept.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeButtonBinding
{
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Button buttonThird;
    public final TextView txtStatus;

    public ThreeButtonBinding(LinearLayout linearLayout, Button buttonFirst,
                               Button buttonSecond, Button buttonThird, TextView txtStatus)
    {
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.txtStatus = txtStatus;
    }
}
