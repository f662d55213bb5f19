/*
 * Shows content items as rows in a RecyclerView, each with a cover, title and author, plus a
 * format tag for pdf and epub files. The item count and the bound data come from the constructor's
 * items list, not from the list adapter's submitted list. A cover tap runs an animated click
 * listener, which then reports four things to the listener: a copy of the item list, the tapped
 * content id, the cover view and the license type value.
 */
package app.library.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api.response.GetCategoryResponse
import app.content.LicenseType
import app.content2.ContentModel
import app.media.loadImage
import app.subcategory.ItemDiffCallback
import app.ui.binding.SubCategoryRowItemBinding
import com.telvatix.elibrary.android.R

class ContentListAdapter(
    private val licenseType: LicenseType,
    private val items: ArrayList<ContentModel?>,
    private val listener: LibraryActionListener?
) : ListAdapter<GetCategoryResponse.CategoryData.SubCategory, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(
    ItemDiffCallback()).build()) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        if (holder is ItemViewHolder) {
            val item = items[position]
            val binding = holder.binding

            // Built on each bind so the click captures this position's item. It sets a transition
            // name from the holder's item id before calling the listener.
            val gotoAction: () -> Unit = {
                binding.cover.apply {
                    transitionName = "details-${holder.getItemId()}"
                    listener?.onItemClick(
                        ArrayList(items),
                        item!!.contentId!!,
                        this,
                        licenseType.value
                    )
                }
            }

            when (item?.fileType) {
                "pdf" -> {
                    binding.tag.setImageResource(R.drawable.ic_tag_pdf)
                }

                "epub" -> {
                    binding.tag.setImageResource(R.drawable.ic_tag_epub)
                }
            }

            // Clearing the listener first stops a recycled row without a cover image from keeping
            // an earlier row's click action.
            binding.cover.setOnClickListener(null)
            // Only items with a cover image get a click listener, so item is non-null whenever
            // gotoAction runs.
            item?.coverImage?.let {
                binding.cover.apply {
                    loadImage(it, isCircle = false)
                    setOnClickListener(
                        AnimatedClickListener(binding, holder, gotoAction)
                    )
                }
            }

            binding.author.text = item?.author?.trim() ?: ""
            binding.title.text = item?.title?.trim() ?: ""
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            SubCategoryRowItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }
}
