/*
 * Handles a category response for the book details screen by opening a subcategory or showing the
 * error message. An empty freeSecondaryId opens the full category under lastUrl. Otherwise only
 * the subcategory with that uid is kept, its name becomes the category name, and the pending id is
 * then cleared.
 */
package app.library.details

import api.response.GetCategoryResponse
import app.belnotra.openSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

internal class BookDetailsResponseHandlerCopy(
    private val activity: BookDetailsActivity
) : (GetCategoryResponse?) -> Unit {
    override fun invoke(response: GetCategoryResponse?) {
        if (response?.status == true) {
            if (activity.freeSecondaryId == "") {
                activity.openSubcategory(activity.freeContentId, activity.licenseType, response.data, null, activity.lastUrl)
                return
            }

            val list = response.data?.subCategories
                ?.filter { it?.subcategoryUid == activity.freeSecondaryId }

            // With no matching entry, nothing opens and freeSecondaryId is kept for a later
            // attempt.
            if (!list.isNullOrEmpty()) {
                val name = list[0]?.subcategoryName.orEmpty()
                val data = checkNotNull(response.data).copy(
                    categoryName = name,
                    subCategories = list
                )
                activity.openSubcategory(activity.freeContentId, activity.licenseType, data, null, name)
                activity.freeSecondaryId = ""
            }
        } else {
            // Nothing is shown when the response is null or carries no message.
            response?.message?.let { message ->
                activity.showToast(message)
            }
        }
    }
}
