/*
 * Keeps a cover-details binding and the list callbacks together for one RecyclerView row.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.binding.EbookCoverDetailsBinding
import app.events.ListCallbacks

class BannerViewHolder(
    internal val binding: EbookCoverDetailsBinding,
    @JvmField val listener: ListCallbacks
) : RecyclerView.ViewHolder(binding.root)
