/*
 * Opens the kiosk search screen unless it is already current. It fills the screen from the keyword
 * data held in the view model's comicList. Null entries are removed from the popular searches
 * before they become the fragment's string list argument, and both header views are hidden.
 */
package kiosk

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.kiosk3.KioskSearchFragment
import com.telvatix.elibrary.android.features.kiosk.KioskActivity

class SearchResultFragmentLambda (
    private val activity: KioskActivity
): () -> Unit {

    override fun invoke() {
        if (activity.currentFragment !is KioskSearchFragment) {
            val viewModel = activity.kioskVm
            val popularSearch = viewModel.comicList.value?.data?.popularSearch?.let {
                it.filterNotNull()
            }
            val categories = viewModel.comicList.value?.data?.categories?.let {
                it.filterNotNull()
            }

            val searchFragment = KioskSearchFragment()
            // If comicList is not loaded or has no popular searches, the fragment gets no
            // arguments at all.
            if (popularSearch != null) {
                searchFragment.arguments = Bundle().also {
                    it.putStringArrayList("kiosk-search-page-data", ArrayList(popularSearch))
                }
            }

            activity.currentFragment = searchFragment
            activity.showFragment(searchFragment)
            activity.binding.headerView.visibility = View.GONE
            (activity.binding.headerImage as ImageView).visibility = View.GONE
        }
    }
}
