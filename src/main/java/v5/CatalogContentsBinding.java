/*
 * Holds the catalog contents screen's views under a ConstraintLayout root. The caller finds them
 * and passes them to the constructor, which only stores them, and getRoot returns that root. Two
 * fields, bottomSheet and toolbar, are nested bindings of included layouts rather than single
 * views.
 */
package v5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.ToolbarBinding;
import com.telvatix.elibrary.android.R;

public final class CatalogContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout rather than a view; its child views are reached through its
   * own fields.
   */
  @NonNull
  public final ButtonTextBinding bottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  /**
   * A SwipeRefreshLayout keeps showing its spinner after a pull until the screen sets refreshing
   * back to false.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtResidualVote;

  @NonNull
  public final TextView txtValidityPeriod;

  @NonNull
  public final TextView txtVotedLabel;

  public CatalogContentsBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonTextBinding bottomSheet, @NonNull RecyclerView recyclerView, @NonNull FrameLayout recyclerViewContainer, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarBinding toolbar, @NonNull TextView txtResidualVote, @NonNull TextView txtValidityPeriod, @NonNull TextView txtVotedLabel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.txtResidualVote = txtResidualVote;
    this.txtValidityPeriod = txtValidityPeriod;
    this.txtVotedLabel = txtVotedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
