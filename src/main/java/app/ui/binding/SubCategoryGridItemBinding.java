/*
 * Gives typed access to a grid item that holds a cover image, a tag image and author and title
 * texts. A second constructor fills the same five fields from a bottom navigation view, two images
 * and a ProgressBar. inflate creates the grid item with the RecyclerView as parent but not
 * attached, checks five ids in order and throws a NullPointerException naming the first missing
 * one. authorText and titleText are typed View and rootView is typed ViewGroup, which lets both
 * constructors assign them. Code that reads these fields as text views must cast them and must
 * know which constructor filled them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression",
})
public final class SubCategoryGridItemBinding {
    // Holds the txtBookAuthor TextView after inflate, but the BottomNavViewDayNight after the
    // second constructor.
    @NonNull
    public final View authorText;

    // imgCover after inflate, or firstImage after the second constructor.
    @NonNull
    public final ImageView coverImage;

    // imgTag after inflate, or secondImage after the second constructor.
    @NonNull
    public final ImageView tagImage;

    // Holds the txtBookTitle TextView after inflate, but a ProgressBar after the second
    // constructor.
    @NonNull
    public final View titleText;

    // A LinearLayout when built by inflate, or a FrameLayout when built by the second constructor.
    @NonNull
    public final ViewGroup rootView;

    // inflate calls this with the views it found, in the order root, frame, cover, tag, author,
    // title.
    public SubCategoryGridItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout frameScale,
            @NonNull ImageView coverImage,
            @NonNull ImageView tagImage,
            @NonNull TextView authorText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.tagImage = tagImage;
        this.authorText = authorText;
        this.titleText = titleText;
    }

    @NonNull
    public static SubCategoryGridItemBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @NonNull RecyclerView recyclerView
    ) {
        // attachToRoot is false, so the view is not added to the RecyclerView, which only supplies
        // layout parameters.
        View view = layoutInflater.inflate(R.layout.layout_sub_category_grid_item, recyclerView, false);
        // frameScale is checked first, so its id is the one named when several children are
        // missing.
        int id = R.id.frameScale;
        FrameLayout frameScale = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameScale);
        if (frameScale != null) {
            id = R.id.imgCover;
            ImageView imgCover = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCover);
            if (imgCover != null) {
                id = R.id.imgTag;
                ImageView imgTag = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTag);
                if (imgTag != null) {
                    id = R.id.txtBookAuthor;
                    TextView txtBookAuthor = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookAuthor);
                    if (txtBookAuthor != null) {
                        id = R.id.txtBookTitle;
                        TextView txtBookTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtBookTitle);
                        if (txtBookTitle != null) {
                            // The cast to LinearLayout comes last and throws ClassCastException
                            // for any other root type.
                            return new SubCategoryGridItemBinding((LinearLayout) view, frameScale, imgCover, imgTag, txtBookAuthor, txtBookTitle);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Second layout that shares the same fields: a bottom navigation bar with a progress indicator
    public SubCategoryGridItemBinding(
            @NonNull FrameLayout root,
            @NonNull BottomNavViewDayNight bottomNav,
            @NonNull FrameLayout container,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ProgressBar progressBar
    ) {
        // bottomNav and progressBar go into the fields named for texts, and firstImage and
        // secondImage go into coverImage and tagImage.
        this.authorText = bottomNav;
        this.rootView = root;
        this.coverImage = firstImage;
        this.tagImage = secondImage;
        this.titleText = progressBar;
    }
}
