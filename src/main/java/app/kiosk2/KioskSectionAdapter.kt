/*
 * Feeds one kiosk section's content list into a RecyclerView and uses a single row layout for the
 * whole section, chosen from the section's displayType string. getItemViewType turns that string
 * into a number. onCreateViewHolder maps the number to a layout and a binding-backed holder that
 * also gets the ListCallbacks listener. onBindViewHolder fills the holder from the item list and
 * sets its click listener. Two styles pack two items into each row, so getItemCount halves the
 * list and binding reads items at position*2 and position*2+1. Each bind runs inside runCatching,
 * so an error is printed and the row keeps whatever was set before it.
 */
package app.kiosk2

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CategoryTileBinding
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.binding.EbookCoverDetailsBinding
import app.binding.EbookCoverDualBinding
import app.binding.FrameImageBinding
import app.binding.PopularEbookItemBinding
import app.binding.TwoIconBinding
import app.common.CoverClickListener
import app.content2.ContentModel
import app.catalog.DisplayStyle
import app.events.ListCallbacks
import app.login.DataClickListener
import app.media.loadImageWithCallback
import app.media.parseColor
import app.model2.SectionItem
import app.overview.RowClickListener
import app.podcast.CoverTitleClickListener
import app.ui.binding.ClientCategoryBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.material.imageview.ShapeableImageView
import com.telvatix.elibrary.android.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Every row takes the same view type from section.displayType. The holder classes and their
 * bindings are the only link between the type numbers and the layouts, so a new style needs a
 * matching number in getItemViewType and a branch in onCreateViewHolder.
 */
