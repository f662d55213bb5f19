/*
 * Feeds a ViewPager2 one page per non-empty client list, so there are at most two, and each page
 * is a ClientListFragment built with false as its second argument. When both lists have entries,
 * page 0 holds the public clients and page 1 the non-public ones.
 */
package com.telvatix.elibrary.android.features.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import api.response.ClientListResponse

class ClientListPagerAdapter(

    private val nonPublicClients: List<ClientListResponse.Client>?,
    private val publicClients: List<ClientListResponse.Client>?,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // One page for each client list that is not empty
        return Math.min(1, nonPublicClients?.size ?: 0) +
                Math.min(1, publicClients?.size ?: 0)
    }

    override fun createFragment(position: Int): Fragment {
        val clientList = if (itemCount == 2) {
            if (position == 1) {
                nonPublicClients
            } else {
                publicClients
            }
        } else {
            // With a single page, the public list is used if it has entries and the non-public
            // list otherwise. For example, an empty public list and 3 non-public clients give
            // itemCount 1 and the non-public page.
            publicClients.takeIf {
                !it.isNullOrEmpty()
            } ?: nonPublicClients
        }
        return ClientListFragment.ClientListFragmentFactory.newInstance(
            clientList, false
        )
    }

}
