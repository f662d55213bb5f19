/*
 * Holds one episode row of a RecyclerView list with its binding and the adapter's action listener,
 * and switches the row's play image between play and pause whenever a caller passes the current
 * playback state.
 */
package com.telvatix.elibrary.android.features.library.details

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import databinding.EpisodeItemBinding

class PlayIconViewHolder(
    val binding: EpisodeItemBinding,
    @JvmField val listener: EpisodeAdapter.EpisodeActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the pause icon while playing and the play icon otherwise, tinted with the primary color. */
    fun updatePlayIcon(isPlaying: Boolean) {
        val icon = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_play_circle
        val drawable = ResourcesCompat.getDrawable(itemView.resources, icon, null)
        val color = ResourcesCompat.getColor(itemView.resources, R.color.colorPrimary, null)
        // SRC_ATOP paints the primary color over the icon's opaque pixels only, so transparent
        // areas stay clear; the filter is applied to the drawable read back from the view after it
        // has been set.
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.imgPlayCircle.setImageDrawable(drawable)
        binding.imgPlayCircle.drawable.colorFilter = filter
    }
}
