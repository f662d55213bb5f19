/*
 * Holds a pair-view binding; SectionIndicatorAdapter tints its second view's drawable.
 */
package app.kiosk2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PairViewBinding

internal class ImageViewHolder(
    internal val binding: PairViewBinding,
) : RecyclerView.ViewHolder(binding.root)
