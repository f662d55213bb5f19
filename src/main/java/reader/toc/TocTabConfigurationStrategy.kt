/*
 * Labels depend on the position alone: 0 gets Contents and every other position gets Bookmarks, so
 * a third page would also read Bookmarks.
 */
package reader.toc

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the panel's tabs in TocPagerAdapter's page order: the contents, then the bookmarks. */
class TocTabConfigurationStrategy(private val fragment: TocAndBookmarksFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) "Contents" else "Bookmarks"
    }
}
