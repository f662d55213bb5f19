/*
 * Runs an endless banner carousel in a RecyclerView row. bindBanners fills items and wires the
 * main ViewPager2 to LegacyBannerPagerAdapter, plus a finite dummy pager that drives the
 * CircleIndicator3 dots. On each selection, pageChangeCallback mirrors the position onto the dummy
 * pager and re-arms autoScrollTask, sharing items, currentPage and autoScrollHandler with it.
 */
package app.banner

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.content2.ContentModel
import com.google.android.gms.internal.measurement.j6_2
import app.binding.CarouselBinding
import me.relex.circleindicator.CircleIndicator3

internal class BannerCarouselHolder(
        @JvmField val binding: CarouselBinding,
        val fragmentManager: FragmentManager,
        val lifecycle: Lifecycle,
) : RecyclerView.ViewHolder(binding.root as FrameLayout) {
    val items = arrayListOf<ContentModel>()

    val autoScrollTask = PagerSelectRunnable(this)

    @JvmField
    var currentPage = 0

    var autoScrollHandler: Handler? = null

    fun bindBanners(list: List<ContentModel>) {
        val items = items
        items.clear()
        items.addAll(list)

        binding.apply {
            val pagerBanner = pagerBanner as ViewPager2
            pagerBanner.setPadding(0, 0, 0, 0)
            pagerBanner.setPageTransformer(BannerPageTransformer(j6_2.b(8)))
            pagerBanner.setClipToPadding(false)
            // Zero padding, no clipping and three offscreen pages keep neighbouring banners laid
            // out, so the transformer can pull them into view beside the current one.
            pagerBanner.setOffscreenPageLimit(3)


            // The cast requires callers to pass an ArrayList.
            val pagerBannerAdapter = LegacyBannerPagerAdapter(
                    fragmentManager,
                    lifecycle,
                    list as ArrayList<ContentModel>
            )

            pagerBanner.setAdapter(pagerBannerAdapter)

            pagerBanner.registerOnPageChangeCallback(pageChangeCallback)

            try {
                val pagerDummy = pagerDummy as ViewPager2
                pagerDummy.setAdapter(
                        PlaceholderPagerAdapter(
                                fragmentManager,
                                lifecycle,
                                list as ArrayList<ContentModel>
                        )
                )
                // The indicator follows the dummy pager, whose count equals the banner count, so
                // it shows one dot per banner while the main pager is effectively unbounded.
                val indicator = indicator as CircleIndicator3
                indicator.setViewPager(pagerDummy)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }

            val pagerBanner2 = binding.pagerBanner as ViewPager2
            // Starting at adapter position 2 fires onPageSelected(2); with three banners that
            // shows banner 2 and moves the dummy pager to 2.
            pagerBanner2.setCurrentItem(2)
        }
    }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
        ) = Unit

        override fun onPageSelected(position: Int) {
            currentPage = position + 1

            val handler = autoScrollHandler
            val task = autoScrollTask
            handler?.removeCallbacks(task)

            val items = items
            // An empty list counts as 1 so the modulo cannot divide by zero; for example, position
            // 7 with 3 banners selects dummy page 1.
            val count = if (items.isNotEmpty()) items.size else 1
            (binding.pagerDummy as ViewPager2).setCurrentItem(position % count)

            if (autoScrollHandler == null) {
                val looper = Looper.myLooper()
                // The Handler is bound to the calling thread's Looper; without one it stays null
                // and auto-scroll never starts.
                autoScrollHandler = if (looper != null) Handler(looper) else null
            }

            // restart the auto-scroll delay after every selection
            autoScrollHandler?.postDelayed(task, 2000)
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }
}
