package app.bridge;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;

import app.library.LibraryFragment2;
import app.library.LibraryViewModel;
import app.library.ListPublicHomeCoroutine;
import app.media.NetworkUtils;
import app.ui.binding.OverviewV2Binding;
import app.files.SessionUtils;
import app.bridge.b_2;

public final class LibraryRefreshListener implements a8.q_2.a_2, SwipeRefreshLayout.OnRefreshListener {
    public final Object fragment;

    public LibraryRefreshListener(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final void c(Object obj) {
        ((b_2) obj).l0();
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        LibraryFragment2 libraryFragment2 = (LibraryFragment2) this.fragment;
        int marker = LibraryFragment2.clinitMarker;
        aj.l_2.f(libraryFragment2, "this$0");
        // Offline: show the no-internet notice and turn the spinner off, as no list request is
        // made on this path.
        if (!NetworkUtils.isNetworkConnected(libraryFragment2.E0())) {
            v4_2.n(R.string.Notification_NoInternetAccess, libraryFragment2);
            OverviewV2Binding overviewV2Binding = libraryFragment2.binding;
            aj.l_2.c(overviewV2Binding);
            overviewV2Binding.swipeRefresh.setRefreshing(false);
            return;
        }
        // A session key with a null or empty client prefix loads the custom home; every other case
        // loads the public home.
        if ((SessionUtils.getSessionKey().length() != 0) && (libraryFragment2.clientPrefix == null || libraryFragment2.clientPrefix.length() == 0)) {
            LibraryViewModel libraryViewModel = libraryFragment2.viewModel;
            if (libraryViewModel != null) {
                libraryViewModel.listCustomHome();
                return;
            } else {
                aj.l_2.m("libraryVm");
                throw null;
            }
        }
        LibraryViewModel libraryViewModel2 = libraryFragment2.viewModel;
        if (libraryViewModel2 != null) {
            // The prefix passed here may be null or empty when there is no session key.
            jj.f_2.b(androidx.lifecycle.m0_2.b(libraryViewModel2), jj.n0_2.b, new ListPublicHomeCoroutine(libraryViewModel2, libraryFragment2.clientPrefix, null), 2);
        } else {
            aj.l_2.m("libraryVm");
            throw null;
        }
    }
}
