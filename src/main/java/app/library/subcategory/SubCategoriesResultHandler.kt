/*
 * Applies a category response to the subcategory activity: on success it keeps the data on the
 * activity, sets the toolbar title and hands the sections to the adapter.
 */
package app.library.subcategory

import api.response.ClientCategoryResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Shows the loaded category's sections, or the server's message when the load failed.
 */
class SubCategoriesResultHandler(private val activity: ClientSubcategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as? ClientCategoryResponse ?: return
        val data = response.data
        // The failure branch covers a false or null status as well as a missing data body.
        if (response.status == true && data != null) {
            activity.categoryDetails = data
            // A null name leaves the current title as it is.
            data.catName?.let { activity.binding.toolbarBinding.title.text = it }
            // Null sections empty the list.
            activity.subCategoryAdapter.replaceItems(data.subcats.orEmpty())
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
