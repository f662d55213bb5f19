package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding for a layout with an inner {@link LinearLayout}, an image, a {@link RecyclerView}
 * and a {@link SwipeRefreshLayout}.
 */
public final class ImageRecyclerRefreshBinding {
    private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

    /**
     * rootView and rootLayout are both LinearLayouts, and only the second is stored. Passing them
     * in the other order compiles but keeps the wrong view.
     */
    public ImageRecyclerRefreshBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout rootLayout,
                                        @NonNull ImageView iconView,
                                        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }


    /** The root view of the layout; callers read it as binding.root. */
    public LinearLayout getRoot() {
        return rootView;
    }
}
