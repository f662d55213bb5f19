/*
 * Fills the category adapter attached to the recycler from the list response and stops the
 * pull-to-refresh spinner on success and failure alike.
 */
package app.library.category

import app.library.model.ListClientCategoriesResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Shows the category list in the screen's adapter, or the server's message when it failed.
 */
class ErrorMessageObserver(private val activity: CategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or another type returns before the spinner is touched.
        val response = value as? ListClientCategoriesResponse ?: return
        activity.binding.swipeRefresh.isRefreshing = false
        if (response.status == true) {
            val categories = response.data.orEmpty()
            // Identity check on the attached adapter: the book adapter is filled whenever the
            // video one isn't attached; null data clears the grid.
            if (activity.binding.recycler.adapter === activity.categoryVideoAdapter) {
                activity.categoryVideoAdapter.items.apply { clear(); addAll(categories) }
                activity.categoryVideoAdapter.notifyDataSetChanged()
            } else {
                activity.categoryBookAdapter.items.apply { clear(); addAll(categories) }
                activity.categoryBookAdapter.notifyDataSetChanged()
            }
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
