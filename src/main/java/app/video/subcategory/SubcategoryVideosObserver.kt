/*
 * Merges a page of videos fetched for a subcategory into the adapter's first subcategory, then
 * copies the merged list into the activity's stored category so both match. If ResultObserver has
 * not yet set that category, only the adapter is updated. A failed response shows its message as a
 * toast.
 */
package app.video.subcategory

import com.telvatix.elibrary.android.features.library.client.video.VideoSubcategoryActivity
import app.media.showToast
import api.response.GetVideosBySubcategoryIdResponseModel

class SubcategoryVideosObserver(private val activity: VideoSubcategoryActivity) : (GetVideosBySubcategoryIdResponseModel?) -> Unit {
    override fun invoke(response: GetVideosBySubcategoryIdResponseModel?) {
        response ?: return

        if (response.status == true) {
            // add additional videos to the first subcategory
            response.data?.videos?.let { videos ->
                activity.subcategoryAdapter.run {
                    // With an empty adapter the new videos are not shown, and the copy below finds
                    // nothing.
                    if (items.isNotEmpty()) {
                        val oldItem = items[0]
                        val oldVideos = oldItem?.videos?.toMutableList()?.apply {
                            // Nulls and videos already present, compared by equality, are skipped;
                            // e.g. old [A, B] plus new [B, C] gives [A, B, C].
                            videos.forEach { video -> if (video != null && !contains(video)) add(video) }
                        }?.toList()

                        // The list is replaced by a one-item list holding only the updated first
                        // subcategory.
                        submitList(listOf(items[0]?.copy(videos = oldVideos)), true)
                    }

                    items.getOrNull(0)?.videos?.let { subcategoryVideos ->
                        activity.category?.subcategories?.getOrNull(0)?.videos = subcategoryVideos
                    }
                }
            }
        } else response.message?.let { activity.showToast(it) }
    }
}
