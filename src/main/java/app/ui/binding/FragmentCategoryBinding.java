/*
 * Inflates fragment_category and binds two RecyclerViews and a TextView under a SwipeRefreshLayout
 * root. swipeRefresh and swipeRefreshView are not looked up; the constructor points both at the
 * root, so they, getRoot() and rootView are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerCategorySection;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Same object as swipeRefresh, typed only as View.
   */
  @NonNull
  public final View swipeRefreshView;

  /** The line that shows only when there are no categories (Kotlin's binding.root); getRoot() is the page. */
  @NonNull
  public final TextView root;

  public FragmentCategoryBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView recyclerCategorySection, @NonNull RecyclerView recyclerView, @NonNull TextView root) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerCategorySection = recyclerCategorySection;
    this.recyclerView = recyclerView;
    this.swipeRefresh = rootView;
    this.swipeRefreshView = rootView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate; with no overload lacking parent and flag, detached inflation passes
   * null and false.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView does, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerCategorySection;
      RecyclerView recyclerCategorySection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategorySection == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The id looked up is txtEmptyCategories while the field is named root, so a missing view
      // reports txtEmptyCategories in the message.
      id = R.id.txtEmptyCategories;
      TextView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }
      // The root must be a SwipeRefreshLayout, or this cast throws ClassCastException.
      return new FragmentCategoryBinding((SwipeRefreshLayout) rootView, recyclerCategorySection, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
