/*
 * Holds a single-line contributor row's binding and click listener, plus the two bottom-border
 * drawables, loaded once per holder, that the adapter switches between for group-ending and inner
 * rows.
 */
package contributor

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import contributor.ContributorAdapter.OnContributorClickListener
import databinding.ContributorItemBinding

class ContributorViewHolder(
    val binding: ContributorItemBinding,
    val listener: OnContributorClickListener?) : RecyclerView.ViewHolder(binding.root) {
        val marginStartBorder = ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_border_bottom_margin_start_100, null)
        val detailsBorder = ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_border_bottom_details, null)
}
