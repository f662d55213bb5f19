/*
 * Responds to a swipe-to-refresh gesture on the dashboard. It asks the DashboardFragment2's event
 * listener to run a RefreshStopCallback2, built on the main content binding, after a delay of
 * 1000.
 */
package app.kiosk3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import app.binding.MainContentBinding;
import app.events.ListCallbacks;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DashboardFragment2 fragment;
    public final MainContentBinding binding;

    public RefreshListener(DashboardFragment2 dashboardFragment2, MainContentBinding mainContentBinding) {
        this.fragment = dashboardFragment2;
        this.binding = mainContentBinding;
    }

    @Override
    public final void onRefresh() {
        DashboardFragment2 dashboardFragment2 = this.fragment;
        ListCallbacks eventListener = dashboardFragment2.eventListener;
        // The event listener is a late-set field. If it is still null, the refresh throws
        // UninitializedPropertyAccessException and schedules nothing.
        if (eventListener != null) {
            eventListener.runDelayed(1000, (kotlin.jvm.functions.Function1) new RefreshStopCallback2(this.binding));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventListener");
            throw null;
        }
    }
}
