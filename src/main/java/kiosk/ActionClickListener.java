/*
 * Routes click events to one of three behaviours, chosen by the action code given at construction,
 * with target holding the object that behaviour acts on. Action 0 takes a KioskActivity and
 * scrolls the page it is showing, whether that is a dashboard, a library list or a content list,
 * back to its start. Action 1 takes a StatisticsDialog and shares a rendered picture of its share
 * layout through an image SEND intent. Any other code takes a SortingDialogFragment and dismisses
 * it. The caller must pair each action code with a target of the matching type, because every
 * branch casts target without checking it first.
 */
package kiosk;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.FeedRefreshBinding;
import app.binding.ImageRecyclerRefreshBinding;
import app.binding.ListRefreshBinding;
import app.binding.MainContentBinding;
import app.binding.RecyclerRefreshBinding;
import app.binding.ReportBinding;
import app.binding.SwipeRootBinding;
import androidx.core.view.ViewKt;
import app.kiosk3.DashboardFragment2;
import app.kiosk3.DashboardFragment;
import app.kiosk3.KioskCategoryFragment;
import app.kiosk3.KioskContentFragment;
import app.kiosk3.KioskDashboardFragment;
import app.kiosk3.KioskFreeFragment;
import app.kiosk3.KioskHomeFragment;
import app.kiosk3.KioskLibraryFragment;
import app.kiosk3.KioskPrivateFragment;
import app.kiosk3.SortingDialogFragment;
import app.statistics.StatisticsDialog;
import databinding.FragmentStatistics2Binding;
import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.kiosk.KioskActivity;

