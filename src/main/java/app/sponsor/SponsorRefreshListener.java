/*
 * Reloads the sponsor list on a swipe-to-refresh by calling the activity's loadSponsors().
 */
package app.sponsor;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telvatix.elibrary.android.features.sponsor.SponsorListActivity;

public final class SponsorRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SponsorListActivity activity;
    public SponsorRefreshListener(SponsorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int defaultIndex = SponsorListActivity.DEFAULT_INDEX;
        SponsorListActivity activity = this.activity;
        // Throws before any reload starts if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadSponsors();
    }
}
