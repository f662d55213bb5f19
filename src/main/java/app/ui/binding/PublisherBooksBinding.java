/*
 * Inflates the publisher books screen and binds its progress bar, its book list and its toolbar,
 * which is itself wrapped as a nested ToolbarBinding. bind checks the three ids in order and
 * throws NullPointerException naming the first one absent. Only after all three are found does it
 * build the nested toolbar binding, then this binding.
 */
package app.ui.binding;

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

public final class PublisherBooksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerPublisherBooks;

  /**
   * Built from the view found under R.id.toolbar rather than stored as a raw view, so callers
   * reach the toolbar's children through this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  public PublisherBooksBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerPublisherBooks, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerPublisherBooks = recyclerPublisherBooks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.publisher_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherBooksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recyclerPublisherBooks;
      RecyclerView recyclerPublisherBooks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPublisherBooks == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Typed as a plain View because only the nested binding uses its inner children. It is
      // null-checked first, so ToolbarBinding.bind never receives null.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The nested toolbar is bound only after all three presence checks, so a missing progress
      // bar or list is reported before any toolbar binding work starts.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
      return new PublisherBooksBinding((LinearLayout) rootView, progressBar, recyclerPublisherBooks, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
