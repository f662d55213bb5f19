/*
 * Inflates a category list item and binds its cover image and name text under a LinearLayout root.
 * The two-argument inflate does the work: it builds the item against the list without attaching
 * it, checks both children and casts the root. The three-argument overload forwards to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding
{
    public final ImageView imgCategoryCover;
    public final LinearLayout root;
    public final TextView txtCategoryName;

    public CategoryItemBinding(LinearLayout linearLayout, ImageView imgCategoryCover, TextView txtCategoryName)
    {
        this.root = linearLayout;
        this.imgCategoryCover = imgCategoryCover;
        this.txtCategoryName = txtCategoryName;
    }

    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup recyclerView)
    {
        // The parent only provides layout params; attachToRoot false leaves the view detached for
        // the RecyclerView to attach.
        View view = inflater.inflate(R.layout.layout_category_item, recyclerView, false);
        ImageView imgCategoryCover = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCategoryCover);
        if (imgCategoryCover == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.imgCategoryCover)));
        }
        TextView txtCategoryName = (TextView) ViewBindings.findChildViewById(view, R.id.txtCategoryName);
        if (txtCategoryName == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.txtCategoryName)));
        }
        // Requires the layout root to be a LinearLayout; any other root throws ClassCastException
        // here, after both child checks have passed.
        return new CategoryItemBinding(
            (LinearLayout) view, imgCategoryCover, txtCategoryName
        );
    }
    /** Three-argument form that callers use; the item is never attached here. */
    public static CategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not read; both values reach the same two-argument path and its
        // required-view checks.
        return inflate(inflater, parent);
    }

}
