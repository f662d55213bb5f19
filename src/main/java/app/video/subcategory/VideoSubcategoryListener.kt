/*
 * Receives the two user actions from the subcategory lists: a video tap, which carries the
 * section's video list and the tapped cover view, and a see-more tap.
 */
package app.video.subcategory

import android.widget.ImageView
import api.response.GetVideoSubcategoryResponseModel
import app.content2.ContentModel

interface VideoSubcategoryListener {
    fun onVideoClick(
        videoList: List<ContentModel?>?,
        contentId: String,
        channelName: String,
        title: String,
        imageView: ImageView?
    )

    fun onSubcategoryClick(subcategory: GetVideoSubcategoryResponseModel.VideoSubcategory?)
}
