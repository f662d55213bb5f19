/*
 * Inflates a podcast grid cell for a subcategory list and binds its cover image, channel text and
 * title text under a ConstraintLayout root. inflate creates the cell against the list without
 * attaching it. It then checks the scaling frame, cover, channel and title in that order, and
 * throws on the first that is missing, naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class PodcastSubcategoryGridItemBinding
{
    public final ConstraintLayout root;

    public final ImageView imgCover;

    public final TextView txtChannel;

    public final TextView txtPodcastTitle;

    public PodcastSubcategoryGridItemBinding(
            ConstraintLayout root, ImageView imgCover,
            TextView txtChannel, TextView txtPodcastTitle)
    {
        this.root = root;
        this.imgCover = imgCover;
        this.txtChannel = txtChannel;
        this.txtPodcastTitle = txtPodcastTitle;
    }

    public static PodcastSubcategoryGridItemBinding inflate(
            LayoutInflater inflater, ViewGroup recyclerView)
    {
        // attachToRoot is false, so the returned view is the cell's own root and the RecyclerView
        // remains responsible for attaching it.
        View view = inflater.inflate(R.layout.layout_podcast_subcategory_grid_item, recyclerView, false);
        // frameScale is checked for presence only; no field of the binding stores it.
        FrameLayout frameScale = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameScale);
        if (frameScale == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.frameScale)));
        }
        ImageView imgCover = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCover);
        if (imgCover == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.imgCover)));
        }
        TextView txtChannel = (TextView) ViewBindings.findChildViewById(view, R.id.txtChannel);
        if (txtChannel == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.txtChannel)));
        }
        TextView txtPodcastTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtPodcastTitle);
        if (txtPodcastTitle == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.txtPodcastTitle)));
        }

        // The cell root must be a ConstraintLayout, or this cast throws ClassCastException after
        // all four checks have passed.
        return new PodcastSubcategoryGridItemBinding(
                (ConstraintLayout) view, imgCover, txtChannel, txtPodcastTitle);
    }
}
