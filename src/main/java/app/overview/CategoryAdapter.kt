/*
 * Binds a list of nullable categories to one of three layouts, picking the layout per position
 * from the category's id and content type. getItemViewType chooses the type. onCreateViewHolder
 * inflates the matching layout and wraps it in a binding and holder, throwing if the cover or
 * title view is missing. onBindViewHolder then fills the title and cover and attaches listeners
 * according to the holder's class. Each type constant and holder class stay paired: square gives
 * OverviewViewHolder, flat gives ItemViewHolder, and any other value gives CategoryViewHolder.
 */
package app.overview

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.banner.RegisterClickDispatcher
import app.library.model.ClientCategory
import app.media.ImageLoader
import app.ui.binding.FrameImageTextBinding2
import app.ui.binding.ImageTextBinding
import app.ui.binding.ImageTextCardBinding
import com.telvatix.elibrary.android.R

class CategoryAdapter(
    private val items: List<ClientCategory?>,
    private val listener: OverviewCallbacks? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null item, or one whose categoryId is null or empty, is flat. That check comes first, so a
     * "podcast" item without an id still gets the flat layout. "podcast" and "video" share the
     * square layout, and every other content type, null included, gets the row layout.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            items[position]?.categoryId.isNullOrEmpty() -> TYPE_FLAT
            items[position]?.contentType == "podcast"   -> TYPE_SQUARE
            items[position]?.contentType == "video"     -> TYPE_SQUARE
            else                              -> TYPE_ROW
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // missingId starts as the title's id and switches to the cover's id only when the cover
        // lookup fails. The thrown message therefore names the first view that was not found.
        var missingId = R.id.txtCategoryName
        when (viewType) {
            TYPE_SQUARE -> {
                val view = inflater.inflate(R.layout.layout_overview_category_square_row_item, parent, false)
                val icon = ViewBindings.findChildViewById<View>(view, R.id.imgCategoryCover) as ImageView?
                if (icon != null) {
                    val title = ViewBindings.findChildViewById<View>(view, R.id.txtCategoryName) as TextView?
                    if (title != null) {
                        // The square layout's root is cast to LinearLayout, so that layout must
                        // keep a LinearLayout root.
                        val binding = ImageTextBinding(view as LinearLayout, icon, title)
                        return OverviewViewHolder(binding, listener)
                    }
                } else {
                    missingId = R.id.imgCategoryCover
                }
                // This is reached only when the cover or title was null, so a layout that lacks
                // either view fails at inflation rather than at bind time.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            TYPE_FLAT -> {
                val view = inflater.inflate(R.layout.layout_category_flat_style_item, parent, false)
                val icon = ViewBindings.findChildViewById<View>(view, R.id.imgCategoryCover) as ImageView?
                if (icon != null) {
                    val title = ViewBindings.findChildViewById<View>(view, R.id.txtCategoryName) as TextView?
                    if (title != null) {
                        // The flat layout's root is cast to FrameLayout, unlike the other two
                        // layouts.
                        val binding = FrameImageTextBinding2(view as FrameLayout, icon, title)
                        return ItemViewHolder(binding, listener)
                    }
                } else {
                    missingId = R.id.imgCategoryCover
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val view = inflater.inflate(R.layout.layout_overview_category_style_row_item, parent, false)
                val icon = ViewBindings.findChildViewById<View>(view, R.id.imgCategoryCover) as ImageView?
                if (icon != null) {
                    val title = ViewBindings.findChildViewById<View>(view, R.id.txtCategoryName) as TextView?
                    if (title != null) {
                        val binding = ImageTextCardBinding(view as LinearLayout, icon, title)
                        return CategoryViewHolder(binding, listener)
                    }
                } else {
                    missingId = R.id.imgCategoryCover
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The item may be null. Every field read below falls back to an empty string, so a null
        // item binds with blank text and an empty image URL.
        val item = items[position]

        // The holder's class, fixed in onCreateViewHolder by the view type, decides which binding
        // fields and listeners are used. A holder of any other class is left as it was.
        when (holder) {
            is CategoryViewHolder -> holder.binding.apply {
                title.text = item?.categoryName ?: ""
                ImageLoader.loadBitmap(icon, item?.coverImage ?: "")
                // The cover and the whole row get separate listeners. Only the row's listener
                // receives the item and the holder.
                icon.setOnClickListener(
                    NavClickListener(icon, 0)
                )
                root.setOnClickListener(
                    DataClickListener(item, 0, holder)
                )
            }
            is OverviewViewHolder ->  holder.binding.apply {
                title.text = item?.categoryName ?: ""
                ImageLoader.loadBitmap(icon, item?.coverImage ?: "")
                // The square cover gets a RegisterClickDispatcher, a different listener class from
                // the covers of the other two layouts.
                icon.setOnClickListener(
                    RegisterClickDispatcher(icon, 1)
                )
                root.setOnClickListener(
                    DispatchClickListener(item, 0, holder)
                )
            }

            is ItemViewHolder ->  holder.binding.apply {
                txtLabel.text = item?.categoryName ?: ""
                // The flat layout loads its cover with loadThumbnail and no callback, while the
                // other two layouts use loadBitmap.
                ImageLoader.loadThumbnail(imgIcon, item?.coverImage ?: "", null)
                imgIcon.setOnClickListener(
                    ActionClickListener(imgIcon, 0)
                )
                root.setOnClickListener(
                    ItemClickListener(item, holder)
                )
            }
        }
    }

    /**
     * These values are compared only inside this adapter and need only be distinct from each
     * other.
     */
    companion object {
        private const val TYPE_ROW = 0
        private const val TYPE_SQUARE = 1
        private const val TYPE_FLAT = 2
    }
}
