/*
 * Narrows a category to subcategories matching sectionKey, retitles it after the first match, and
 * opens it with LicenseType.RENT.
 */
package home.ui

import api.response.GetCategoryResponse
import app.belnotra.openSubcategory
import app.content.LicenseType
import com.telvatix.elibrary.android.features.library.overview.HomeContentsActivity

class RentContentLoadHandler(
    private val activity: HomeContentsActivity,
    private val sectionTitle: String,
    private val sectionKey: String
) : (GetCategoryResponse.CategoryData) -> Unit {
    override fun invoke(it: GetCategoryResponse.CategoryData) {
        val category = it
        // Example: subCategories [X(uid "a"), Y(uid "b")] with key "a" keeps only X. Null entries
        // are dropped first.
        val subCategories = category.subCategories?.filterNotNull()?.filter { it.subcategoryUid == sectionKey }
        // If nothing matches or the list is null, the title falls back to catName.
        val subTitle = subCategories?.firstOrNull()?.subcatName ?: category.catName
        // Data-class copy leaves the incoming category unchanged.
        val updated = category.copy(catName = subTitle, subCategories = subCategories)
        activity.openSubcategory(sectionTitle, LicenseType.RENT, updated)
    }
}
