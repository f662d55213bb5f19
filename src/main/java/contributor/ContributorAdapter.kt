/*
 * Lists contributors in groups, choosing a clickable single-line row or a plain multi-line row for
 * each item. Rows of one group must be adjacent, because each bind compares an item's group with
 * its neighbours to show the name only on the group's first row and to give its last row the
 * full-width bottom border instead of the indented one. Both row kinds colour the label from the
 * session colour preference; single-line rows also get a tinted arrow and report taps to the
 * listener.
 */
package contributor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.StringUtils
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import databinding.ContributorItemBinding
import databinding.ContributorMultiLineBinding
import contributor.Contributor

/**
 * The list is read by position on every bind, so neighbouring entries decide the grouping.
 */
class ContributorAdapter (
    private val contributors: ArrayList<Contributor>,
    private val listener: OnContributorClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Only an explicit true gives type 1; false or null falls back to the multi-line row, type
        // 0.
        return if (contributors[position].isSingleLine == true) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = contributors[position]
        val next = contributors.getOrNull(position + 1)
        val previous = contributors.getOrNull(position - 1)
        // The name is shown on the first row of a group, the full-width border on its last row
        val first = previous?.group != item.group
        // With groups [A, A, B]: row 0 is first only, row 1 is last only, row 2 is both. A null
        // group next to the list's edge matches the missing neighbour's null, so that row counts
        // as neither first nor last.
        val last = item.group != next?.group
        val label = item.label
        val name = item.name

        when (holder) {
            is ContributorViewHolder -> {
                holder.binding.label.text = label ?: ""
                holder.binding.name.text = if (first) name else ""

                // Read on every bind; black is used when the preference cannot be parsed into a
                // colour.
                val colorLabel = StringUtils.parseColor(SessionPrefs.getPref("pref_color_grey_3")) ?: Color.BLACK

                // SRC_ATOP tints the arrow's opaque pixels to the label colour and keeps its
                // transparency.
                val filter = PorterDuffColorFilter(colorLabel, PorterDuff.Mode.SRC_ATOP)
                // A fresh drawable is loaded per bind; getDrawable can return null, in which case
                // no arrow is set.
                val btm = ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.ic_spinner_arrow, null)

                holder.binding.label.setTextColor(colorLabel)

                btm?.apply {
                    colorFilter = filter
                    holder.binding.label.setCompoundDrawablesWithIntrinsicBounds(null, null, btm, null)
                }

                // Group-ending rows get the full-width border; inner rows keep the indented one.
                holder.itemView.background = if (last) holder.detailsBorder else holder.marginStartBorder
                holder.itemView.setOnClickListener {
                    // The holder's listener is the adapter's listener, handed over in
                    // onCreateViewHolder.
                    holder.listener?.onItemClick(item)
                }
            }
            is MultiLineViewHolder -> {
                holder.binding.label.text = label ?: ""
                holder.binding.name.text = if (first) name else ""

                val colorLabel = StringUtils.parseColor(SessionPrefs.getPref("pref_color_grey_3")) ?: Color.BLACK

                holder.binding.label.setTextColor(colorLabel)

                // Multi-line rows get the same borders but no arrow and no click handling.
                holder.itemView.background = if (last) holder.detailsBorder else holder.marginStartBorder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        return when (vt) {
            // Mirrors getItemViewType: 1 is the single-line row, and any other value builds the
            // multi-line row.
            1 -> ContributorViewHolder(
                binding = ContributorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = listener)
            else -> MultiLineViewHolder(
                binding = ContributorMultiLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    }

    override fun getItemCount(): Int {
        return contributors.size
    }


    /**
     * Implemented by the screen hosting the list; called only for taps on single-line rows.
     */
    interface OnContributorClickListener {
        fun onItemClick(item: Contributor)
    }
}
