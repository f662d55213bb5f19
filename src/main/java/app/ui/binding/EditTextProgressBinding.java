/*
 * Holds an action button, a text input, an icon and a progress bar, each assigned once by the
 * constructor without lookup or null checks. The binding exposes no root field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public final class EditTextProgressBinding
{
    public final Button buttonAction;
    public final EditText editText;
    public final ImageView imgIcon;
    public final ProgressBar progressBar;

    public EditTextProgressBinding(Button buttonAction, EditText editText, FrameLayout frameLayout,
                                   ImageView imgIcon, ProgressBar progressBar)
    {
        this.buttonAction = buttonAction;
        this.imgIcon = imgIcon;
        this.editText = editText;
        this.progressBar = progressBar;
    }
}