class KioskSectionAdapter(val section: SectionItem<ContentModel>, val listener: ListCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A snapshot copy of the section data taken at construction. Later changes to
     * section.sectionData do not reach this list, and nothing here notifies the adapter of
     * changes.
     */
    val items = ArrayList(section.sectionData)

    /**
     * Ignores position, so all rows in one adapter share a type. Only the six listed style names
     * go through DisplayStyle. An unknown name, or an exception from fromName or toOffsetDp, is
     * printed and falls back to 30.
     */
    override fun getItemViewType(position: Int): Int {
        return when (section.displayType) {
            "STYLE_EBOOK_COVER_TITLE",
            "STYLE_EBOOK_COVER_DETAILS",
            "STYLE_EBOOK_COVER_DUAL",
            "STYLE_CIRCULAR_LOGO",
            "STYLE_POPULAR_EBOOK",
            "STYLE_CATEGORY_EBOOK" -> kotlin.runCatching { DisplayStyle.toOffsetDp(DisplayStyle.fromName(section.displayType)) }
                .onFailure { it.printStackTrace() }
                .getOrDefault(30)
            else -> 30
        }
    }

    /**
     * Paired styles show two items per row, and the count rounds up. For example, 5 items give
     * 2.5, which roundToInt makes 3 rows, and the last row has no bottom item. With 4 items there
     * are exactly 2 rows. Every other style has one row per item.
     */
    override fun getItemCount(): Int {
        return when (section.displayType) {
            "STYLE_POPULAR_EBOOK",
            "STYLE_EBOOK_COVER_DUAL" -> (items.size * 1f / 2).roundToInt()
            else -> items.size
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row itself.
     * It then looks up every child the binding needs and throws from missingView if one is absent.
     * The root cast fails with ClassCastException if the layout's root is a different view type.
     * Any viewType not matched below, including the fallback 30, inflates the plain cover layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            60 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_ebook_cover_details_item, parent, false)
                // Lookups search the inflated view's children by id. A null result becomes a
                // NullPointerException naming the resource, so a layout mismatch fails here at
                // creation rather than later during binding.
                val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover) ?: throw missingView(view, R.id.imgCover)
                val imgTag = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTag) ?: throw missingView(view, R.id.imgTag)
                val txtAuthor = ViewBindings.findChildViewById<TextView>(view, R.id.txtAuthor) ?: throw missingView(view, R.id.txtAuthor)
                val txtDescription = ViewBindings.findChildViewById<TextView>(view, R.id.txtDescription) ?: throw missingView(view, R.id.txtDescription)
                val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle) ?: throw missingView(view, R.id.txtTitle)
                BannerViewHolder(EbookCoverDetailsBinding(view as LinearLayout, imgCover, imgTag, txtAuthor, txtDescription, txtTitle), listener)
            }
            50 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_ebook_cover_title_item, parent, false)
                val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover) ?: throw missingView(view, R.id.imgCover)
                val imgTag = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTag) ?: throw missingView(view, R.id.imgTag)
                val txtAuthor = ViewBindings.findChildViewById<TextView>(view, R.id.txtAuthor) ?: throw missingView(view, R.id.txtAuthor)
                val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle) ?: throw missingView(view, R.id.txtTitle)
                LinearViewHolder(ClientCategoryBinding(view as LinearLayout, imgCover, imgTag, txtAuthor, txtTitle), listener)
            }
            40 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_ebook_cover_dual_item, parent, false)
                val imgCoverBottom = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCoverBottom) ?: throw missingView(view, R.id.imgCoverBottom)
                val imgCoverTop = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCoverTop) ?: throw missingView(view, R.id.imgCoverTop)
                val imgTagBottom = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTagBottom) ?: throw missingView(view, R.id.imgTagBottom)
                val imgTagTop = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTagTop) ?: throw missingView(view, R.id.imgTagTop)
                HeaderViewHolder(EbookCoverDualBinding(view as LinearLayout, imgCoverBottom, imgCoverTop, imgTagBottom, imgTagTop), listener)
            }
            10 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_category_ebook_item, parent, false)
                val imgCategoryImage = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCategoryImage) ?: throw missingView(view, R.id.imgCategoryImage)
                val txtCategoryName = ViewBindings.findChildViewById<TextView>(view, R.id.txtCategoryName) ?: throw missingView(view, R.id.txtCategoryName)
                SectionViewHolder(CategoryTileBinding(view as ConstraintLayout, imgCategoryImage, txtCategoryName), listener)
            }
            20 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_popular_ebook_item, parent, false)
                val bottomItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomItem) ?: throw missingView(view, R.id.bottomItem)
                val imgCover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imgCover) ?: throw missingView(view, R.id.imgCover)
                val imgCoverBottom = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imgCoverBottom) ?: throw missingView(view, R.id.imgCoverBottom)
                val imgTag = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTag) ?: throw missingView(view, R.id.imgTag)
                val imgTagBottom = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTagBottom) ?: throw missingView(view, R.id.imgTagBottom)
                val topItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.topItem) ?: throw missingView(view, R.id.topItem)
                val txtAuthor = ViewBindings.findChildViewById<TextView>(view, R.id.txtAuthor) ?: throw missingView(view, R.id.txtAuthor)
                val txtAuthorBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtAuthorBottom) ?: throw missingView(view, R.id.txtAuthorBottom)
                val txtHistory = ViewBindings.findChildViewById<TextView>(view, R.id.txtHistory) ?: throw missingView(view, R.id.txtHistory)
                val txtHistoryBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtHistoryBottom) ?: throw missingView(view, R.id.txtHistoryBottom)
                // These two label views are only checked for presence. They are not passed to
                // PopularEbookItemBinding, so binding never changes them.
                ViewBindings.findChildViewById<TextView>(view, R.id.txtHistoryLabel) ?: throw missingView(view, R.id.txtHistoryLabel)
                ViewBindings.findChildViewById<TextView>(view, R.id.txtHistoryLabelBottom) ?: throw missingView(view, R.id.txtHistoryLabelBottom)
                val txtOrder = ViewBindings.findChildViewById<TextView>(view, R.id.txtOrder) ?: throw missingView(view, R.id.txtOrder)
                val txtOrderBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtOrderBottom) ?: throw missingView(view, R.id.txtOrderBottom)
                val txtQueue = ViewBindings.findChildViewById<TextView>(view, R.id.txtQueue) ?: throw missingView(view, R.id.txtQueue)
                val txtQueueBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtQueueBottom) ?: throw missingView(view, R.id.txtQueueBottom)
                val txtQueueLabel = ViewBindings.findChildViewById<TextView>(view, R.id.txtQueueLabel) ?: throw missingView(view, R.id.txtQueueLabel)
                val txtQueueLabelBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtQueueLabelBottom) ?: throw missingView(view, R.id.txtQueueLabelBottom)
                val txtTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitle) ?: throw missingView(view, R.id.txtTitle)
                val txtTitleBottom = ViewBindings.findChildViewById<TextView>(view, R.id.txtTitleBottom) ?: throw missingView(view, R.id.txtTitleBottom)
                // This is the only layout with full top and bottom halves. Its holder is bound
                // through the paired branch of onBindViewHolder.
                ListItemViewHolder(
                    PopularEbookItemBinding(
                        view as LinearLayout, bottomItem, imgCover, imgCoverBottom, imgTag, imgTagBottom, topItem,
                        txtAuthor, txtAuthorBottom, txtHistory, txtHistoryBottom, txtOrder, txtOrderBottom,
                        txtQueue, txtQueueBottom, txtQueueLabel, txtQueueLabelBottom, txtTitle, txtTitleBottom
                    ),
                    listener
                )
            }
            2 -> {
                val view = inflater.inflate(R.layout.layout_kiosk_circular_logo_item, parent, false)
                val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover) ?: throw missingView(view, R.id.imgCover)
                // Only the cover image is required, and the root must be a FrameLayout.
                ItemViewHolder(FrameImageBinding(view as FrameLayout, imgCover), listener)
            }
            else -> {
                // The default branch covers the 30 fallback and any number not matched above. It
                // shows just a cover and a file-type tag.
                val view = inflater.inflate(R.layout.layout_kiosk_ebook_cover_item, parent, false)
                val imgCover = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCover) ?: throw missingView(view, R.id.imgCover)
                val imgTag = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTag) ?: throw missingView(view, R.id.imgTag)
                TileViewHolder(TwoIconBinding(view as LinearLayout, imgCover, imgTag), listener)
            }
        }
    }

    // Error raised when an inflated layout lacks a required child view
    private fun missingView(view: View, id: Int): NullPointerException {
        // getResourceName gives the full package:type/name form, so the message identifies exactly
        // which id the layout lacks.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Paired holders read two items per row and everything else reads one. Because getItemCount
     * halves the list for paired styles, position*2 always stays within items. Only the second
     * index can run past the end, and getOrNull turns that into a null bottom item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder, is ListItemViewHolder -> items[position * 2].let { topItem ->
                val bottomItem = items.getOrNull(position * 2 + 1)
                // The inner when narrows the holder type again so each paired layout gets its own
                // binding code while sharing topItem and bottomItem.
                when (holder) {
                    is HeaderViewHolder -> kotlin.runCatching {
                        // getDimension returns a pixel float for the current density, and it is
                        // rounded before being handed to loadImageWithCallback as the target size.
                        val size = holder.itemView.resources.getDimension(2131165817)
                        holder.binding.apply {
                            imgCoverTop.loadImageWithCallback(topItem.coverImage.orEmpty(), size.roundToInt())
                            // The comparison ignores case, so "EPUB" or "Epub" gets the epub tag.
                            // Any other value, including a null fileType, gets the pdf tag.
                            if (topItem.fileType?.lowercase(Locale.US) == "epub")
                                imgTagTop.setImageResource(R.drawable.ic_tag_epub)
                            else
                                imgTagTop.setImageResource(R.drawable.ic_tag_pdf)
                            // A missing bottom item hides the lower cover and tag with GONE.
                            // Setting VISIBLE in the other branch is needed because recycled rows
                            // may have been hidden earlier.
                            if (bottomItem != null) {
                                imgCoverBottom.loadImageWithCallback(bottomItem.coverImage.orEmpty(), size.roundToInt())
                                if (bottomItem.fileType?.lowercase(Locale.US) == "epub")
                                    imgTagBottom.setImageResource(R.drawable.ic_tag_epub)
                                else
                                    imgTagBottom.setImageResource(R.drawable.ic_tag_pdf)
                                imgCoverBottom.visibility = View.VISIBLE
                                imgTagBottom.visibility = View.VISIBLE
                            } else {
                                imgCoverBottom.visibility = View.GONE
                                imgTagBottom.visibility = View.GONE
                            }
                            imgCoverTop.setOnClickListener(DataClickListener(holder, 2, topItem))
                            // The lower cover's listener is attached even when bottomItem is null
                            // and the view is GONE, so DualBottomClickListener receives a nullable
                            // item.
                            imgCoverBottom.setOnClickListener(DualBottomClickListener(holder, bottomItem))
                        }
                    }.onFailure { it.printStackTrace() }
                    is ListItemViewHolder -> kotlin.runCatching {
                        holder.binding.apply {
                            // Numbering counts items, not rows. Row 0 shows 1 and 2, and row 3
                            // shows 7 and 8. It uses the holder's current bindingAdapterPosition
                            // instead of the position parameter.
                            val order = holder.bindingAdapterPosition * 2 + 1
                            txtAuthor.text = topItem.resolvedAuthor.orEmpty()
                            txtTitle.text = topItem.title.orEmpty()
                            // A null rentHistory or waitingAmount shows as empty text rather than
                            // "null".
                            txtHistory.text = topItem.rentHistory?.toString().orEmpty()
                            txtOrder.text = order.toString()
                            txtQueue.text = topItem.waitingAmount?.toString().orEmpty()
                            // Only the exact string "Free" hides the queue label and count. Any
                            // other license type, including null, shows them.
                            if (topItem.licenseType == "Free") {
                                txtQueueLabel.visibility = View.GONE
                                txtQueue.visibility = View.GONE
                            } else {
                                txtQueueLabel.visibility = View.VISIBLE
                                txtQueue.visibility = View.VISIBLE
                            }
                            // Unlike the other cover loads, the size here comes from j6_2.b(0)
                            // rather than a dimension resource.
                            imgCover.loadImageWithCallback(topItem.coverImage.orEmpty(), j6_2.b(0))
                            if (topItem.fileType?.lowercase(Locale.US) == "epub")
                                imgTag.setImageResource(R.drawable.ic_tag_epub)
                            else
                                imgTag.setImageResource(R.drawable.ic_tag_pdf)
                            // The bottom half repeats the top half's rules. Its order number is
                            // the top's plus one, and the whole bottomItem container is hidden
                            // when the row has only one item.
                            if (bottomItem != null) {
                                txtAuthorBottom.text = bottomItem.resolvedAuthor.orEmpty()
                                txtTitleBottom.text = bottomItem.title.orEmpty()
                                txtHistoryBottom.text = bottomItem.rentHistory?.toString().orEmpty()
                                txtOrderBottom.text = (order + 1).toString()
                                txtQueueBottom.text = bottomItem.waitingAmount?.toString().orEmpty()
                                if (bottomItem.licenseType == "Free") {
                                    txtQueueLabelBottom.visibility = View.GONE
                                    txtQueueBottom.visibility = View.GONE
                                } else {
                                    txtQueueLabelBottom.visibility = View.VISIBLE
                                    txtQueueBottom.visibility = View.VISIBLE
                                }
                                imgCoverBottom.loadImageWithCallback(bottomItem.coverImage.orEmpty(), j6_2.b(0))
                                if (bottomItem.fileType?.lowercase(Locale.US) == "epub")
                                    imgTagBottom.setImageResource(R.drawable.ic_tag_epub)
                                else
                                    imgTagBottom.setImageResource(R.drawable.ic_tag_pdf)
                                // this. refers to the binding's container views, which would
                                // otherwise be shadowed by the local topItem and bottomItem data
                                // values.
                                this.bottomItem.visibility = View.VISIBLE
                            } else this.bottomItem.visibility = View.GONE
                            this.topItem.setOnClickListener(PopularTopClickListener(holder, topItem))
                            // Like the dual layout, the bottom container gets a listener built
                            // with a possibly null item.
                            this.bottomItem.setOnClickListener(PopularBottomClickListener(holder, bottomItem))
                        }
                    }.onFailure { it.printStackTrace() }
                }
            }
            else -> items[position].let { data ->
                when (holder) {
                    is BannerViewHolder -> holder.itemView.let { itemView ->
                        kotlin.runCatching {
                            val size = itemView.resources.getDimension(2131165817)
                            holder.binding.apply {
                                txtTitle.text = data.title.orEmpty()
                                txtDescription.text = data.description.orEmpty()
                                txtAuthor.text = data.resolvedAuthor.orEmpty()
                                // Each cover gets a transitionName taken from the item's
                                // contentId. A null contentId clears the name.
                                imgCover.transitionName = data.contentId
                                imgCover.loadImageWithCallback(data.coverImage.orEmpty(), size.roundToInt())
                                if (data.fileType?.lowercase(Locale.US) == "epub")
                                    imgTag.setImageResource(R.drawable.ic_tag_epub)
                                else
                                    imgTag.setImageResource(R.drawable.ic_tag_pdf)
                                // The whole row is clickable, not only the cover.
                                itemView.setOnClickListener(DetailsClickListener(holder, data))
                            }
                        }.onFailure { it.printStackTrace() }
                    }
                    is LinearViewHolder -> holder.itemView.let { itemView ->
                        kotlin.runCatching {
                            val size = itemView.resources.getDimension(2131165817)
                            holder.binding.apply {
                                (txtTitle as TextView).text = data.title.orEmpty()
                                // Only licenseType "Private" hides the author. Every other value
                                // shows it and sets the resolved author text.
                                if (data.licenseType == "Private")
                                    txtAuthor.visibility = View.GONE
                                else {
                                    txtAuthor.visibility = View.VISIBLE
                                    txtAuthor.text = data.resolvedAuthor.orEmpty()
                                }
                                (imgCover as ImageView).loadImageWithCallback(data.coverImage.orEmpty(), size.roundToInt())
                                if (data.fileType?.lowercase(Locale.US) == "epub")
                                    (imgTag as ImageView).setImageResource(R.drawable.ic_tag_epub)
                                else
                                    (imgTag as ImageView).setImageResource(R.drawable.ic_tag_pdf)
                                itemView.setOnClickListener(CoverTitleClickListener(holder, 2, data))
                            }
                        }.onFailure { it.printStackTrace() }
                    }
                    is SectionViewHolder -> holder.itemView.let { itemView ->
                        kotlin.runCatching {
                            // This style reads a different dimension resource from the other cover
                            // layouts for its image size.
                            val size = itemView.resources.getDimension(2131165819)
                            holder.binding.apply {
                                // A null categoryName becomes empty text. Surrounding whitespace
                                // is trimmed before display.
                                txtCategoryName.text = (data.categoryName ?: "").trim()
                                imgCategoryImage.loadImageWithCallback(data.coverImage.orEmpty(), size.roundToInt())
                                // The tint is applied only when bgColor is non-empty and
                                // parseColor returns a value. SRC_ATOP recolours the background
                                // drawable's visible pixels with that colour.
                                if (!data.bgColor.isNullOrEmpty()) {
                                    parseColor(data.bgColor!!)?.let { color ->
                                        itemView.background.colorFilter = PorterDuffColorFilter(color.toInt(), PorterDuff.Mode.SRC_ATOP)
                                    }
                                }
                                // The whole tile is clickable and passes the item and holder to
                                // RowClickListener.
                                itemView.setOnClickListener(RowClickListener(data, holder, 1))
                            }
                        }.onFailure { it.printStackTrace() }
                    }
                    is ItemViewHolder -> holder.binding.apply {
                        kotlin.runCatching {
                            // The logo loads through Glide directly instead of
                            // loadImageWithCallback. The same drawable serves as placeholder and
                            // error image, and CenterInside scales the logo to fit without
                            // cropping.
                            Glide.with(holder.itemView.context)
                                    .load(data.coverImage.orEmpty())
                                    .apply(RequestOptions().placeholder(R.drawable.bg_publisher_default).error(R.drawable.bg_publisher_default))
                                    .transform(com.bumptech.glide.load.resource.bitmap.CenterInside())
                                    .into(iconView)
                            // Here the listener goes on the image view rather than the row.
                            iconView.setOnClickListener(PublisherClickListener(holder, data))
                        }.onFailure { it.printStackTrace() }
                    }
                    is TileViewHolder -> holder.itemView.let { itemView ->
                        kotlin.runCatching {
                            val size = itemView.resources.getDimension(2131165817)
                            holder.binding.apply {
                                // The binding's left view holds the cover and the right view holds
                                // the file-type tag. The tag uses the same case-insensitive epub
                                // check as the other layouts.
                                leftIconView.loadImageWithCallback(data.coverImage.orEmpty(), size.roundToInt())
                                if (data.fileType?.lowercase(Locale.US) == "epub")
                                    rightIconView.setImageResource(R.drawable.ic_tag_epub)
                                else
                                    rightIconView.setImageResource(R.drawable.ic_tag_pdf)
                                // The whole tile is clickable and passes the holder and item to
                                // CoverClickListener.
                                itemView.setOnClickListener(CoverClickListener(holder, data, 1))
                            }
                        }.onFailure { it.printStackTrace() }
                    }
                }
            }
        }
    }
}
