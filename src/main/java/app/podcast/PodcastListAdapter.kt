/*
 * Shows podcast content items as grid cards and forwards cover taps, with the cover view, to the
 * listener. Although built on ListAdapter with a contentId differ, it reads only its own items
 * list, which updateItems replaces wholesale before reporting the old and new sizes to
 * RecyclerNotifier.
 */
package app.podcast

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.media.RecyclerNotifier
import app.ui.binding.PodcastSubcategoryGridItemBinding

class PodcastListAdapter(private val listener: PodcastItemListener?) :
    ListAdapter<ContentModel, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(PodcastDiffCallback()).build()) {

    /**
     * Backs the count and binding; null entries still get a card, but taps on it are ignored.
     */
    private val items = ArrayList<ContentModel?>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PodcastSubcategoryGridItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PodcastCardHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PodcastCardHolder) {
            val item = items[position]
            // The position-based name lets the cover act as a shared element, e.g. "details-3" for
            // the fourth card.
            holder.binding.imgCover.transitionName = "details-${holder.bindingAdapterPosition}"
            holder.bind(item) { if (item != null) listener?.onCoverClick(item, holder.binding.imgCover) }
        }
    }

    fun updateItems(newItems: List<ContentModel?>) {
        // Skip the refresh when the content ids are unchanged
        if (newItems.mapNotNull { it?.contentId }.toTypedArray().contentEquals(items.mapNotNull { it?.contentId }.toTypedArray()))
        {
            // Only non-null contentIds are compared, in order: [a, null, b] against [a, b] returns
            // here, while [b, a] against [a, b] refreshes.
            return
        }

        // Captured before clearing so the notifier can compare the old and new sizes.
        val oldSize = items.size
        items.clear()
        items.addAll(newItems)

        RecyclerNotifier.notifySizeChanged(this, oldSize, items.size)
    }
}
