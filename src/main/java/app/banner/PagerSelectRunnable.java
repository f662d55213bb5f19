/*
 * Moves the holder's banner pager to the holder's currentPage. The value is read when run
 * executes, not when the runnable is built, so a change made after posting still takes effect.
 */
package app.banner;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class PagerSelectRunnable implements Runnable {

    private final app.banner.BannerCarouselHolder owner;

    public PagerSelectRunnable(app.banner.BannerCarouselHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        app.banner.BannerCarouselHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int cp = this$0.currentPage;
        ((ViewPager2) this$0.binding.pagerBanner).setCurrentItem(cp);
    }
}
