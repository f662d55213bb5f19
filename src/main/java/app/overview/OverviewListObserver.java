/*
 * Passes each non-empty list emitted to this observer into the overview fragment's adapter as its
 * featured items.
 */
package app.overview;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OverviewListObserver implements Observer {
    public final OverviewFragment owner;

    public OverviewListObserver(OverviewFragment overviewFragment) {
        this.owner = overviewFragment;
    }

    @Override
    public final void onChanged(Object object) {
        List list = (List) object;
        int defaultPosition = OverviewFragment.DEFAULT_POSITION;
        OverviewFragment overviewFragment = this.owner;
        Intrinsics.checkNotNullParameter(overviewFragment, "this$0");
        // Null and empty emissions are skipped, so the adapter keeps its earlier featured items
        // instead of being cleared.
        if (list != null && !list.isEmpty()) {
            OverviewAdapter overviewAdapter = overviewFragment.overviewAdapter;
            // The adapter must be assigned before the first non-empty list arrives, or Kotlin's
            // uninitialized-property exception is raised.
            if (overviewAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("overviewAdapter");
                throw null;
            }
            Intrinsics.checkNotNull(list);
            overviewAdapter.setFeatured(list);
        }
    }
}
