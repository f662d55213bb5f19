package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for a {@link LinearLayout} root holding a {@link RecyclerView} and a
 * {@link SwipeRefreshLayout}.
 */
public final class RecyclerRefreshBinding {
    private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Only the list and the refresh layout are kept. The LinearLayout root is required as an
   * argument but not stored.
   */
  public RecyclerRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }


    /** The root view of the layout; callers read it as binding.root. */
    public LinearLayout getRoot() {
        return rootView;
    }
}
