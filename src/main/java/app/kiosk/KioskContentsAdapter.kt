/*
 * Binds content models into a grid of ebook cells, where an entry without a contentId is drawn as
 * a publisher tile and any other entry as an ebook cover with a format tag. onCreateViewHolder
 * looks up the item views by hand, and each bound cell gets a click listener carrying its item.
 * The fragment reads and appends to items directly and notifies the inserts itself, while setItems
 * replaces the whole list.
 */
package app.kiosk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyListBinding
import app.content2.ContentModel
import app.events.ListCallbacks
import app.kiosk2.EmptyViewHolder
import app.media.ImageLoader
import app.media.RecyclerNotifier
import app.util.DimensionUtils
import app.viewbinding.EbookItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telvatix.elibrary.android.R
import com.bumptech.glide.load.resource.bitmap.CenterInside
import java.util.Locale

class KioskContentsAdapter(contentList: List<ContentModel>?, val listener: ListCallbacks) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copies the initial list, so later changes to the caller's list do not reach the adapter; the
     * reference never changes, which lets the fragment append to it.
     */
    val items = ArrayList<ContentModel>().also {
        if (contentList != null) {
            it.addAll(contentList)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val isEmpty = items.isEmpty()
        // Type 0 selects the empty-list holder in onCreateViewHolder, and type 1 selects the ebook
        // cell.
        return if (position == 0 && isEmpty) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val viewHolder = holder as? ContentViewHolder ?: return
        val itemView = viewHolder.itemView
        try {
            val imageSize = itemView.resources.getDimension(R.dimen.ebook_simple_list_img_size)
            val viewBinding = viewHolder.binding

            // A missing contentId marks a publisher entry; its image is centered inside the view
            // with a default publisher drawable as placeholder and error, and its name is shown.
            if (item.contentId == null) {
                val url = item.coverImage ?: ""
                Glide.with(itemView.context)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.bg_publisher_default)
                            .error(R.drawable.bg_publisher_default)
                    )
                    .transform(CenterInside())
                    .into(viewBinding.imgCover)

                viewBinding.txtName.visibility = View.VISIBLE
                viewBinding.txtName.text = item.publisherName
            } else {
                ImageLoader.loadImageWithCallback(
                    viewBinding.imgCover,
                    item.coverImage ?: "",
                    cornerRadius = DimensionUtils.roundToPixels(imageSize),
                    centerInside = false
                )
                // Lowercasing with Locale.US keeps the comparison independent of the device
                // locale; a null or any non-EPUB file type gets the PDF tag.
                val isEpub = item.fileType?.lowercase(Locale.US)?.let { it == "epub" } ?: false
                if (isEpub) {
                    viewBinding.imgTag.setImageResource(R.drawable.ic_tag_epub)
                } else {
                    viewBinding.imgTag.setImageResource(R.drawable.ic_tag_pdf)
                }
                // Visibility is set on both branches because holders are reused across both kinds
                // of entry.
                viewBinding.txtName.visibility = View.GONE
            }
            // A fresh listener is attached on each bind, so a recycled cell never clicks through
            // to its previous item.
            itemView.setOnClickListener(DataClickListener(viewHolder, item))
        } catch (e: Throwable) {
            // Any bind failure is printed and swallowed, so the cell may stay partly bound.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val viewBinding = EmptyListBinding.inflate(inflater, parent)
            EmptyViewHolder(viewBinding)
        } else {
            val view = inflater.inflate(
                R.layout.layout_kiosk_contents_ebook_item,
                parent,
                false
            )
            // Id of the first child view that could not be found
            var missingId = R.id.imgCover
            val imgCover = ViewBindings.findChildViewById<View>(view, R.id.imgCover) as ImageView?
            if (imgCover != null) {
                missingId = R.id.imgTag
                val imgTag = ViewBindings.findChildViewById<View>(view, R.id.imgTag) as ImageView?
                if (imgTag != null) {
                    missingId = R.id.txtName
                    val txtName = ViewBindings.findChildViewById<View>(view, R.id.txtName) as TextView?
                    if (txtName != null) {
                        val viewBinding = EbookItemBinding(
                            view as LinearLayout,
                            imgCover,
                            imgTag,
                            txtName,
                        )
                        return ContentViewHolder(viewBinding, listener)
                    }
                }
            }
            // missingId names the first child not found, checked in the order imgCover, imgTag,
            // txtName.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun setItems(newItems: List<ContentModel>) {
        // An empty input clears the list and reports all old rows removed; for example, 5 items
        // are reported as a removal of positions 0 to 4.
        if (newItems.isEmpty()) {
            val size = items.size
            items.clear()
            notifyItemRangeRemoved(0, size)
        } else {
            val itemCount = items.size
            val newItemCount = newItems.size
            // The list is cleared and refilled in place rather than replaced, and RecyclerNotifier
            // gets the old and new counts.
            items.clear()
            items.addAll(newItems)
            RecyclerNotifier.notifyRangeChanged(this, itemCount, newItemCount)
        }
    }
}
