/*
 * Inflates one book entry of a sub-category list inside a LinearLayout root: a cover image, a tag
 * image, author text and title text. inflate searches for them in that order and gives up at the
 * first missing one. It then throws a NullPointerException whose message carries the resource name
 * of the id being searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;

public final class SubCategoryRowItemBinding {
    public final LinearLayout root;
    public final ImageView cover;
    public final ImageView tag;
    public final TextView author;
    public final TextView title;

    public SubCategoryRowItemBinding(LinearLayout root, ImageView cover, ImageView tag, TextView author, TextView title) {
        this.root = root;
        this.cover = cover;
        this.tag = tag;
        this.author = author;
        this.title = title;
    }

    /**
     * LayoutInflater 로부터 SubCategoryRowItemBinding 생성
     * @param inflater LayoutInflater
     * @param parent 부모 ViewGroup
     */
    public static SubCategoryRowItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is used only for layout params. attachToRoot false keeps the row detached, so the
        // caller decides when it joins the hierarchy.
        View root = inflater.inflate(R.layout.layout_sub_category_row_item, parent, false);
        int imgCoverId = R.id.imgCover;
        // 찾지 못한 view의 ID
        int missingViewId = imgCoverId;
        ImageView imgCover = (ImageView)ViewBindings.findChildViewById(root, imgCoverId);
        if (imgCover != null) {
            int imgTagId = R.id.imgTag;
            missingViewId = imgTagId;
            ImageView imgTag = (ImageView)ViewBindings.findChildViewById(root, imgTagId);
            if(imgTag != null) {
                int txtAuthorId = R.id.txtBookAuthor;
                missingViewId = txtAuthorId;
                TextView txtAuthor = (TextView)ViewBindings.findChildViewById(root, txtAuthorId);
                if (txtAuthor != null) {
                    int txtTitleId = R.id.txtBookTitle;
                    // missingViewId trails each lookup. If the cover, tag and author exist but
                    // there is no title, it holds R.id.txtBookTitle when the if-chain falls
                    // through.
                    missingViewId = txtTitleId;
                    TextView txtTitle = (TextView)ViewBindings.findChildViewById(root, txtTitleId);
                    if (txtTitle != null) {
                        // Author comes before title in the constructor. Both are TextViews, so the
                        // argument order must match.
                        return new SubCategoryRowItemBinding((LinearLayout)root, imgCover, imgTag, txtAuthor, txtTitle);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

}
