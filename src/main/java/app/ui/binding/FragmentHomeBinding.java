/*
 * Inflates fragment_home and fills every field in the private constructor by findViewById under
 * the SwipeRefreshLayout root, so inflate is the only way to get a binding. The root is also the
 * swipeRefresh field, so refresh handling and getRoot() use the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

/** The bookshelf tab (fragment_home). */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull private final SwipeRefreshLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView statsText;
  @NonNull public final TextView durationText;
  @NonNull public final LinearLayout recentlyReadContainer;
  @NonNull public final TextView recentlyReadHeader;
  @NonNull public final TextView recentlyReadEmpty;
  @NonNull public final RecyclerView recentlyReadRecycler;
  @NonNull public final EditText editText;
  @NonNull public final ImageView clearButton;
  @NonNull public final TextView bookCountText;
  @NonNull public final RecyclerView memberBooksRecycler;

  /**
   * Each lookup searches the tree under root and takes the first match, so the ids must be unique
   * there for the intended view to be picked.
   */
  private FragmentHomeBinding(@NonNull SwipeRefreshLayout root) {
    this.rootView = root;
    this.swipeRefresh = root;
    // Assignment to a typed field casts the result, so a view of another type with this id throws
    // ClassCastException during construction.
    this.statsText = root.findViewById(R.id.statsText);
    this.durationText = root.findViewById(R.id.durationText);
    this.recentlyReadContainer = root.findViewById(R.id.recentlyReadContainer);
    this.recentlyReadHeader = root.findViewById(R.id.recentlyReadHeader);
    this.recentlyReadEmpty = root.findViewById(R.id.recentlyReadEmpty);
    this.recentlyReadRecycler = root.findViewById(R.id.recentlyReadRecycler);
    this.editText = root.findViewById(R.id.editText);
    this.clearButton = root.findViewById(R.id.clearButton);
    this.bookCountText = root.findViewById(R.id.bookCountText);
    this.memberBooksRecycler = root.findViewById(R.id.memberBooksRecycler);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires fragment_home's root to be a SwipeRefreshLayout; attachToParent true needs
    // a non-null parent for addView above.
    return new FragmentHomeBinding((SwipeRefreshLayout) root);
  }
}
