/*
 * Wraps a single object that plays a different role depending on the entry point. As a ListenerSet
 * event it reports seek start, and the object must be an event time. As a swipe-to-refresh
 * listener it reloads the library home, and the object must be a LibraryFragment2. A refresh first
 * checks the network, then chooses between the custom home and the public home for the fragment's
 * client prefix. Both paths go through the fragment's view model.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;

import app.library.LibraryFragment2;
import app.library.LibraryViewModel;
import app.library.ListPublicHomeCoroutine;
import app.media.NetworkUtils;
import app.ui.binding.OverviewV2Binding;
import app.files.SessionUtils;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class LibraryRefreshListener implements ListenerSet.Event, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read through a cast in both methods, so it must match whichever method is actually called,
     * or a ClassCastException follows.
     */
    public final Object fragment;

    public LibraryRefreshListener(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSeekStarted((AnalyticsListener.EventTime) this.fragment);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        LibraryFragment2 libraryFragment2 = (LibraryFragment2) this.fragment;
        int marker = LibraryFragment2.TAB_HOME;
        Intrinsics.checkNotNullParameter(libraryFragment2, "this$0");
        // With no network, the user gets the no-internet message through v4_2.n. The spinner is
        // stopped because no load will follow to end it.
        if (!NetworkUtils.isNetworkConnected(libraryFragment2.requireContext())) {
            v4_2.n(R.string.Notification_NoInternetAccess, libraryFragment2);
            OverviewV2Binding overviewV2Binding = libraryFragment2.binding;
            Intrinsics.checkNotNull(overviewV2Binding);
            overviewV2Binding.swipeRefresh.setRefreshing(false);
            return;
        }
        // The custom home is chosen only when the session key is non-empty and the client prefix
        // is null or empty. For example, a logged-in session with prefix "" lists the custom home,
        // while any non-empty prefix, or an empty session key, loads the public home.
        if ((SessionUtils.getSessionKey().length() != 0) && (libraryFragment2.clientPrefix == null || libraryFragment2.clientPrefix.length() == 0)) {
            LibraryViewModel libraryViewModel = libraryFragment2.viewModel;
            if (libraryViewModel != null) {
                libraryViewModel.listCustomHome();
                return;
            } else {
                // A null view model raises Kotlin's uninitialized-property exception, naming
                // "libraryVm". The throw that follows is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
                throw null;
            }
        }
        LibraryViewModel libraryViewModel2 = libraryFragment2.viewModel;
        if (libraryViewModel2 != null) {
            // The public-home load runs on the IO dispatcher in the view model's scope. It is
            // therefore cancelled with the view model and does not block the main thread.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(libraryViewModel2), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ListPublicHomeCoroutine(libraryViewModel2, libraryFragment2.clientPrefix));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
            throw null;
        }
    }
}