import java.io.ByteArrayOutputStream;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 scrolls to the top, 1 shares the statistics image, and every
     * other value, for example 2 or -1, dismisses the sorting dialog.
     */
    public final int action;
    /**
     * Cast to a different type in each branch, so a target that does not match the action throws
     * ClassCastException on click.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Scroll whichever page is currently shown back to its top
                KioskActivity  this$0 = (KioskActivity) target;

                int i = KioskActivity.DEFAULT_INDEX;
                // Throws NullPointerException when target is null, before any fragment is looked
                // up.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Fragment fragment = this$0.currentFragment;
                // Each instanceof test yields null when the page is of another type, so the blocks
                // below are independent checks rather than an else-if chain; every block whose
                // type matches performs its scroll.
                KioskDashboardFragment kioskDashboardFragment = fragment instanceof KioskDashboardFragment ? (KioskDashboardFragment) fragment : null;

                if(kioskDashboardFragment != null) {
                    Fragment fragment2 = kioskDashboardFragment.currentFragment;
                    DashboardFragment2 dashboardFragment2 = fragment2 instanceof DashboardFragment2 ? (DashboardFragment2)fragment2 : null;
                    if(dashboardFragment2 != null) {
                        MainContentBinding mainContentBinding = dashboardFragment2.getBinding();
                        // Throws if the dashboard fragment has no binding, for instance once its
                        // view has been destroyed.
                        Intrinsics.checkNotNull(mainContentBinding);
                        NestedScrollView nestedScrollView = mainContentBinding.scrollView;
                        // Animates the scroll view to x 0, y 0, its top-left corner.
                        nestedScrollView.smoothScrollTo(0, 0);
                    }
                    Fragment fragment3 = kioskDashboardFragment.currentFragment;
                    DashboardFragment dashboardReportFragment = fragment3 instanceof DashboardFragment ? (DashboardFragment)fragment3 : null;
                    if(dashboardReportFragment != null) {
                        ReportBinding reportBinding = dashboardReportFragment.binding;
                        Intrinsics.checkNotNull(reportBinding);
                        NestedScrollView nestedScrollView2 = reportBinding.scrollView;
                        nestedScrollView2.smoothScrollTo(0, 0);
                    }
                }

                // The library page holds its own current child fragment, which may be the feed,
                // the free list, the private list or the category list.
                Fragment fragment4 = this$0.currentFragment;
                KioskLibraryFragment kioskLibraryFragment = fragment4 instanceof KioskLibraryFragment
                        ? (KioskLibraryFragment)fragment4 : null;
                if(kioskLibraryFragment != null) {
                    Fragment fragment5 = kioskLibraryFragment.currentFragment;
                    KioskHomeFragment kioskHomeFragment = fragment5 instanceof KioskHomeFragment ?
                            (KioskHomeFragment)fragment5 : null;
                    if(kioskHomeFragment != null) {
                        FeedRefreshBinding feedRefreshBinding = kioskHomeFragment.binding;
                        Intrinsics.checkNotNull(feedRefreshBinding);
                        RecyclerView.Adapter adapter = feedRefreshBinding.recyclerView.getAdapter();
                        // A missing adapter counts as zero items, so the list scrolls only when
                        // position 0 exists; an empty feed with 0 items is left as it is.
                        if((adapter != null ? adapter.getItemCount() : 0) > 0) {
                            // The binding is read and null-checked again just before it is used to
                            // scroll.
                            FeedRefreshBinding feedRefreshBinding2 = kioskHomeFragment.binding;
                            Intrinsics.checkNotNull(feedRefreshBinding2);
                            feedRefreshBinding2.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                    Fragment fragment6 = kioskLibraryFragment.currentFragment;
                    KioskFreeFragment kioskFreeFragment = fragment6 instanceof KioskFreeFragment ?
                            (KioskFreeFragment)fragment6 : null;
                    if(kioskFreeFragment != null) {
                        ListRefreshBinding listRefreshBinding = kioskFreeFragment.binding;
                        Intrinsics.checkNotNull(listRefreshBinding);
                        RecyclerView.Adapter adapter2 = listRefreshBinding.recyclerView.getAdapter();
                        if((adapter2 != null ? adapter2.getItemCount() : 0) > 0) {
                            ListRefreshBinding listRefreshBinding2 = kioskFreeFragment.binding;
                            Intrinsics.checkNotNull(listRefreshBinding2);
                            listRefreshBinding2.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                    Fragment fragment7 = kioskLibraryFragment.currentFragment;
                    KioskPrivateFragment kioskPrivateFragment = fragment7 instanceof KioskPrivateFragment ?
                            (KioskPrivateFragment)fragment7 : null;
                    if(kioskPrivateFragment != null) {
                        // The private list exposes its binding through a getter instead of a
                        // field, but it must still be non-null.
                        ImageRecyclerRefreshBinding imageRecyclerRefreshBinding = kioskPrivateFragment.getBinding();
                        Intrinsics.checkNotNull(imageRecyclerRefreshBinding);
                        RecyclerView.Adapter adapter3 = imageRecyclerRefreshBinding.recyclerView.getAdapter();
                        if((adapter3 != null ? adapter3.getItemCount() : 0) > 0) {
                            ImageRecyclerRefreshBinding imageRecyclerRefreshBinding2 = kioskPrivateFragment.getBinding();
                            Intrinsics.checkNotNull(imageRecyclerRefreshBinding2);
                            imageRecyclerRefreshBinding2.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                    Fragment fragment8 = kioskLibraryFragment.currentFragment;
                    KioskCategoryFragment kioskCategoryFragment = fragment8 instanceof KioskCategoryFragment ?
                            (KioskCategoryFragment)fragment8 : null;
                    if(kioskCategoryFragment != null) {
                        RecyclerRefreshBinding recyclerRefreshBinding = kioskCategoryFragment.binding;
                        Intrinsics.checkNotNull(recyclerRefreshBinding);
                        RecyclerView.Adapter adapter4 = recyclerRefreshBinding.recyclerView.getAdapter();
                        if((adapter4 != null ? adapter4.getItemCount() : 0) > 0) {
                            RecyclerRefreshBinding recyclerRefreshBinding2 = kioskCategoryFragment.binding;
                            Intrinsics.checkNotNull(recyclerRefreshBinding2);
                            recyclerRefreshBinding2.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
                Fragment fragment10 = this$0.currentFragment;
                KioskContentFragment contentFragment = fragment10 instanceof KioskContentFragment ?
                        (KioskContentFragment)fragment10 : null;
                if(contentFragment != null) {
                    // The content page keeps its list as a child fragment inside
                    // R.id.fragmentContainer, so it is fetched through the child fragment manager;
                    // the class tested here is app.kiosk.KioskContentFragment, not the app.kiosk3
                    // one checked just above.
                    Fragment fragment11 = contentFragment.getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
                    app.kiosk.KioskContentFragment kioskContentListFragment = fragment11 instanceof app.kiosk.KioskContentFragment ? (app.kiosk.KioskContentFragment)fragment11 : null;
                    if(kioskContentListFragment != null) {
                        SwipeRootBinding swipeRootBinding = kioskContentListFragment.binding;
                        Intrinsics.checkNotNull(swipeRootBinding);
                        RecyclerView.Adapter adapter5 = swipeRootBinding.recyclerView.getAdapter();
                        if((adapter5 != null ? adapter5.getItemCount() : 0) > 0) {
                            SwipeRootBinding swipeRootBinding2 = kioskContentListFragment.binding;
                            Intrinsics.checkNotNull(swipeRootBinding2);
                            swipeRootBinding2.recyclerView.smoothScrollToPosition(0);
                        }
                    }
                }
                // Without this break the click would fall into the sharing branch.
                break;
            }
            case 1: {
                StatisticsDialog this$0 = (StatisticsDialog) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent type = new Intent("android.intent.action.SEND").setType("image/*");
                Intrinsics.checkNotNullExpressionValue(type, "setType(...)");
                FragmentStatistics2Binding binding = this$0.getBinding();
                Intrinsics.checkNotNull(binding);
                LinearLayout rootLayoutShare = binding.layoutShare.rootLayoutShare;
                Intrinsics.checkNotNullExpressionValue(rootLayoutShare, "rootLayoutShare");
                // Renders the share layout into a new ARGB_8888 bitmap at its laid-out size; the
                // view must already be laid out or drawToBitmap throws IllegalStateException.
                Bitmap a2 = ViewKt.drawToBitmap(rootLayoutShare, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Encodes the bitmap as JPEG at quality 100, the highest setting, into an
                // in-memory buffer.
                a2.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                ContentResolver contentResolver = this$0.requireContext().getContentResolver();
                // insertImage adds the bitmap to the shared images collection titled "tempImage"
                // with a null description and returns its content URI as a string, so each click
                // adds a new entry.
                Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, a2, "tempImage", null));
                // The receiving app reads the image from the stream URI, not from the bitmap.
                type.putExtra("android.intent.extra.STREAM", parse);
                // Started directly without a chooser, so when no app handles the intent
                // startActivity throws ActivityNotFoundException, which nothing here catches.
                this$0.startActivity(type);
                break;
            }
            default: {
                // Reached for every action code other than 0 and 1.
                SortingDialogFragment this$0 = (SortingDialogFragment) target;
                int i = SortingDialogFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Dismissing closes the dialog in response to the click, with no other work done.
                this$0.dismiss();
            }
        }
    }
}
