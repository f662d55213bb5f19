/*
 * Gives TabLayoutMediator a title for each tab position, taken from the fragment's string
 * resources.
 */
package app.search

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.R

/**
 * Names the search result tabs in page order: Rent, Free, then Private.
 */
class TabConfigurationStrategy(private val fragment: SearchResultFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (position) {
                0 -> R.string.search_tab_rent
                1 -> R.string.search_tab_free
                else -> R.string.search_tab_private
            }
        )
    }
}
