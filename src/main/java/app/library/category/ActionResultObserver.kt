/*
 * Turns the e-book subcategory response into navigation, or into a toast of the server's message.
 */
package app.library.category

import api.response.ClientCategoryResponse
import app.belnotra.openClientSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Opens the e-book subcategories of the tapped category once they have loaded.
 */
class ActionResultObserver(private val activity: CategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or any other type is ignored.
        val response = value as? ClientCategoryResponse ?: return
        val data = response.data
        val categoryId = data?.categoryId
        // A null status fails, as does success without categoryId; a failure without message shows
        // nothing.
        if (response.status == true && categoryId != null) {
            activity.openClientSubcategory(categoryId, data)
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
