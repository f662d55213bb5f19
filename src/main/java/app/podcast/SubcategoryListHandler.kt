/*
 * Writes the podcasts fetched for a subcategory into the first row of the subcategory adapter and
 * rebinds that row, which rebuilds its nested list. A null result does nothing. A status that is
 * false or null shows the response message as a toast when one is present.
 */
package app.podcast

import app.media.showToast
import api.response.GetPodcastsBySubcategoryIdResponseModel
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity

/**
 * Handler for podcasts by subcategory ID fetch results
 * Updates adapter with podcast data for a specific category
 */
class SubcategoryListHandler(private val activity: PodcastSubcategoryActivity) : 
    (GetPodcastsBySubcategoryIdResponseModel?) -> Unit {
    
    override fun invoke(result: GetPodcastsBySubcategoryIdResponseModel?) {
        result?.let { response ->
            if (response.status == true) {
                response.data?.podcasts?.let { podcasts ->
                    activity.subcategoryAdapter.items.let { items ->
                        if (items.isNotEmpty()) {
                            val subcategory = items[0]
                            subcategory?.podcasts = podcasts
                            // Called even when the first entry is null, in which case nothing was
                            // assigned.
                            activity.subcategoryAdapter.notifyItemChanged(0)
                        }
                    }
                }
            } else {
                response.message?.let { message ->
                    activity.showToast(message)
                }
            }
        }
    }
}
