/*
 * Shows podcast content as rows of cover, channel and title, and reports cover taps to the
 * listener. It extends ListAdapter with a subcategory diff callback, but the row count and every
 * bound row come from the items list passed to the constructor. onCreateViewHolder makes only
 * PodcastSubcategoryHolder rows, and onBindViewHolder fills only holders of that type.
 */
package app.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetPodcastSubcategoryResponseModel
import app.content2.ContentModel
import app.contents.ActionClickListener
import app.media.loadThumbnail
import app.ui.binding.PodcastSubcategoryRowItemBinding

class PodcastSubcategoryAdapter2(
    private val items: List<ContentModel?>,
    private val listener: PodcastItemListener?
) : ListAdapter<GetPodcastSubcategoryResponseModel.PodcastSubcategory, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(SubcategoryDiffCallback()).build()
) {
    /**
     * A null entry in items binds as a row with no cover, no click and empty text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PodcastSubcategoryHolder){
            val content = items[position]
            holder.binding.run{
                // The lambda captures this row's content and image view, so the listener gets the
                // exact view that was tapped.
                val onItemClick: () -> Unit = {content?.let{ listener?.onCoverClick(it,imgCover) } }
                // Each row gets a distinct name, for example details-3 for the fourth row, so the
                // tapped cover can be matched in a shared-element transition.
                imgCover.transitionName = "details-${holder.bindingAdapterPosition}"
                content?.coverImage?.let {
                        imgCover.loadThumbnail(it, null)
                        imgCover.setOnClickListener(ActionClickListener(1, onItemClick))
                } ?: run {
                    // Clears the cover and handler left from the row this holder showed before.
                    imgCover.setImageDrawable(null)
                    imgCover.setOnClickListener(null)
                }
                txtChannel.setText(
                    (content?.channelName?.trim()?:""))

                txtPodcastTitle.setText(
                    (
                            (
                                    content?.title?.trim()?:"")))
            }
        }
}
    /**
     * The count comes from items, so a submitted list does not change how many rows are shown.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  PodcastSubcategoryHolder(
            PodcastSubcategoryRowItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
