/*
 * Feeds BannerSquareFragment pages to a ViewPager2, passing each banner through the
 * "overview-banner" argument that the fragment reads back.
 */
package app.banner

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content2.ContentModel

internal class BannerPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val banners: ArrayList<ContentModel>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    // Endless carousel: positions wrap around the banner list
    override fun getItemCount(): Int {
        // Reporting zero for an empty list means createFragment is never asked to take a modulo by
        // zero.
        return if (banners.isNotEmpty()) Int.MAX_VALUE else 0
    }

    override fun createFragment(position: Int): Fragment {
        // For example, position 5 with 3 banners picks banner 2.
        val banner = banners[position % banners.size]
        val fragment = BannerSquareFragment()
        val bundle = Bundle()
        bundle.putParcelable("overview-banner", banner)
        fragment.arguments = bundle
        return fragment
    }
}
