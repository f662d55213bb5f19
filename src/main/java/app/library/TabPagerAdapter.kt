/*
 * Supplies ViewPager2 with three pages, each a new fragment that carries the client prefix under
 * "client-prefix": CategoryFragment at position 1, HomeFragment at position 2, and
 * LibraryFragment2 for any other position.
 */
package app.library

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home2.HomeFragment
import app.category.CategoryFragment

/**
 * The prefix may be null, and putString stores it as it is.
 */
class TabPagerAdapter(fragment: Fragment, private val clientPrefix: String?) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        val f: Fragment
        when(position){
            1 -> {
                f = CategoryFragment().apply {
                    arguments = Bundle().apply {
                        putString("client-prefix", clientPrefix)
                    }
                }
            }
            2 -> {
                f = HomeFragment().apply {
                    arguments = Bundle().apply {
                        putString("client-prefix", clientPrefix)
                    }
                }
            }
            else ->{
                f = LibraryFragment2().apply {
                    arguments = Bundle().apply {
                        // The qualifier is needed because inside these apply blocks a bare
                        // clientPrefix would resolve to LibraryFragment2's own lateinit property,
                        // not to this adapter's.
                        putString("client-prefix", this@TabPagerAdapter.clientPrefix)
                    }
                }
            }
        }
        return f
    }
}
