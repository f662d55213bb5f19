// Stand-in for Readium r2-navigator's R2PagerAdapter (Readium r2 1.x is not served here), written
// from its callers: one R2EpubPageFragment per resource URL, keeping the fragments that are
// alive by position (mFragments) and the one on screen (currentFragment).
package org.readium.r2.navigator.pager

import android.util.LongSparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class R2PagerAdapter(
    fm: FragmentManager,
    private val resources: List<String>,
    private val titles: List<String?> = emptyList()
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val mFragments = LongSparseArray<Fragment>()
    var currentFragment: Fragment? = null
        private set

    override fun getCount(): Int = resources.size

    override fun getItem(position: Int): Fragment =
        R2EpubPageFragment.newInstance(resources[position], titles.getOrNull(position))

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        mFragments.put(position.toLong(), fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        mFragments.remove(position.toLong())
        super.destroyItem(container, position, item)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        currentFragment = item as? Fragment
        super.setPrimaryItem(container, position, item)
    }
}
