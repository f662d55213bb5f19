/*
 * Reloads the category list when the grid is pulled down.
 */
package app.library.category

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.MediaType
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Pull-to-refresh on the category grid: loads the categories of the screen's media type again.
 */
class CategoryRefreshListener(private val activity: CategoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // No media type set loads e-book categories; ErrorMessageObserver stops the spinner once
        // the list arrives.
        activity.categoryVm.listCategories(activity.mediaType ?: MediaType.EBOOK)
    }
}
