/*
 * Fills a list of episode rows, showing at most eight, and hands clicks to the host activity
 * through EpisodeActionListener. onCreateViewHolder inflates each row and wraps it in a
 * PlayIconViewHolder together with the listener. onBindViewHolder sets the title, author,
 * formatted upload date and duration, adds a top border to the first row and attaches click
 * listeners. It then sets the play icon from the playback state held in PlaybackPrefs and shared
 * preferences. A Throwable thrown while binding is printed and not rethrown, so a bad row can be
 * left partly filled.
 */
package com.telvatix.elibrary.android.features.library.details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import app.content2.Episode
import databinding.EpisodeItemBinding
import extensions.clean
import extensions.trailingClean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.notify.PlaybackPrefs
import app.library.details.DataClickListener
import app.library.details.DetailClickListener
import app.session.SessionPrefs

class EpisodeAdapter(
    episodes: ArrayList<Episode>,
    activity: PodcastDetailsActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller's ArrayList is kept by reference, so rows reflect later changes to it only after
     * a notify call.
     */
    val episodes: List<Episode> = episodes
    /**
     * The activity is assigned as the listener, so PodcastDetailsActivity must implement
     * EpisodeActionListener.
     */
    val listener: EpisodeActionListener = activity
    val maxItems = 8
    val selectedId: String? = null

    /**
     * The count is capped, so 12 episodes give 8 rows and 3 episodes give 3, and every bound
     * position is inside the list.
     */
    override fun getItemCount(): Int = episodes.size.coerceAtMost(maxItems)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PlayIconViewHolder, so this check holds for every holder
        // from this adapter.
        if (holder is PlayIconViewHolder) {
            val model = episodes[position]
            try {
                holder.binding.run {
                    txtEpisodeTitle.text = model.title() ?: "-"
                    txtEpisodeDesc.text = model.author()?.clean() ?: "-"

                    // The upload date is stored in seconds
                    val uploadDate = model.uploadDate()
                    // A null date, or a failure while formatting, gives "-". For example, 90
                    // seconds becomes 90000 milliseconds before it is formatted.
                    val formattedDate = uploadDate?.let { seconds ->
                        try {
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = seconds * 1000
                            val pattern = SessionPrefs.getAppContext().getString(R.string.pattern_short_date)
                            // Locale.US keeps month names and digits the same on every device
                            // locale.
                            SimpleDateFormat(pattern, Locale.US).format(calendar.time)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                    } ?: "-"
                    txtUploadDate.text = formattedDate

                    val durationText = model.durationText()
                    txtDuration.text = durationText?.trailingClean() ?: "-"
                }

                val itemView = holder.itemView
                val txtEpisodeTitle = holder.binding.txtEpisodeTitle

                with(txtEpisodeTitle) {
                    // Rows are recycled, so rows other than the first must clear the border, or a
                    // reused first-row view would keep it.
                    if (holder.bindingAdapterPosition == 0) {
                        background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_border_top)
                    } else {
                        background = null
                    }
                }

                holder.updatePlayIcon(model.id() == selectedId)
                with(holder.binding.imgPlayCircle) {
                    // Listeners are set again on every bind, so a recycled row acts on the episode
                    // it now shows.
                    setOnClickListener(DataClickListener(holder, 0, model))
                }

                itemView.setOnClickListener(DetailClickListener(holder, 0, model))

                val activeEpisodeId = PlaybackPrefs.getActiveEpisodeId(itemView.context)
                // A failure reading the flag counts as not playing.
                val isPlaying = try {
                    itemView.context.getSharedPreferences("playback-service-settings-preference", Context.MODE_PRIVATE)
                        .getBoolean("pref-playing-state", false)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
                // The row shows as playing only when it is the active episode and the stored flag
                // is true.
                holder.updatePlayIcon(activeEpisodeId == model.id() && isPlaying)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = EpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlayIconViewHolder(binding, listener)
    }

    interface EpisodeActionListener {
        fun onDetailsClick(episode: Episode)
        /**
         * The episode is nullable here, unlike in onDetailsClick.
         */
        fun onPlayClick(episode: Episode?)
    }
}
