/*
 * Renders each section as a panel with a trimmed title, a show-more button and a horizontal row of
 * its categories driven by CategoryRowAdapter. Item count and binding read the items field, not
 * the ListAdapter's submitted list, so callers fill items and call notifyDataSetChanged. The
 * listener given here goes to every section holder and from there to each nested row.
 */
package app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.CategorySectionResponseModel
import app.library.model.ClientCategory
import app.ui.binding.ContributorsPanelBinding

class CategorySectionAdapter(val listener: CategoryItemListener) :
    ListAdapter<CategorySectionResponseModel.CategoryHome, RecyclerView.ViewHolder>(CategorySectionDiffCallback()) {

    /**
     * Entries may be null; a null section binds with an empty title, a hidden button and an empty
     * row.
     */
    val items: ArrayList<CategorySectionResponseModel.CategoryHome?> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ContributorsPanelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategorySectionViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategorySectionViewHolder) {
            val item = items[position]
            holder.binding.apply {
                label.text = item?.title?.trim() ?: ""
                val list: List<ClientCategory?> = item?.category ?: ArrayList()
                // "See more" is only offered for sections with more than two categories
                actionButton.visibility = if (list.size > 2) View.VISIBLE else View.GONE
                // Reports the section title and the content type of its first category; an empty
                // section reports null for the type.
                actionButton.setOnClickListener {
                    holder.listener.onShowMore(
                        item?.title,
                        item?.category?.firstOrNull()?.contentType
                    )
                }
                val manager = LinearLayoutManager(holder.itemView.context)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                recycler.layoutManager = manager
                recycler.adapter = CategoryRowAdapter(list, holder.listener)
            }
        }
    }


}
