/*
 * Holds the six views of one layout in final fields set once by the constructor: a frame root, an
 * image, a linear content container, a progress bar, a list and a text view. Callers reach each
 * view through a field without looking it up again. The constructor stores whatever it is given,
 * including null.
 */
package app.views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BookListViews {
    public final FrameLayout rootLayout;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public BookListViews(FrameLayout rootLayout, ImageView imageView, LinearLayout contentLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
