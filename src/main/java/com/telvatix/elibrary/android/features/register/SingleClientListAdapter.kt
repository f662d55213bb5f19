/*
 * A pager adapter with exactly one page: a ClientListFragment over the given list, which may be
 * null. Unlike ClientListPagerAdapter, it passes true as that fragment's second argument.
 */
package com.telvatix.elibrary.android.features.register

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import api.response.ClientListResponse

class SingleClientListAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val clients: ArrayList<ClientListResponse.Client>?
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return 1
    }

    override fun createFragment(position: Int): Fragment =
        ClientListFragment.ClientListFragmentFactory.newInstance(clients, true)

}
