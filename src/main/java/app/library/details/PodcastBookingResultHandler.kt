/*
 * Handles a podcast subcategory response for the details activity. On a true status with a
 * category id it opens the subcategory page; otherwise it shows the response message as a toast.
 * When the activity has a pending episode id, the category data passed on keeps only the
 * subcategories with that id and takes the first match's name. The pending id is cleared after
 * opening, so a later response opens the full category.
 */
package app.library.details

import api.response.GetPodcastSubcategoryResponseModel
import api.response.GetPodcastSubcategoryResponseModel.CategoryData
import api.response.GetPodcastSubcategoryResponseModel.PodcastSubcategory
import app.belnotra.openPodcastSubcategory
import app.media.showToast
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

class PodcastBookingResultHandler(
    private val activity: PodcastDetailsActivity,
) : (GetPodcastSubcategoryResponseModel?) -> Unit {

    override fun invoke(response: GetPodcastSubcategoryResponseModel?) {
        // A null response is ignored, and no toast is shown.
        if (null == response) {
            return
        }
        if (response.status == true) {
            val categoryData = response.data
            if (null != categoryData && null != categoryData.categoryId) {
                var categoryData1: CategoryData? = categoryData
                // if user is trying to open an episode, we need a little trick:
                // Here we try to find the episode (subcategory) and pass it to the details activity
                if (activity.pendingEpisodeId != null) {
                    val subcategories = categoryData.subcategories

                    val selectedItems: List<PodcastSubcategory?>? =
                        if (null != subcategories) {
                            ArrayList<PodcastSubcategory?>().also {
                                for (subcategory in subcategories) {
                                    if (subcategory!!.subcategoryId == activity.pendingEpisodeId) {
                                        it.add(subcategory)
                                    }
                                }
                            }
                        } else null

                    val selectedSubCategory: PodcastSubcategory? =
                        selectedItems?.firstOrNull()

                    // If nothing matches, the copy has an empty subcategory list and a null name.
                    // The unfiltered category id and name are still passed separately below.
                    categoryData1 = categoryData.copy(
                        categoryName = selectedSubCategory?.subcategoryName,
                        subcategories = selectedItems
                    )
                }

                // open the subcategory page in a new activity
                activity.openPodcastSubcategory(categoryData.categoryId!!,
                    categoryData.categoryName,
                    categoryData1
                )
                activity.pendingEpisodeId = null
            }
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
