/*
 * Holds one row's binding, its listener, and the search text for that row.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBookBinding

class MemberBookViewHolder(
    @JvmField val binding: ItemBookBinding,
    @JvmField val listener: RecentlyReadListener,
) : RecyclerView.ViewHolder(binding.root)
{
    var searchText: String = String();
}
