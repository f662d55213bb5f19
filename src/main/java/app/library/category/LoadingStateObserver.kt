/*
 * Sets the pull-to-refresh spinner from a Boolean loading flag; null or any other value changes
 * nothing.
 */
package app.library.category

import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Mirrors the subcategory loading flag onto the pull-to-refresh spinner.
 */
class LoadingStateObserver(private val activity: CategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value is Boolean) activity.binding.swipeRefresh.isRefreshing = value
    }
}
