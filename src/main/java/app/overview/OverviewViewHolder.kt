/*
 * Holds an ImageTextBinding and a nullable OverviewCallbacks for one image-and-text item, with
 * defaultType fixed at 0.
 */
package app.overview

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

class OverviewViewHolder(
    val binding: ImageTextBinding,
    @JvmField val listener: OverviewCallbacks?
) : RecyclerView.ViewHolder(binding.root) { companion object { const val defaultType = 0 } }
