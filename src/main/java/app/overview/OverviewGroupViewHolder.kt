/*
 * Holds a group row whose nested recycler shows item rows, and relays item events to those rows.
 * Each show, update or reload event walks the nested adapter's positions and asks every attached
 * OverviewItemViewHolder to rebind if it shows the same content id. onComplete instead makes every
 * attached row's tag icon visible.
 */
package app.overview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import home.ui.ActionCallback
import app.group.GroupBinding

/**
 * View holder for a group of overview items; forwards item updates to the
 * visible [OverviewItemViewHolder]s of its list.
 */
class OverviewGroupViewHolder(
    val binding: GroupBinding,
    val callbacks: OverviewCallbacks
) : RecyclerView.ViewHolder(binding.root), ActionCallback, ItemActionListener {

    override fun onShowVideo(video: ContentModel?) {
        forEachVideoHolder { it.rebindIfCurrent(video) }
    }

    override fun onComplete() {
        forEachVideoHolder { it.binding.tagIcon.visibility = View.VISIBLE }
    }

    override fun onUpdateItem(video: ContentModel?) {
        forEachVideoHolder { it.rebindIfCurrent(video) }
    }

    override fun onReloadItem(video: ContentModel?) {
        forEachVideoHolder { it.rebindIfCurrent(video) }
    }

    /**
     * Only holders that are currently laid out are reached, because
     * findViewHolderForAdapterPosition returns null for off-screen positions. With no adapter
     * there is nothing to visit.
     */
    private fun forEachVideoHolder(action: (OverviewItemViewHolder) -> Unit) {
        val recycler = binding.recycler
        val adapter = recycler.adapter ?: return

        for (index in 0 until adapter.itemCount) {
            var viewHolder: RecyclerView.ViewHolder? =
                recycler.findViewHolderForAdapterPosition(index)
            if (viewHolder is OverviewItemViewHolder) {
                action(viewHolder)
            }
        }
    }
}
