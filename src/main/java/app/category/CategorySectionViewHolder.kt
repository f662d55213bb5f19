/*
 * Keeps a section panel's ContributorsPanelBinding and the listener that CategorySectionAdapter
 * passes to the nested CategoryRowAdapter.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContributorsPanelBinding

class CategorySectionViewHolder(
    internal val binding: ContributorsPanelBinding,
    @JvmField internal val listener: CategoryItemListener
) :
    RecyclerView.ViewHolder(binding.root) {


}
