/*
 * Binds the activity_set_contents layout. inflate builds the view tree and passes it to bind,
 * which looks up each required child by id and stops at the first one absent. The result keeps
 * direct references, so callers need no findViewById. The toolbar child gets its own
 * SetToolbarBinding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ActivitySetContentsBinding implements ViewBinding {
  /**
   * The root is kept private, and getRoot exposes it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerSet;

  @NonNull
  public final SetToolbarBinding toolbar;

  public ActivitySetContentsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerSet, @NonNull SetToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressBar = progressBar;
    this.recyclerSet = recyclerSet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach false so the parent supplies layout params without adding
    // it, and it is then added by hand. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_set_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetContentsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so after a break it names the first missing view. The
    // order of lookups decides which view is reported.
    missingId: {
      id = R.id.progress;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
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
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      SetToolbarBinding toolbar = SetToolbarBinding.bind(toolbarView);
      // The cast throws ClassCastException when bind is given a root that isn't a LinearLayout.
      return new ActivitySetContentsBinding((LinearLayout) rootView, progress, progressBar, recyclerSet, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the resource name of the missing id, such as the full name of
    // R.id.recyclerSet, which is easier to trace than the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
