/*
 * Narrows a client category to the subcategories whose subCatId equals sectionKey. It retitles the
 * category after the first match and opens it as a client subcategory under sectionTitle.
 */
package home.ui

import api.response.ClientCategoryResponse
import api.response.ClientCategoryResponse.ClientCategory.Companion.copyWith
import app.belnotra.openClientSubcategory
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity

class CollectionFilterHandler(
    private val activity: HomeContentsActivity,
    private val sectionTitle: String,
    private val sectionKey: String
) : (ClientCategoryResponse.ClientCategory) -> Unit {
    override fun invoke(it: ClientCategoryResponse.ClientCategory) {
        val category = it

        // Null subcats stay null, and no match yields an empty list.
        val subCategories = category.subcats?.filterNotNull()?.filter { it.subCatId == sectionKey }
        // Example: subcats [A(id "3"), B(id "5")] with sectionKey "5" gives B's subCatName. No
        // match or null subcats falls back to catName.
        val subTitle = subCategories?.firstOrNull()?.subCatName ?: category.catName
        // A null filter result is passed on as null rather than as an empty ArrayList.
        val updated = category.copyWith(categoryName = subTitle, subCategories = subCategories?.let { ArrayList(it) })
        activity.openClientSubcategory(sectionTitle, updated)
    }
}
