/*
 * Routes a client category response for book details. On success with a content id, it opens the
 * whole category as a client subcategory, or, when a secondary id is pending, only the
 * subcategories that match it. On failure, it toasts the message.
 */
package app.library.details

import api.response.ClientCategoryResponse
import api.response.ClientCategoryResponse.ClientCategory
import api.response.ClientCategoryResponse.ClientCategory.Companion.copyWith
import api.response.ClientCategoryResponse.ClientSubCategory
import app.belnotra.openClientSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.details.BookDetailsActivity

class BookDetailsPurchaseHandler(val activity: BookDetailsActivity): (ClientCategoryResponse?) -> Unit{
    override fun invoke(response: ClientCategoryResponse?) {
        if (response?.status == true) {
            activity.privateContentId?.let { contentId ->
                if (activity.privateSecondaryId == null) {
                    activity.openClientSubcategory(
                        contentId,
                        response.data, activity.lastUrl
                    )
                } else {
                    val cat: ClientCategory? = response.data
                    cat?.subcats?.let { subCats ->
                        val list = ArrayList<ClientSubCategory?>()
                        for (subCat in subCats) {
                            // The secondary id is non-null here, so null entries never match, and
                            // every entry with a duplicate id is kept.
                            if (subCat?.subCatId == activity.privateSecondaryId) list.add(subCat)
                        }

                        // With no match, nothing opens and the secondary id stays set.
                        if (list.isNotEmpty()) {
                            val temp = list[0]
                            val catName = temp?.subCatName ?: ""
                            // The first match's name, or an empty string if it is null, titles
                            // both the copied category and the opened view.
                            val category = response.data!!.copyWith(categoryName = catName, subCategories = list)
                            activity.openClientSubcategory(activity.privateContentId!!, category, catName)
                            // Cleared after opening, so the next successful response opens the
                            // full category.
                            activity.privateSecondaryId = null
                        }
                    }
                }
            }
        } else {
            response?.message?.let { m ->
                activity.showToast(m)
            }
        }
    }
}
