/*
 * Shows books as single-style rows with one view type. onCreateViewHolder finds the cover, tag,
 * author and title views and wraps them in a BookmarkItemBinding inside a SingleBookViewHolder. On
 * bind, the binding's imgRemove serves as the cover, txtTimestamp as the file-type tag, txtChapter
 * as the author and txtProgression as the title. The contentType given at construction picks which
 * listener method a cover click runs.
 */
package app.overview

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.media.ImageLoader
import app.ui.binding.BookmarkItemBinding
import com.telvatix.elibrary.android.R

class SingleBookAdapter(
    private val books: List<ContentModel?>,
    private val listener: OverviewCallbacks?,
    private val contentType: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_overview_single_style_row_item, parent, false)
        // missingId is moved ahead of each lookup, so the exception names the first absent view.
        // For example, if imgCover and imgTag exist but txtBookAuthor does not, it names
        // txtBookAuthor.
        var missingId = R.id.imgCover
        val imgCover = ViewBindings.findChildViewById<View>(root, R.id.imgCover) as ImageView?
        if (imgCover != null) {
            missingId = R.id.imgTag
            val imgTag = ViewBindings.findChildViewById<View>(root, R.id.imgTag) as ImageView?
            if (imgTag != null) {
                missingId = R.id.txtBookAuthor
                val txtBookAuthor = ViewBindings.findChildViewById<View>(root, R.id.txtBookAuthor) as TextView?
                if (txtBookAuthor != null) {
                    missingId = R.id.txtBookTitle
                    val txtBookTitle = ViewBindings.findChildViewById<View>(root, R.id.txtBookTitle) as TextView?
                    if (txtBookTitle != null) {
                        // The arguments follow the binding's constructor order, and the root is
                        // cast to LinearLayout.
                        val view = BookmarkItemBinding(root as LinearLayout, imgCover, imgTag, txtBookAuthor, txtBookTitle)
                        return SingleBookViewHolder(view)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The count includes null entries in books, and each null entry binds as a blank row.
     */
    override fun getItemCount() = books.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleBookViewHolder -> {
                val item = books[position]
                holder.binding.apply {
                    // Each cover's transition name comes from its position, so the first row gets
                    // "details-0".
                    imgRemove.transitionName = "details-${holder.absoluteAdapterPosition}"
                    // "AllContent" calls loadThumbnail and "NewContent" calls loadAvatar. Any
                    // other contentType, null included, calls loadCoverImage with the item's
                    // categoryId, which is empty when null.
                    val action: () -> Unit = {
                        val categoryId = item?.categoryId.orEmpty()
                        if (contentType == "AllContent") {
                            listener?.loadThumbnail(imgRemove, item?.contentId)
                        } else if (contentType == "NewContent") {
                            listener?.loadAvatar(imgRemove, item?.contentId)
                        } else {
                            listener?.loadCoverImage(imgRemove, categoryId, item?.contentId)
                        }
                    }
                    // txtTimestamp holds the tag image and is cast so that a drawable can be set
                    // on it.
                    val tag = txtTimestamp as ImageView
                    // Only "epub" and "pdf" set a drawable. Any other file type, or a null item,
                    // leaves the tag image unchanged.
                    if (item?.fileType == "epub") {
                        tag.setImageResource(R.drawable.ic_tag_epub)
                    } else if (item?.fileType == "pdf") {
                        tag.setImageResource(R.drawable.ic_tag_pdf)
                    }
                    // When coverImage is null, the row's image and click listener are cleared.
                    item?.coverImage?.let {
                        ImageLoader.loadImage(imgRemove, it, 0, false, null)
                        // The click listener receives the binding, the holder and the action
                        // chosen above.
                        imgRemove.setOnClickListener(
                            TagAnimClickListener(
                                holder.binding, holder, action
                            )
                        )
                    } ?: run {
                        imgRemove.setImageDrawable(null)
                        imgRemove.setOnClickListener(null)
                    }
                    // The author and title are trimmed, and null becomes an empty string.
                    txtChapter.text = item?.author?.trim().orEmpty()
                    txtProgression.text = item?.title?.trim().orEmpty()
                }
            }
        }
    }
}
