/*
 * Holder for a carousel section row, carrying its binding and overview callbacks.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselBinding

class OverviewSectionViewHolder(
    val binding: CarouselBinding,
    @JvmField val callback: OverviewCallbacks
) : RecyclerView.ViewHolder(binding.root)
