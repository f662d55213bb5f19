/*
 * Sets each tab's label from string resources as TabLayoutMediator creates the tabs for the pager.
 */
package app.library

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.R

/**
 * Names the library tabs in TabPagerAdapter's order: library home, categories, then the free home.
 */
class TabConfigurator(private val fragment: LibraryFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (position) {
                1 -> R.string.library_tab_categories
                2 -> R.string.Library_FreePageBtn
                else -> R.string.library_tab_home
            }
        )
    }
}
