/*
 * Shows a fixed list of podcasts as cards and passes a cover tap to the listener, together with
 * the tapped cover image view. The row count and row content come from the constructor list, not
 * from the ListAdapter's current list.
 */
package app.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetPodcastSubcategoryResponseModel.PodcastSubcategory
import app.content2.ContentModel
import app.ui.binding.PodcastSubcategoryGridItemBinding

@Suppress("VisibilityModifier")
class PodcastItemAdapter(
    private val podcasts: List<ContentModel>,
    private val listener: PodcastItemListener
) : ListAdapter<PodcastSubcategory, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(SubcategoryDiffCallback()).build()
) {
    override fun getItemCount(): Int = podcasts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PodcastSubcategoryGridItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PodcastCardHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PodcastCardHolder) {
            val podcast = podcasts[position]
            val imgCover = holder.binding.imgCover
            // Each cover gets a name that is unique to its position, so position 3 gives
            // "details-3" and a shared transition can match the tapped image.
            imgCover.transitionName = "details-" + holder.bindingAdapterPosition
            holder.bind(podcast) {
                podcast?.let {
                    // The click passes the same image view whose transition name was just set.
                    listener?.onCoverClick(it, imgCover)
                }
            }
        }
    }
}
