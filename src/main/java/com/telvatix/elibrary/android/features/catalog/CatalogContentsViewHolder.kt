/*
 * Fills one catalog content row: a cover image with a transition name, the title, the author, and
 * a vote button whose label, colours and click action depend on the item's vote state and on a
 * vote-enabled LiveData. bind fills the row from a ContentModel and stores it in item, and the
 * observer registered at construction reads that same field to restyle the button whenever the
 * flag changes. Colours come from SessionPrefs overrides with resource fallbacks, using a grey
 * override in dark mode. Vote clicks go to the listener with a callback that flips isVoted on the
 * item and calls bind again.
 */
package com.telvatix.elibrary.android.features.catalog

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import app.content2.ContentModel
import app.session.SessionPrefs
import app.media.StringUtils as ColorUtils
import app.media.ImageLoader
import app.media.NetworkUtils as ThemeUtils
import viewbinding.LayoutCatalogContentsItemBinding

/**
 * ViewHolder for catalog contents items.
 * Button colors can be overridden by theme colors stored in SessionPrefs.
 */
class CatalogContentsViewHolder(
    private val binding: LayoutCatalogContentsItemBinding,
    private val isEnableVoteLiveData: LiveData<Boolean>,
    lifecycleOwner: LifecycleOwner,
    val listener: CatalogContentsAdapter.Listener?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the last item passed to bind. It is null until the first bind, and the observer does
     * nothing while it is null.
     */
    private var item: ContentModel? = null
    init {
        // The observer acts only on items not yet voted, and treats a null value as false. True
        // enables the button with the coloured bindVotedButton style, and false disables it with
        // the grey bindVoteButton style. Voted items keep their cancel button. A new observer
        // receives the current value once the owner is active, but item is still null at that
        // moment.
        isEnableVoteLiveData.observe(lifecycleOwner) { enabled ->
            val value = enabled == true
            val currentItem = item
            if (value) {
                if (currentItem != null && currentItem.isVoted != true) {
                    binding.btnVote.isEnabled = true
                    bindVotedButton(currentItem)
                }
            } else {
                if (currentItem != null && currentItem.isVoted != true) {
                    binding.btnVote.isEnabled = false
                    bindVoteButton(currentItem)
                }
            }
        }
    }

    fun bind(item: ContentModel) {
        this.item = item

        // If any step here throws, bind logs it and returns, so the badge, vote button and row
        // click listener are not set for this item.
        try {
            val imgCover = binding.imgCover
            val id = item.contentId.orEmpty()
            // For example, contentId 42 gives details-42, and a null id gives details- alone.
            imgCover.transitionName = "details-$id"
            val imageUrl = item.coverImage.orEmpty()
            ImageLoader.loadImageAdaptive(imgCover, imageUrl, j6_2.b(8))

            val txtTitle = binding.txtContentTitle
            // Title and author are trimmed and fall back to an empty string, so the TextViews
            // never receive null.
            val title = item.title?.trim().orEmpty()
            txtTitle.text = title
            val txtAuthor = binding.txtAuthorName
            val author = item.resolvedAuthor?.trim().orEmpty()
            txtAuthor.text = author

            applyTextColors()
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        val txtVoted = binding.txtVotedModal
        val imgVoteBadge = binding.imgCoverModal
        try {
            // Voted rows show the badge and the cancel button, which stays enabled whatever the
            // LiveData holds. Unvoted rows hide the badge and read the flag's current value, with
            // null counting as false, to choose between the enabled coloured style and the
            // disabled grey one.
            if (item.isVoted == true) {
                imgVoteBadge.visibility = View.VISIBLE
                txtVoted.visibility = View.VISIBLE
                binding.btnVote.isEnabled = true
                bindCancelButton(item)
            } else {
                imgVoteBadge.visibility = View.GONE
                txtVoted.visibility = View.GONE
                binding.btnVote.isEnabled = isEnableVoteLiveData.value == true
                if (isEnableVoteLiveData.value == true) bindVotedButton(item) else bindVoteButton(item)
            }

            val itemView = itemView
            val sharedView = binding.imgCover
            // The listener is replaced on every bind, so a recycled row opens the item it now
            // shows.
            itemView.setOnClickListener {
                listener?.onItemClicked(item, sharedView)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Each pref string goes through ColorUtils.parseColorOrNull, and when that yields null the
     * resource colour is used instead: colorPrimary for the title and colorGrey1 for the author.
     */
    private fun applyTextColors() {
        val ctx = itemView.context
        val resources = ctx.resources

        val titleColorString = SessionPrefs.getPref("pref_color_title")
        val titleColor = ColorUtils.parseColorOrNull(titleColorString)
            ?: ResourcesCompat.getColor(resources, R.color.colorPrimary, null)

        val subtitleColorString = SessionPrefs.getPref("pref_color_section_subtitle")
        val subtitleColor = ColorUtils.parseColorOrNull(subtitleColorString)
            ?: ResourcesCompat.getColor(resources, R.color.colorGrey1, null)

        val b = binding
        b.txtContentTitle.setTextColor(titleColor)
        b.txtAuthorName.setTextColor(subtitleColor)
    }

    /**
     * Grey style: a fixed light-grey tint and colorGrey4 text, ignoring SessionPrefs overrides and
     * dark mode.
     */
    private fun bindVoteButton(item: ContentModel) {
        val button = binding.btnVote
        val resources = itemView.resources

        val backgroundColor = Color.parseColor("#E0E0E0")
        val textColor = ResourcesCompat.getColor(resources, R.color.colorGrey4, null)

        button.text = resources.getString(R.string.Action_VoteBtn)
        button.setTextColor(textColor)
        // SRC_ATOP paints the colour over the drawable's existing pixels, so the button keeps its
        // shape.
        button.background.setColorFilter(
            PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        )
        button.setOnClickListener {
            // After confirmation the vote state is flipped and the row rebound. A null isVoted
            // counts as not voted.
            listener?.onVoteConfirmRequested(item) {
                item.isVoted = item.isVoted != true
                // The rebind runs the whole row again, so a null or false vote becomes true and
                // the row switches to the badge and the cancel button.
                bind(item)
            }
        }
    }

    /**
     * Style for rows already voted: the text uses the on-secondary colour, over the secondary
     * colour in light mode or the grey override in dark mode. Each colour falls back to a fixed or
     * resource colour when its pref does not parse.
     */
    private fun bindCancelButton(item: ContentModel) {
        val button = binding.btnVote
        val ctx = itemView.context
        val resources = itemView.resources

        val defaultOnSecondary = Color.WHITE
        val textColorString = SessionPrefs.getPref("pref_color_on_secondary")
        val textColor = ColorUtils.parseColorOrNull(textColorString) ?: defaultOnSecondary

        val isDark = ThemeUtils.isDarkMode(ctx)
        val backgroundColor = if (isDark) {
            val greyOverride = SessionPrefs.getPref("pref_color_grey_7")
            ColorUtils.parseColorOrNull(greyOverride)
                ?: ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            val secondaryOverride = SessionPrefs.getPref("pref_color_secondary")
            ColorUtils.parseColorOrNull(secondaryOverride)
                ?: ResourcesCompat.getColor(resources, R.color.colorSecondary, null)
        }

        // Voted items show a cancel label, and cancelling records "UnVote" through onVoteRequested.
        button.text = resources.getString(R.string.dialog_cancel)
        button.setTextColor(textColor)
        button.background.setColorFilter(
            PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        )
        button.setOnClickListener {
            listener?.onVoteRequested(item) {
                // bind installs this button only when isVoted is true, so the callback sets it to
                // false, and the rebind hides the badge and brings back a vote button.
                item.isVoted = !item.isVoted!!
                bind(item)
            }
        }
    }

    /**
     * Coloured style used while voting is enabled: on-primary text over the primary colour, or
     * over the grey override in dark mode.
     */
    private fun bindVotedButton(item: ContentModel) {
        val button = binding.btnVote
        val ctx = itemView.context
        val resources = itemView.resources

        val defaultOnPrimary = Color.WHITE
        val textPref = SessionPrefs.getPref("pref_color_on_primary")
        val textColor = ColorUtils.parseColorOrNull(textPref) ?: defaultOnPrimary

        val isDark = ThemeUtils.isDarkMode(ctx)
        val backgroundColor = if (isDark) {
            val greyOverride = SessionPrefs.getPref("pref_color_grey_7")
            ColorUtils.parseColorOrNull(greyOverride)
                ?: ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            val primaryPref = SessionPrefs.getPref("pref_color_primary")
            ColorUtils.parseColorOrNull(primaryPref)
                ?: ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }

        button.text = resources.getString(R.string.Action_VoteBtn)
        button.setTextColor(textColor)
        button.background.setColorFilter(
            PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        )
        button.setOnClickListener {
            // A vote, recorded as "Vote" through onVoteConfirmRequested as the grey button does.
            listener?.onVoteConfirmRequested(item) {
                // This is the same toggle as the grey button, and the rebind moves the row into
                // the voted state.
                item.isVoted = item.isVoted != true
                bind(item)
            }
        }
    }

    /** Flips the item's vote and rebinds the row; the vote click listeners hand it to [listener]. */
    class ToggleVoteAction(
        private val item: ContentModel,
        private val holder: CatalogContentsViewHolder
    ) : () -> Unit {
        override fun invoke() {
            item.isVoted = !item.isVoted!!
            holder.bind(item)
        }
    }

    /** Opens the item through [listener], with the cover as the shared view. */
    class CoverClickAction(
        private val sharedView: View,
        private val item: ContentModel,
        private val holder: CatalogContentsViewHolder
    ) : () -> Unit {
        override fun invoke() {
            holder.listener?.onItemClicked(item, sharedView)
        }
    }
}
