/*
 * Inflates one sub-category row: a see-more button, a nested list and two text views for the short
 * and full name, under a LinearLayout root. inflate looks up each view in that order and tracks
 * the id being searched. It returns a binding only when all four are found; the first missing one
 * makes it throw with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;

public final class SubCategoryItemBinding {
    public final LinearLayout root;
    public final Button seeMore;
    public final RecyclerView recycler;
    public final TextView name;
    public final TextView fullName;

    public SubCategoryItemBinding(LinearLayout root, Button seeMore, RecyclerView recycler, TextView name, TextView fullName) {
        this.root = root;
        this.seeMore = seeMore;
        this.recycler = recycler;
        this.name = name;
        this.fullName = fullName;
    }

    /**
     * LayoutInflater 로부터 SubCategoryItemBinding 생성
     * @param inflater LayoutInflater
     * @param parent 부모 ViewGroup
     */
    public static SubCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against the parent without attaching, so layout params fit the parent while
        // attaching is left to the caller.
        View root = inflater.inflate(R.layout.layout_sub_category_item, parent, false);
        int btSeeMoreId = R.id.btnSeeMore;
        // 찾지 못한 view의 ID
        int missingViewId = btSeeMoreId;
        Button btnSeeMore = (Button)ViewBindings.findChildViewById(root, btSeeMoreId);
        if (btnSeeMore != null) {
            int recyclerId = R.id.recyclerSubCategory;
            missingViewId = recyclerId;
            RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(root, recyclerId);
            if(recycler != null) {
                int nameId = R.id.txtSubCategoryName;
                missingViewId = nameId;
                TextView txtName = (TextView)ViewBindings.findChildViewById(root, nameId);
                if (txtName != null) {
                    int fullNameId = R.id.txtSubCategoryNameFull;
                    // Set before the last lookup. For example, if the button, list and short name
                    // are found but the full name view is not, the message names
                    // R.id.txtSubCategoryNameFull.
                    missingViewId = fullNameId;
                    TextView txtFullName = (TextView)ViewBindings.findChildViewById(root, fullNameId);
                    if (txtFullName != null) {
                        // Casting the root to LinearLayout throws ClassCastException if the
                        // layout's root is another view type.
                        return new SubCategoryItemBinding((LinearLayout)root, btnSeeMore, recycler, txtName, txtFullName);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);


    }

}
