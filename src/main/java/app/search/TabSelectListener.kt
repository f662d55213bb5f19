/*
 * Runs a search with the view model's last keyword the first time each result tab is selected.
 * Position 2 searches Private and position 1 searches Free; any other position, a null tab
 * included, searches Rent. Each flag is set after its search call, so reselecting or returning to
 * a tab starts nothing new.
 */
package app.search

import com.google.android.material.tabs.TabLayout

class TabSelectListener constructor(private val fragment: SearchResultFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab?.position
        // Each license tab loads its results only once
        if (position == 2) {
            if (fragment.privateLoaded) return
            fragment.searchVm.search(fragment.searchVm.lastKeyword, "Private")
            fragment.privateLoaded = true
        } else if (position == 1) {
            if (fragment.freeLoaded) return
            fragment.searchVm.search(fragment.searchVm.lastKeyword, "Free")
            fragment.freeLoaded = true
        } else {
            if (fragment.rentLoaded) return
            fragment.searchVm.search(fragment.searchVm.lastKeyword, "Rent")
            fragment.rentLoaded = true
        }
    }
}
