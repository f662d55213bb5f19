/*
 * Supplies the two pages of the client store pager, creating a new fragment each time the pager
 * asks for one.
 */
package clientstore

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.category.CategoryFragment
import app.overview.OverviewFragment

class ClientStorePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Any position other than 1, in practice 0, yields OverviewFragment.
            1 -> CategoryFragment()
            else -> OverviewFragment()
        }
    }
}
