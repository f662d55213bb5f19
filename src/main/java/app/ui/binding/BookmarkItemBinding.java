/*
 * Inflates a bookmark row for a list and binds its remove icon, chapter, progression and timestamp
 * views. inflate creates the row against the list without attaching it and checks the four
 * children in order. It then passes them to the ConstraintLayout constructor, the only one whose
 * parameter types match that call. The other constructor takes a LinearLayout root and an
 * ImageView timestamp, in a different argument order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class BookmarkItemBinding
{
    public final ImageView imgRemove;
    public final TextView txtChapter;
    public final TextView txtProgression;
    /**
     * Typed as View so it can hold either the TextView from inflate or the ImageView accepted by
     * the LinearLayout constructor.
     */
    public final View txtTimestamp;

    /**
     * Typed as ViewGroup so both the LinearLayout and the ConstraintLayout constructors can store
     * their root.
     */
    public final ViewGroup root;

    /**
     * The argument order here is root, remove icon, timestamp, chapter, progression, which differs
     * from the ConstraintLayout constructor; moving a caller between them needs reordering.
     */
    public BookmarkItemBinding(LinearLayout root, ImageView imgRemove, ImageView txtTimestamp, TextView txtChapter, TextView txtProgression)
    {
        this.root = root;
        this.imgRemove = imgRemove;
        this.txtTimestamp = txtTimestamp;
        this.txtChapter = txtChapter;
        this.txtProgression = txtProgression;
    }

    public static BookmarkItemBinding inflate(LayoutInflater inflater, ViewGroup recyclerView)
    {
        // attachToRoot is false so the RecyclerView can attach the row itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.bookmark_item, recyclerView, false);

        ImageView imgRemove = (ImageView) ViewBindings.findChildViewById(view, R.id.imgRemove);
        if (imgRemove == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.imgRemove)));
        }
        TextView txtChapter = (TextView) ViewBindings.findChildViewById(view, R.id.txtChapter);
        if (txtChapter == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtChapter)));
        }
        TextView txtProgression = (TextView) ViewBindings.findChildViewById(view, R.id.txtProgression);
        if (txtProgression == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtProgression)));
        }
        TextView txtTimestamp = (TextView) ViewBindings.findChildViewById(view, R.id.txtTimestamp);
        if (txtTimestamp == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtTimestamp)));
        }

        return new BookmarkItemBinding(
                (ConstraintLayout) view, imgRemove, txtChapter, txtProgression, txtTimestamp
        );
    }

    public BookmarkItemBinding(ConstraintLayout root, ImageView imgRemove, TextView txtChapter, TextView txtProgression, TextView txtTimestamp)
    {
        this.root = root;
        this.imgRemove = imgRemove;
        this.txtChapter = txtChapter;
        this.txtProgression = txtProgression;
        this.txtTimestamp = txtTimestamp;
    }
}
