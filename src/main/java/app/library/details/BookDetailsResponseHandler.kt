/*
 * Handles a category response for the book details screen by opening a subcategory or showing the
 * error message. With no pending secondary id, it opens the whole category. Otherwise it narrows
 * the category to the matching subcategory and clears the pending id once that subcategory is
 * opened.
 */
package app.library.details

import api.response.GetCategoryResponse
import app.belnotra.openSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

internal class BookDetailsResponseHandler(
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

            // When nothing matches, freeSecondaryId stays set and nothing opens, so a later
            // response can still find the match.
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
            // A failed response with a null message shows nothing.
            response?.message?.let { message ->
                activity.showToast(message)
            }
        }
    }
}
