/*
 * Backs a ViewPager2 with one SearchResultTabFragment per result group, in list order.
 */
package app.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import api.response.SearchContentsResponseModel.SearchContentsData

class SearchPagerAdapter constructor(fragment: Fragment,
                                     results: ArrayList<SearchContentsData>) :
    FragmentStateAdapter(fragment) {

    private val results: List<SearchContentsData> = results

    override fun getItemCount(): Int = results.size

    override fun createFragment(position: Int): Fragment {
        val result = results[position]
        val licenseType = results[position].licenseType
        // Each page receives the group's license type. It also gets a copy of the group's items,
        // but only when contents is non-null; otherwise the tab relies on the view model's
        // responses.
        return SearchResultTabFragment().apply {
            arguments = Bundle().apply {
                putString("client-store-content", licenseType)
                result.contents?.let {
                    putParcelableArrayList("search-result-content", ArrayList(it.toMutableList()))
                }
            }
        }
    }
}
