/*
 * Holds the views of a form layout under a FrameLayout root: a button, a text input, an image, a
 * progress bar and three text views. The root is private and read through getRoot, and the other
 * views are public final fields set once in the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FormBinding {
    private final FrameLayout rootView;

    public final Button button;
    public final EditText input;
    public final ImageView image;
    public final ProgressBar progress;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView hintText;

    /**
     * The three TextView arguments must come in title, message, hint order, because the compiler
     * cannot tell them apart.
     */
    public FormBinding(FrameLayout layout, Button button, EditText input, ImageView image, ProgressBar progress, TextView titleText, TextView messageText, TextView hintText) {
        this.rootView = layout;
        this.button      = button;
        this.input       = input;
        this.image       = image;
        this.progress    = progress;
        this.titleText   = titleText;
        this.messageText = messageText;
        this.hintText    = hintText;
    }

    /** The root view of the layout; callers read it as binding.root. */
    public FrameLayout getRoot() {
        return rootView;
    }
}
