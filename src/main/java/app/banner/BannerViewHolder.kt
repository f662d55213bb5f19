/*
 * RecyclerView holder for a banner carousel that finds its two pagers by view ID instead of
 * through a binding. PagerAdapterListener keeps the dummy pager on the selected banner's index. On
 * every selection it also re-arms task on a Handler created lazily for the current thread's
 * Looper, sharing items, currentPage and autoScrollHandler with it.
 */
package app.banner

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.content2.ContentModel
import com.telvatix.elibrary.android.R

internal class BannerViewHolder(
        view: View,
        val fragmentManager: FragmentManager,
        val lifecycle: Lifecycle,
) : RecyclerView.ViewHolder(view) {
    /**
     * The lazy delegates defer the findViewById lookup until first access and then reuse the
     * result.
     */
    @JvmField
    val pagerBannerLazy = lazy {
        itemView.findViewById<ViewPager2>(R.id.pagerBanner)
    }

    val pagerDummyLazy = lazy {
        itemView.findViewById<ViewPager2>(R.id.pagerDummy)
    }

    val pagerAdapterListener = PagerAdapterListener()

    val items: ArrayList<ContentModel> = arrayListOf()

    @JvmField
    var currentPage = 0

    val task = PagerSetItemRunnable(this)

    var autoScrollHandler: Handler? = null

    inner class PagerAdapterListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
        ) = Unit

        override fun onPageSelected(position: Int) {
            currentPage = position + 1

            val handler = autoScrollHandler
            val task = task
            handler?.removeCallbacks(task)

            val items = items
            // An empty items list counts as 1 to keep the modulo defined; the dummy pager is
            // looked up on each call and skipped if it is absent.
            val count = if (items.isNotEmpty()) items.size else 1
            val pagerDummy: ViewPager2? = itemView.findViewById(R.id.pagerDummy)
            pagerDummy?.setCurrentItem(position % count)

            if (autoScrollHandler == null) {
                val looper = Looper.myLooper()
                autoScrollHandler = if (looper != null) Handler(looper) else null
            }

            // restart the auto-scroll delay after every selection
            val autoScrollHandler = autoScrollHandler
            autoScrollHandler?.postDelayed(task, 2000)
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }
}
