/*
 * Binds the activity_set_type layout the same way. inflate creates the tree, and bind finds the
 * progress bar, list, swipe-refresh container and toolbar in that order, failing on the first
 * absent one. The toolbar view is wrapped in its own SetToolbarBinding, so its children are
 * reached through that object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ActivitySetTypeBinding implements ViewBinding {
  /**
   * getRoot returns this root as a LinearLayout, so callers can pass it straight to
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerSet;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SetToolbarBinding toolbar;

  public ActivitySetTypeBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerSet, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SetToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerSet = recyclerSet;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true, the
    // view is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_set_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view being sought, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerSet;
      RecyclerView recyclerSet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSet == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      // If the layout has no swipeRefresh child, binding stops here, even when the toolbar is
      // present.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      SetToolbarBinding toolbar = SetToolbarBinding.bind(toolbarView);
      // The cast assumes the layout's root is a LinearLayout; any other root fails with
      // ClassCastException.
      return new ActivitySetTypeBinding((LinearLayout) rootView, progressBar, recyclerSet, swipeRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name in the message identifies which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
