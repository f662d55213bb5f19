/*
 * Lists catalog polls, and shows a single styled placeholder row while items is empty.
 * getItemCount never drops below one, and getItemViewType marks that lone row as type 0.
 * onCreateViewHolder therefore builds a CatalogViewHolder for the placeholder and a
 * VoteButtonViewHolder for each poll. onBindViewHolder styles the placeholder, or fills a poll row
 * with its cover, vote period, title and tint, and then routes clicks on its begin button to the
 * holder's onPollClick.
 */
package com.telvatix.elibrary.android.features.catalog

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.j6_2
import app.databinding.CatalogItemBinding
import com.telvatix.elibrary.android.R
import app.catalog.CatalogViewHolder
import app.model.CatalogPollsModel
import app.session.SessionPrefs
import app.media.StringUtils as ColorUtils
import app.media.ImageLoader
import viewbinding.LayoutCatalogPollsItemBinding
import java.util.ArrayList

/**
 * Adapter for catalog polls; shows a placeholder item while the list is empty.
 */
class CatalogListAdapter(
    private val listener: CatalogListAdapter.PollClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<CatalogPollsModel.CatalogPoll>()

    /**
     * An empty list still reports one row, for the placeholder, while three polls report three.
     */
    override fun getItemCount(): Int = items.size.coerceAtLeast(1)

    /**
     * Type 0 is used only for the placeholder. Once items has entries every position is type 1, so
     * a placeholder holder is not reused for a poll.
     */
    override fun getItemViewType(position: Int): Int = when {
        items.isEmpty() && position == 0 -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = CatalogItemBinding.inflate(inflater, parent, false)
                CatalogViewHolder(binding)
            }

            else -> {
                val binding = LayoutCatalogPollsItemBinding.inflate(inflater, parent, false)
                VoteButtonViewHolder(binding, listener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = items
        if (items.isEmpty() && position == 0) {
            // If the holder is of the other type, this returns without changing anything.
            val catalogViewHolder = holder as? CatalogViewHolder ?: return
            val binding = catalogViewHolder.binding
            try {
                val emptyLabel = binding.txtPlaceholder
                emptyLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_wrong_vote, 0, 0)
                emptyLabel.compoundDrawablePadding = j6_2.b(32)
                val fontPrompt = R.font.prompt_semi_bold
                emptyLabel.typeface = ResourcesCompat.getFont(emptyLabel.context, fontPrompt)
                emptyLabel.text = emptyLabel.context.getString(R.string.VoteActivity_Nothing)
                // The size is in scaled pixels, so 20 follows the user's font scale.
                val sp = 20f
                // 2 = TypedValue.COMPLEX_UNIT_SP
                emptyLabel.setTextSize(2, sp)
                emptyLabel.setPadding(
                    emptyLabel.paddingLeft,
                    emptyLabel.paddingTop,
                    emptyLabel.paddingRight,
                    j6_2.b(60)
                )

                // This block is nested so that a colour failure keeps the drawable, font, text and
                // padding already applied. When the grey_5 pref does not parse, Color.LTGRAY is
                // used.
                try {
                    val grayPrefRaw = SessionPrefs.getPref("pref_color_grey_5")
                    val grayColor = ColorUtils.parseColorOrNull(grayPrefRaw) ?: Color.LTGRAY
                    binding.txtPlaceholder.setTextColor(grayColor)
                } catch (err: Throwable) {
                    err.printStackTrace()
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }

            return
        }

        val item = items[position]
        val voteHolder = holder as? VoteButtonViewHolder ?: return
        val binding = voteHolder.binding
        try {
            val imgCover = binding.imgEbookCover
            val ebookImageUrl = item.coverImage
            // A null cover URL is passed as an empty string.
            ImageLoader.loadImage(imgCover, ebookImageUrl ?: "", 0, false, null)
            val expiredTextView = binding.txtPollExpiredDate
            // Two patterns are passed, one without and one with the year, and a null result shows
            // as empty text.
            val formattedDate = item.formatVotePeriod(
                "d MMMM",
                "d MMMM yyyy"
            )
            expiredTextView.text = formattedDate ?: ""
            binding.txtPollTitle.text = item.title ?: ""
            val pollColorHex = item.bgColor
            try {
                val res = voteHolder.itemView.resources
                // The tint starts as colorSecondary and switches to the poll's bgColor only when
                // it is present and parses; a null bgColor keeps colorSecondary. Its own try keeps
                // a tint failure from skipping the button setup below.
                var pollColor = ResourcesCompat.getColor(res, R.color.colorSecondary, null)
                val hexColor = pollColorHex
                if (hexColor != null) {
                    pollColor = ColorUtils.parseColorOrNull(hexColor) ?: pollColor
                }
                val colorFilter = PorterDuffColorFilter(pollColor, PorterDuff.Mode.SRC_ATOP)
                val frameBackground = binding.frameCoverImage.background
                frameBackground.setColorFilter(colorFilter)
            } catch (colorErr: Throwable) {
                colorErr.printStackTrace()
            }

            // Voted polls get the edit button and all others the join button, with null isVoted
            // counting as not voted.
            if (item.isVoted == true) voteHolder.bindEditButton() else voteHolder.bindJoinButton()
            val beginVoteButton = binding.btnBeginVote
            // The listener is replaced on every bind, so a recycled row forwards the poll it now
            // shows.
            beginVoteButton.setOnClickListener {
                voteHolder.onPollClick(item)
            }
            voteHolder.applyButtonColors()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    // Receives the poll chosen in the list.
    interface PollClickListener {
        fun onPollClick(item: CatalogPollsModel.CatalogPoll)
    }
}
