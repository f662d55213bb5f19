/*
 * Turns the video subcategory response into navigation with the category id and payload, or a
 * toast of the server's message.
 */
package app.library.category

import api.response.GetVideoSubcategoryResponseModel
import app.belnotra.openVideoSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Opens the video subcategories of the tapped category once they have loaded.
 */
class DetailResultObserver(private val activity: CategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or any other type is ignored.
        val response = value as? GetVideoSubcategoryResponseModel ?: return
        val data = response.data
        // A null status fails too; a failure without message shows nothing.
        if (response.status == true && data?.categoryId != null) {
            activity.openVideoSubcategory(data.categoryId, data)
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
