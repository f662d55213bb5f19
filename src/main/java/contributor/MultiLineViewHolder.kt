/*
 * Holds a multi-line contributor row's binding and two bottom-border drawables, loaded once per
 * holder, which the adapter picks between for group-ending and inner rows.
 */
package contributor

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.R
import databinding.ContributorMultiLineBinding

class MultiLineViewHolder (val binding: ContributorMultiLineBinding) : RecyclerView.ViewHolder(binding.root) {
    val marginStartBorder = ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_border_bottom_margin_start_100, null)
    val detailsBorder = ResourcesCompat.getDrawable(itemView.resources, R.drawable.bg_border_bottom_details, null)
}
