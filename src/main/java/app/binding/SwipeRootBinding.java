/*
 * Keeps a RecyclerView and a SwipeRefreshLayout, passed in by the caller, in final public fields.
 * Nothing is looked up or checked here.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for a {@link SwipeRefreshLayout} root holding a {@link RecyclerView}.
 */
public final class SwipeRootBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public SwipeRootBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

}
