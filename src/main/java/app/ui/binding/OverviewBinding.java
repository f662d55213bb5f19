/*
 * Inflates the overview fragment layout, whose root is a SwipeRefreshLayout, and binds its
 * placeholder text and list. inflate looks up each required view in turn and returns a binding
 * only when all of them are found; otherwise it throws with the resource name of the first missing
 * id. The root is stored in both swipeRefresh and swipeLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.R;

public final class OverviewBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView placeholder;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeLayout;

    public OverviewBinding(TextView placeholder, RecyclerView recycler, SwipeRefreshLayout swipeRefresh, SwipeRefreshLayout swipeLayout) {
        this.swipeRefresh = swipeRefresh;
        this.placeholder = placeholder;
        this.recycler = recycler;
        this.swipeLayout = swipeLayout;
    }

    /** The layout's root, the SwipeRefreshLayout. */
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    /**
     * LayoutInflater 로부터 OverviewBinding 생성
     * @param inflater LayoutInflater
     * @param parent 부모 ViewGroup
     */
    public static OverviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the root layout params sized for that
        // parent but leaves attaching it to the caller.
        View root = inflater.inflate(R.layout.fragment_overview, parent, false);
        int placeholderId = R.id.placeholder;
        // 찾지 못한 view의 ID
        int missingViewId = placeholderId;
        TextView placeholder = (TextView)ViewBindings.findChildViewById(root, placeholderId);
        if (placeholder != null) {
            int layoutId = R.id.recyclerLayout;
            FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(root, layoutId);
            int recyclerId = R.id.recyclerOverview;
            // Updated before the next lookup. If the placeholder was found but the list was not,
            // the exception names R.id.recyclerOverview rather than the placeholder.
            missingViewId = recyclerId;
            RecyclerView recycler = (RecyclerView)ViewBindings.findChildViewById(root, recyclerId);
            if(recycler != null) {
                // The root is cast to SwipeRefreshLayout, so a layout whose root is another type
                // throws ClassCastException here.
                return new OverviewBinding(placeholder, recycler, (SwipeRefreshLayout)root, (SwipeRefreshLayout)root);
            }
        }
        // getResourceName gives the full name, e.g. "com.telvatix.elibrary.android:id/placeholder".
        String missingId = root.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
