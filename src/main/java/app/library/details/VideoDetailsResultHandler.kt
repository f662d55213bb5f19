/*
 * Handles a video subcategory response for VideoDetailsActivity. On success it opens the category,
 * narrowed to the subcategory the activity had selected if there is one. On failure it shows the
 * response message as a toast.
 */
package app.library.details

import api.response.GetVideoSubcategoryResponseModel
import app.belnotra.openVideoSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class VideoDetailsResultHandler(
    private val activity: VideoDetailsActivity
) : (GetVideoSubcategoryResponseModel?) -> Unit {

    override fun invoke(result: GetVideoSubcategoryResponseModel?) {
        // A null result is dropped silently, with no toast.
        if (result == null) return
        if (result.status == true) {
            // Missing data or a missing categoryId also ends handling without any feedback.
            var categoryData = result.data ?: return
            val categoryId  = categoryData.categoryId ?: return
            // With selectedSubcategory set, only the matching subcategory is kept and its name becomes
            // the category name, which is null if nothing matches.
            if (activity.selectedSubcategory != null) {
                val filteredSubcategory = categoryData.subcategories?.filter {
                    it!!.subcategoryId == activity.selectedSubcategory
                }
                categoryData = categoryData.copy(
                    categoryName  = filteredSubcategory?.firstOrNull()?.subcategoryName,
                    subcategories = filteredSubcategory,
                )
            }
            activity.openVideoSubcategory(categoryId, categoryData)
            // Clearing the selection after opening means the next response is not filtered unless
            // a subcategory is selected again.
            activity.selectedSubcategory = null
        } else {
            result.message?.let(activity::showToast)
        }
    }
}
