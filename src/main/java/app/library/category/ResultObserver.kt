/*
 * Turns the podcast subcategory response into navigation with the category's id, name and payload,
 * or a toast of the server's message.
 */
package app.library.category

import api.response.GetPodcastSubcategoryResponseModel
import app.belnotra.openPodcastSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.category.CategoryActivity

/**
 * Opens the podcast subcategories of the tapped category once they have loaded.
 */
class ResultObserver(private val activity: CategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Null or any other type is ignored.
        val response = value as? GetPodcastSubcategoryResponseModel ?: return
        val data = response.data
        // A null status fails too; a failure without message shows nothing.
        if (response.status == true && data?.categoryId != null) {
            activity.openPodcastSubcategory(data.categoryId, data.categoryName, data)
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
