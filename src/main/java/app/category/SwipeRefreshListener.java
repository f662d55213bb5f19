/*
 * Handles a swipe to refresh on the category screen. With no network, it shows a no-internet
 * message and stops the spinner. Otherwise it asks the library view model to reload the client
 * category sections.
 */
package app.category;

import kotlin.jvm.internal.Intrinsics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.library.LibraryViewModel;
import app.main.MainViewModel;
import app.model.NetworkState;
import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import app.ui.binding.FragmentCategoryBinding;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CategoryFragment owner;

    public SwipeRefreshListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        int initialState = CategoryFragment.initialState;
        CategoryFragment categoryFragment = this.owner;
        Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
        MainViewModel mainViewModel = categoryFragment.viewModel;
        // Either view model being unset ends in UninitializedPropertyAccessException.
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainVm");
            throw null;
        }
        // Any state other than ONLINE counts as offline, including a null value before the first
        // update.
        if (mainViewModel.getNetworkState().getValue() != NetworkState.ONLINE) {
            v4_2.n(R.string.Notification_NoInternetAccess, categoryFragment);
            FragmentCategoryBinding clientCategoryBinding = categoryFragment.getBinding();
            // The binding must be present; a null binding throws here.
            Intrinsics.checkNotNull(clientCategoryBinding);
            ((SwipeRefreshLayout) clientCategoryBinding.swipeRefreshView).setRefreshing(false);
            // The spinner is turned off by hand here because no reload is started that could end
            // it.
            return;
        }
        LibraryViewModel libraryViewModel = categoryFragment.listViewModel;
        if (libraryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
            throw null;
        }
        // No refreshing flag is cleared on this path, so the spinner stays on after this call.
        libraryViewModel.listClientCategorySection();
    }
}
