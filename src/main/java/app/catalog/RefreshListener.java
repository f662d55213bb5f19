/*
 * One class serves two screens. As a swipe-refresh listener, mode 0 reloads the poll contents of
 * the catalog activity's voting catalog. Any other mode reloads client overviews in the overview
 * fragment, but only while the network state is ONLINE. As an activity-result callback, it treats
 * owner as the login activity and, on an OK result, passes OK to that activity's caller and
 * restarts to the main screen. The owner's type must match the way the instance is used, or the
 * cast throws ClassCastException.
 */
package app.catalog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.belnotra.NavigationIntentsKt;
import app.library.LibraryViewModel;
import app.main.MainViewModel;
import app.model.CatalogPollsModel;
import app.model.NetworkState;
import app.overview.OverviewFragment;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.v4_2;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity;
import com.telvatix.elibrary.android.features.login.LoginActivity;

import app.ui.binding.OverviewBinding;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
    /**
     * Read only by onRefresh: 0 means owner is the catalog activity, and any other value means
     * owner is the overview fragment.
     */
    public final int mode;
    public final Object owner;

    public RefreshListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onRefresh() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                CatalogContentsActivity activity = (CatalogContentsActivity) obj;
                int ignoredValue = CatalogContentsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CatalogPollsModel.CatalogPoll poll = activity.getVotingCatalog();
                // Without a voting catalog or a catalog id, no request is made.
                if (poll != null) {
                    String catalogId = poll.getCatalogId();
                    if (catalogId != null) {
                        CatalogViewModel catalogViewModel = activity.catalogVm;
                        if (catalogViewModel != null) {
                            catalogViewModel.getCatalogPollContents(catalogId, false);
                            return;
                        } else {
                            // The view model must be assigned before a refresh can happen;
                            // otherwise the Kotlin helper throws
                            // UninitializedPropertyAccessException.
                            Intrinsics.throwUninitializedPropertyAccessException("catalogVm");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                OverviewFragment fragment = (OverviewFragment) obj;
                int ignoredPosition = OverviewFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainViewModel mainViewModel = fragment.userVm;
                if (mainViewModel != null) {
                    // Only the exact ONLINE value triggers a reload. Any other state, including a
                    // LiveData that holds null, takes the offline branch.
                    if (mainViewModel.getNetworkState().getValue() == NetworkState.ONLINE) {
                        LibraryViewModel libraryViewModel = fragment.libraryVm;
                        if (libraryViewModel != null) {
                            libraryViewModel.listClientOverviews();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("libraryVm");
                            throw null;
                        }
                    } else {
                        // Offline: a no-internet message is shown and the spinner is stopped here,
                        // because no reload has been started.
                        v4_2.n(R.string.Notification_NoInternetAccess, fragment);
                        OverviewBinding overviewBinding = fragment.binding;
                        // Throws NullPointerException if the fragment's binding has already been
                        // cleared.
                        Intrinsics.checkNotNull(overviewBinding);
                        overviewBinding.swipeLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userVm");
                    throw null;
                }
        }
    }


    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult obj) {
        LoginActivity activity = (LoginActivity) this.owner;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int ignored = LoginActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // -1 is Activity.RESULT_OK. A cancelled login (0) or any other code leaves the login
        // screen open.
        if (result.getResultCode() == -1) {
            // The OK result is set before restarting, so whatever launched the login activity
            // receives it.
            activity.setResult(-1);
            NavigationIntentsKt.restartToMain(activity, null);
        }
    }
}
