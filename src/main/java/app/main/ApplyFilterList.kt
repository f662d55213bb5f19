package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Opens the rent category content for the given category and items.
 */
internal class ApplyFilterList(
    private val activity: MainActivity,
    private val items: List<Any>,
    private val category: String,
) : () -> Unit {
    override fun invoke() {
        // Same as ApplyCategoryList, but opens rent category content instead.
        activity.openRentCategoryContent(category, items)
    }
}
