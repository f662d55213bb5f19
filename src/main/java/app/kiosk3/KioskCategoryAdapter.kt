/*
 * Binds category tiles for a grid. Each ContentModel in items becomes a tile sized from the
 * holder's itemWidth, with a trimmed name, a cover icon loaded through ImageLoader, a background
 * tinted from bgColor or a fixed fallback, and a MultiClickListener. With no items the adapter
 * reports one row of type 0, inflated as an EmptyViewHolder that bind leaves unchanged.
 */
package app.kiosk3

import android.view.View
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView

import app.binding.IconTextBinding
import app.catalog.MultiClickListener
import app.content2.ContentModel
import app.events.ListCallbacks
import app.kiosk2.CategoryGridViewHolder
import app.kiosk2.EmptyViewHolder
import app.media.ImageLoader
import app.media.StringUtils
import app.ui.binding.EmptyListBinding

import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R

import kotlin.math.roundToInt

class KioskCategoryAdapter(
    val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every count and bind; code that changes it must notify the adapter itself, as no
     * method here does.
     */
    val items = ArrayList<ContentModel>()

    override fun getItemViewType(position: Int): Int {
        // Type 0 only marks the placeholder at position 0 of an empty list.
        return if (position == 0 && items.isEmpty()) 0
        else 1
    }

    override fun getItemCount(): Int {
        // At least 1, so the placeholder row exists.
        return Math.max(1, items.size)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Placeholder holders fail this check, so items[position] is only read for tile rows.
        if (holder is CategoryGridViewHolder) {
            val category = items[position]
            val holderItemWidth = holder.itemWidth
            val itemView = holder.itemView

            try {
                val itemViewHeight = itemView.resources.getDimension(
                    R.dimen.item_category_gird_max_width_height
                )

                val binding = holder.binding

                val layoutRootLayout = binding.rootLayout
                val rootLayoutLayoutParams = layoutRootLayout.layoutParams
                // The tile height comes from j6_2.b of the holder's itemWidth, the same value the
                // icon width starts from.
                rootLayoutLayoutParams.height = j6_2.b(holderItemWidth)
                layoutRootLayout.layoutParams = rootLayoutLayoutParams

                // A null name shows as empty, and surrounding whitespace is removed.
                binding.labelText.text =
                    category.categoryName?.trim() ?: ""

                val layoutIconView = binding.iconView
                val layoutIconViewLayoutParams = layoutIconView.layoutParams

                val padding = itemView.resources.getDimension(
                    R.dimen.item_category_grid_max_width_padding
                )
                // The icon takes 42% of the space left after padding
                val iconMaxWidth =
                    (j6_2.b(holderItemWidth) - padding) * 0.42
                // For example, a base of 200 and padding of 20 give (200 - 20) * 0.42 = 75.6,
                // which rounds to 76.
                val iconMaxWidth2 = iconMaxWidth.roundToInt()
                layoutIconViewLayoutParams.width = iconMaxWidth2
                layoutIconView.layoutParams = layoutIconViewLayoutParams

                // The item dimension is rounded and given to the loader as the target size.
                val iconHeight = itemViewHeight.roundToInt()
                // A missing cover is passed as an empty string, and no load listener is used.
                ImageLoader.loadImage(
                    binding.iconView,
                    category.coverImage ?: "",
                    iconHeight,
                    listener = null
                )

                // A null or empty bgColor yields null and selects the fallback tint; otherwise
                // StringUtils.parseColor decides the value.
                val colorLong = category.bgColor?.let { colorStr ->
                    if (colorStr.isNotEmpty())
                        StringUtils.parseColor(colorStr)
                    else null
                }

                if (colorLong != null) {
                    val colorValue = colorLong.toInt()
                    // SRC_ATOP paints the color only where the background drawable is already
                    // drawn, keeping its shape.
                    @Suppress("DEPRECATION")
                    holder.itemView.background.setColorFilter(
                        PorterDuffColorFilter(colorValue, PorterDuff.Mode.SRC_ATOP)
                    )
                    colorLong.toInt()
                } else {
                    // Fallback tint used when no usable bgColor is set.
                    holder.itemView.background.setColorFilter(
                        PorterDuffColorFilter(
                            -14144980,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    )
                }

                // Set on each bind so the click refers to the category now in this tile.
                holder.itemView.setOnClickListener(
                    MultiClickListener(category, 1, holder)
                )
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // The inflater is the receiver, so the bare inflate call below is LayoutInflater.inflate.
        with(LayoutInflater.from(parent.context)) {
            return if (viewType == 0) {
                val binding = EmptyListBinding.inflate(this, parent)
                EmptyViewHolder(binding)
            } else {
                // Not attached to the parent; RecyclerView attaches it.
                val itemView = inflate(
                    R.layout.layout_kiosk_category_max_width_item,
                    parent,
                    false
                )

                // The image view is checked first, then the text view; a missing one throws
                // NullPointerException with its resource name.
                val imageView = ViewBindings.findChildViewById<View>(
                    itemView, R.id.imgCategoryImage
                ) as ImageView?
                if (imageView != null) {
                    val textView = ViewBindings.findChildViewById<View>(
                        itemView, R.id.txtCategoryName
                    ) as TextView?
                    if (textView != null) {
                        // The root must be a LinearLayout for this cast.
                        CategoryGridViewHolder(
                            IconTextBinding(
                                itemView as LinearLayout,
                                imageView,
                                textView
                            ),
                            listener
                        )
                    } else {
                        val name = (itemView.resources).getResourceName(
                            R.id.txtCategoryName
                        )
                        throw NullPointerException(
                            "Missing required view with ID: " + name
                        )
                    }
                } else {
                    val name = (itemView.resources).getResourceName(
                        R.id.imgCategoryImage
                    )
                    throw NullPointerException(
                        "Missing required view with ID: " + name
                    )
                }
            }
        }
    }
}
