/*
 * Callbacks a podcast list sends its host: a cover tap with its image view, and loaded subcategory
 * items.
 */
package app.podcast

import android.widget.ImageView
import api.response.GetPodcastSubcategoryResponseModel
import app.content2.ContentModel

interface PodcastItemListener {
    fun onCoverClick(content: ContentModel, cover: ImageView)
    fun onItemsLoaded(subscription: GetPodcastSubcategoryResponseModel.PodcastSubcategory)
}
