/*
 * Applies a subcategory response to the activity: on success it sets the toolbar title, hands the
 * subcategories to the adapter and stores the data as the activity's category. Otherwise it shows
 * the server message as a toast.
 */
package app.video.subcategory

import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity
import app.media.showToast
import api.response.GetVideoSubcategoryResponseModel

class ResultObserver(private val activity: VideoSubcategoryActivity) : (GetVideoSubcategoryResponseModel?) -> Unit {
    override fun invoke(response: GetVideoSubcategoryResponseModel?) {
        // A null response changes nothing.
        response ?: return

        if (response.status == true) {
            response.data?.categoryName?.let(activity.binding.toolbarBinding.title::setText)
            // The needsVideoLoad flag from the activity is passed with each subcategory list.
            response.data?.subcategories?.let { activity.subcategoryAdapter.submitList(it, activity.needsVideoLoad) }
            // SubcategoryVideosObserver later writes merged videos into this stored data's first
            // subcategory.
            activity.category = response.data
        } else response.message?.let { activity.showToast(it) }
    }
}
