/*
 * Inflates the video subcategory layout and binds its two name texts, its see-more button and its
 * nested RecyclerView. Unlike the checked binders, bind tests nothing: each lookup result goes
 * straight to the constructor, so a view missing from the layout leaves its field null instead of
 * throwing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

/** Views of layout_video_subcategory_item.xml that the code binds. */
public final class LayoutVideoSubcategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView txtSubCategoryName;

  public final TextView txtSubCategoryNameFull;

  public final Button btnSeeMore;

  public final RecyclerView recyclerSubCategory;

  public LayoutVideoSubcategoryItemBinding(@NonNull LinearLayout rootView, TextView txtSubCategoryName, TextView txtSubCategoryNameFull, Button btnSeeMore, RecyclerView recyclerSubCategory) {
    this.rootView = rootView;
    this.txtSubCategoryName = txtSubCategoryName;
    this.txtSubCategoryNameFull = txtSubCategoryNameFull;
    this.btnSeeMore = btnSeeMore;
    this.recyclerSubCategory = recyclerSubCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params, and is added to
    // parent afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_subcategory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSubcategoryItemBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById returns null for an absent id, and a null passes through
    // these casts unchanged. A non-LinearLayout root, or a view of the wrong class, still fails
    // with ClassCastException.
    return new LayoutVideoSubcategoryItemBinding((LinearLayout) rootView,
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSubCategoryName),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSubCategoryNameFull),
        (Button) ViewBindings.findChildViewById(rootView, R.id.btnSeeMore),
        (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerSubCategory));
  }
}
