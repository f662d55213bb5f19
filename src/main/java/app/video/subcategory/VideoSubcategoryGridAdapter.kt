/*
 * Binds a fixed list of videos into grid item holders for one subcategory section. It is typed as
 * a ListAdapter of subcategories but sizes and binds from its constructor list. Each bind gives
 * the cover a transition name and hands the holder a lambda that reports the tapped video to the
 * listener.
 */
package app.video.subcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetVideoSubcategoryResponseModel
import app.content2.ContentModel
import app.ui.binding.VideoSubcategoryGridItemBinding

class VideoSubcategoryGridAdapter(
    private val items: List<ContentModel?>,
    private val listener: VideoSubcategoryListener?
) :
    ListAdapter<GetVideoSubcategoryResponseModel.VideoSubcategory, RecyclerView.ViewHolder>(
        SubcategoryDiffCallback()
    ) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoSubcategoryGridItemViewHolder(
            VideoSubcategoryGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoSubcategoryGridItemViewHolder -> {
                val item = items[position]
                val cover = holder.binding.imgCover
                // The name is built from the holder's adapter position, so position 3 gives
                // "details-3". This keeps each cover's shared-element name distinct.
                cover.transitionName = "details-" + holder.bindingAdapterPosition
                holder.bind(item) {
                    listener?.onVideoClick(items, item!!.contentId!!, item.channelName ?: "", item.title ?: "", cover)
                }
            }
        }
    }
}
