/*
 * Inflates the second overview fragment layout and binds three views inside its FrameLayout root:
 * a loading progress bar, a list and a swipe-to-refresh container. inflate checks them in that
 * order and stops at the first one not found, throwing with its resource name. It builds the
 * binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.R;

public final class OverviewV2Binding {
    public final FrameLayout root;
    public final ProgressBar progress;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;

    public OverviewV2Binding(FrameLayout root, ProgressBar progress, RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.progress    = progress;
        this.recycler    = recycler;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * LayoutInflater 로부터 OverviewV2Binding 생성
     * @param inflater LayoutInflater
     * @param parent 부모 ViewGroup
     */
    public static OverviewV2Binding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params only; attachToRoot false leaves the root detached for
        // the caller to add.
        View root = inflater.inflate(R.layout.fragment_overview_v2, parent, false);
        int progressLoadingId = R.id.progressLoading;
        // 찾지 못한 view의 ID
        int missingViewId = progressLoadingId;
        ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(root, progressLoadingId);
        if (progress != null) {
            int recyclerOverviewId = R.id.recyclerOverview;
            // Each step records its id before the lookup. For example, if the progress bar and
            // list are found but the swipe layout is missing, missingViewId stays at
            // R.id.swipeOverview and that id is reported.
            missingViewId = recyclerOverviewId;
            RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(root, recyclerOverviewId);
            if(recycler != null) {
                int swipeOverviewId = R.id.swipeOverview;
                missingViewId = swipeOverviewId;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)ViewBindings.findChildViewById(root, swipeOverviewId);
                if(swipeRefresh != null) {
                    // The root must be a FrameLayout here, or the cast throws ClassCastException.
                    return new OverviewV2Binding((FrameLayout)root, progress, recycler, swipeRefresh);
                }
            }
        }
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
