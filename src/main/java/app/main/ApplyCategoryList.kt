package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Opens the free category content for the given category and items.
 */
internal class ApplyCategoryList(
    private val activity: MainActivity,
    private val items: List<Any>,
    private val category: String,
) : () -> Unit {
    override fun invoke() {
        // Category and items are fixed when the object is constructed.
        activity.openFreeCategoryContent(category, items)
    }
}
