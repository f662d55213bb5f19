/*
 * Applies a subcategory fetch to the screen. On a true status it sets the toolbar title, passes
 * the subcategories to the adapter with the activity's needsFetch flag, and stores the data on the
 * activity. A null result is ignored, and any other status shows the message as a toast if one is
 * present.
 */
package app.podcast

import app.media.showToast
import api.response.GetPodcastSubcategoryResponseModel
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity

/**
 * Handler for subcategory fetch results - processes API response data
 */
class SubcategoryResultHandler(private val activity: PodcastSubcategoryActivity) :
    (GetPodcastSubcategoryResponseModel?) -> Unit {
    
    override fun invoke(result: GetPodcastSubcategoryResponseModel?) {
        result?.let { response ->
            if (response.status == true) {
                // Update category title if available
                response.data?.categoryName?.let { categoryName ->
                    activity.binding.toolbarBinding.title.setText(categoryName)
                }
                
                // Update adapter with subcategory data
                response.data?.subcategories?.let { categories ->
                    activity.subcategoryAdapter.submitItems(categories, activity.needsFetch)
                }
                
                // Stored even when subcategories or categoryName are null.
                activity.subcategories = response.data
            } else {
                response.message?.let { message ->
                    activity.showToast(message)
                }
            }
        }
    }
}
