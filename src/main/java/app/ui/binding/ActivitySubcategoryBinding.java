/*
 * Inflates the video subcategory screen and binds its loading indicator, subcategory list and
 * toolbar. inflate builds the tree with no parent and casts its root to FrameLayout first. It then
 * checks each required child in turn and throws on the first missing one. The toolbar view is
 * wrapped in a ToolbarBinding before the holder is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubcategoryBinding
{
    public final FrameLayout root;

    public final ProgressBar progressLoading;

    public final RecyclerView recyclerSubCategory;

    public final ToolbarBinding toolbarBinding;

    public ActivitySubcategoryBinding(
            FrameLayout root, ProgressBar progressLoading,
            RecyclerView recyclerSubCategory, ToolbarBinding toolbarBinding)
    {
        this.root = root;
        this.progressLoading = progressLoading;
        this.recyclerSubCategory = recyclerSubCategory;
        this.toolbarBinding = toolbarBinding;
    }

    public static ActivitySubcategoryBinding inflate(LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.activity_video_subcategory, null, false);

        // The cast happens before any lookup, so a layout whose root is not a FrameLayout fails
        // with ClassCastException before any missing-view check runs.
        FrameLayout frameVideoSubcategory = (FrameLayout) view;

        ProgressBar progressLoading = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressLoading);
        if (progressLoading == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.progressLoading)));
        }
        RecyclerView recyclerSubCategory = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerSubCategory);
        if (recyclerSubCategory == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.recyclerSubCategory)));
        }
        // Fetched as a plain View and handed to ToolbarBinding.bind below; a missing toolbar id is
        // reported the same way as the other views.
        View _tool = ViewBindings.findChildViewById(view, R.id.toolbar);
        if (_tool == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.toolbar))
            );
        }

        ToolbarBinding toolbarBinding = ToolbarBinding.bind(_tool);

        return new ActivitySubcategoryBinding(
            frameVideoSubcategory, progressLoading,
            recyclerSubCategory, toolbarBinding
        );
    }
}
