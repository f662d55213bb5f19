/*
 * Gives the dummy pager one empty Fragment per banner, so an attached indicator shows a dot for
 * each real banner, while BannerCarouselHolder keeps it in range by taking the selected position
 * modulo the banner count.
 */
package app.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content2.ContentModel

internal class PlaceholderPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val banners: ArrayList<ContentModel>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return banners.size
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = Fragment()
        return fragment
    }
}
