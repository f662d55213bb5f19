/*
 * Runnable that moves the banner ViewPager2 to the holder's currentPage.
 */
package app.banner;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class PagerSetItemRunnable implements Runnable {
    public final BannerViewHolder owner;

    public PagerSetItemRunnable(BannerViewHolder this$0) {
        this.owner = this$0;
    }

    @Override
    public final void run() {
        BannerViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // currentPage is read when run() executes, not when the runnable is built, so a posted
        // runnable uses the latest value. A null pager skips the move.
        int page = this$0.currentPage;
        ViewPager2 viewPager2 = (ViewPager2) this$0.pagerBannerLazy.getValue();
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(page);
        }
    }
}
