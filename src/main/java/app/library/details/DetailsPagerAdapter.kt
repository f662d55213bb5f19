/*
 * Backs a ViewPager2 with one BookDetailsFragment per content id, in list order. Each fragment
 * gets a bundle with its position, the shared transition name, the license type value and its own
 * content id. FragmentStateAdapter creates the fragments on demand and ties them to the given
 * lifecycle.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.content.LicenseType

class DetailsPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val contentIds: List<String>,
    private val licenseType: LicenseType,
    private val transitionName: String?,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return contentIds.size
    }

    override fun createFragment(position: Int): Fragment {
        val contentId = contentIds[position]
        val fragment = BookDetailsFragment()
        val arguments = Bundle()
        arguments.putInt("book-details-position", position)
        arguments.putString("book-transition", transitionName)
        arguments.putString("license-type", licenseType.value)
        arguments.putString("details-content-id", contentId)
        fragment.arguments = arguments
        return fragment
    }
}
