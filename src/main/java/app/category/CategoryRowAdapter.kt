/*
 * Adapts one section's categories to a horizontal row, using a square card for podcasts and videos
 * and a row item for any other type. Each bound card loads its cover from coverImage and passes
 * the tapped cover image to CoilBitmapUtil.showLargeSizeImageView. A tap elsewhere on the card
 * reports the category's id and content type to the listener. Null entries are allowed and bind
 * with an empty name and an empty image path.
 */
package app.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.library.model.ClientCategory
import app.media.CoilBitmapUtil
import app.media.loadBitmap
import app.ui.binding.CoverTextCardBinding
import app.ui.binding.CoverTextItemBinding
import com.telvatix.elibrary.android.R

class CategoryRowAdapter(
    val items: List<ClientCategory?>,
    val listener: CategoryItemListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Podcasts (2) and videos (1) use the square card, everything else the row layout (0)
    override fun getItemViewType(position: Int): Int {
        return when (items[position]?.contentType) {
            "podcast" -> 2
            "video" -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 and 2 share one layout and holder; the two values only tell podcast apart from
        // video.
        return when (viewType) {
            1, 2 -> {
                val view = inflater.inflate(R.layout.layout_category_square_row_item, parent, false)
                CategorySquareViewHolder(CoverTextCardBinding.bind(view), listener)
            }
            else -> {
                val view =
                    inflater.inflate(R.layout.layout_category_section_row_item, parent, false)
                CategoryRowViewHolder(CoverTextItemBinding.bind(view), listener = listener)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder branches bind the same way; a null item reports a null id and type to the
        // listener when tapped.
        val item = items[position]
        if (holder is CategorySquareViewHolder) {
            holder.binding.apply {
                text.text = item?.categoryName.orEmpty()
                image.loadBitmap(item?.coverImage.orEmpty())
                // The image has its own click listener, so a tap on the cover is handled there and
                // does not reach the itemView listener below.
                image.setOnClickListener {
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
        } else if (holder is CategoryRowViewHolder) {
            holder.binding.apply {
                text.text = item?.categoryName.orEmpty()
                image.loadBitmap(item?.coverImage.orEmpty())
                image.setOnClickListener {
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
