/*
 * Inflates a video grid cell for a subcategory list and binds its cover image and five text views
 * (channel, time, upload date, title, views) under a ConstraintLayout root. inflate builds the
 * cell against the list without attaching it. It then checks seven ids in a fixed order, starting
 * with the scaling frame, throws on the first missing one and builds the holder. The
 * three-argument overload forwards to it.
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

public final class VideoSubcategoryGridItemBinding
{
    public final ConstraintLayout root;

    public final ImageView imgCover;

    public final TextView txtChannel;

    public final TextView txtTime;

    public final TextView txtUploadDate;

    public final TextView txtVideoTitle;

    public final TextView txtViews;

    /**
     * Stores the views as given without checks; a binding built directly bypasses the id
     * validation in inflate.
     */
    public VideoSubcategoryGridItemBinding(
            ConstraintLayout root, ImageView imgCover,
            TextView txtChannel, TextView txtTime,
            TextView txtUploadDate, TextView txtVideoTitle,
            TextView txtViews)
    {
        this.root = root;
        this.imgCover = imgCover;
        this.txtChannel = txtChannel;
        this.txtTime = txtTime;
        this.txtUploadDate = txtUploadDate;
        this.txtVideoTitle = txtVideoTitle;
        this.txtViews = txtViews;
    }

    public static VideoSubcategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup recyclerView)
    {
        // The parent supplies layout params only; with attachToRoot false, the RecyclerView
        // attaches the cell itself and the returned view is the cell root.
        View view = inflater.inflate(R.layout.layout_video_subcategory_grid_item, recyclerView, false);
        // frameScale is checked for presence only and is not stored; a layout without it still
        // fails here.
        FrameLayout frameScale = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameScale);
        if (frameScale == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.frameScale)));
        }
        // Checks run in source order, so when several ids are missing only the first, e.g.
        // imgCover before txtChannel, is named in the exception message.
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
        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
        if (txtTime == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtTime)));
        }
        TextView txtUploadDate = (TextView) ViewBindings.findChildViewById(view, R.id.txtUploadDate);
        if (txtUploadDate == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtUploadDate)));
        }
        TextView txtVideoTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtVideoTitle);
        if (txtVideoTitle == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtVideoTitle)));
        }
        TextView txtViews = (TextView) ViewBindings.findChildViewById(view, R.id.txtViews);
        if (txtViews == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtViews)));
        }

        // The argument order must match the constructor: channel, time, upload date, title, views.
        // All five are TextViews, so a swap would still compile but bind the wrong view.
        return new VideoSubcategoryGridItemBinding(
                (ConstraintLayout) view, imgCover, txtChannel, txtTime, txtUploadDate, txtVideoTitle, txtViews
        );
    }
    /** Three-argument form that callers use; the item is never attached here. */
    public static VideoSubcategoryGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read; either value returns the detached cell from the two-argument
        // path with the same seven checks.
        return inflate(inflater, parent);
    }

}
