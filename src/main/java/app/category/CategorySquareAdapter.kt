/*
 * Binds a flat list of categories to CategoryItemBinding cards, each showing a cover and a name.
 * Like CategorySectionAdapter, it counts and binds from its own items field, so callers fill that
 * list and notify the adapter themselves. A tap on the cover passes the image to
 * CoilBitmapUtil.showLargeSizeImageView, and a tap elsewhere on the card sends the id and content
 * type to the listener.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.library.model.ClientCategory
import app.media.CoilBitmapUtil
import app.media.loadBitmap
import app.ui.binding.CategoryItemBinding
import com.telvatix.elibrary.android.R

class CategorySquareAdapter(val listener: CategoryItemListener) :
    ListAdapter<ClientCategory, RecyclerView.ViewHolder>(CategorySquareDiffCallback()) {

    /**
     * Entries may be null; a null entry binds with an empty name and an empty image path and
     * reports a null id and type when tapped.
     */
    val items: ArrayList<ClientCategory?> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            CategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener = listener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            val item = items[position]
            holder.binding.apply {
                imgCategoryCover.loadBitmap(item?.coverImage.orEmpty())
                txtCategoryName.text = item?.categoryName.orEmpty()
                imgCategoryCover.setOnClickListener {
                    CoilBitmapUtil.showLargeSizeImageView(
                        it as ImageView,
                        R.drawable.ic_book_cover_1
                    )
                }
            }
            holder.itemView.setOnClickListener {
                holder.listener.onItemClick(
                    item?.categoryId,
                    item?.contentType
                )
            }
        }
    }


}
