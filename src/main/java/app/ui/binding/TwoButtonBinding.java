/*
 * Holds two buttons and a status text, assigned once by the constructor with no lookup, no null
 * checks and no root field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoButtonBinding
{
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final TextView txtStatus;

    public TwoButtonBinding(LinearLayout linearLayout, Button buttonFirst, Button buttonSecond, TextView txtStatus)
    {
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.txtStatus = txtStatus;
    }
}
