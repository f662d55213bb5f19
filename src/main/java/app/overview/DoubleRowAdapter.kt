/*
 * Shows a list of books in the double-style row layout with a single view type. onCreateViewHolder
 * looks up eight child views, from the rent button through the queue label, and wraps them with
 * the root in a DoubleRowBinding inside an OverviewItemViewHolder. onBindViewHolder only hands the
 * book at the position to that holder's bind, so all field filling happens in the holder.
 */
package app.overview

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.content2.ContentModel
import app.ui.binding.DoubleRowBinding
import com.telvatix.elibrary.android.R

class DoubleRowAdapter(
    private val books: List<ContentModel>,
    private val listener: OverviewCallbacks? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_overview_double_style_row_item, parent, false)
        // missingId is moved to the next id just before each lookup, so a null lookup leaves its
        // own id there. For example, if btnRent and imgCover are found but imgTag is not, the
        // exception names imgTag.
        var missingId = R.id.btnRent
        val btnRent = ViewBindings.findChildViewById<View>(root, R.id.btnRent) as Button?
        if (btnRent != null) {
            missingId = R.id.imgCover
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
                            missingId = R.id.txtIndex
                            val txtIndex = ViewBindings.findChildViewById<View>(root, R.id.txtIndex) as TextView?
                            if (txtIndex != null) {
                                missingId = R.id.txtQueue
                                val txtQueue = ViewBindings.findChildViewById<View>(root, R.id.txtQueue) as TextView?
                                if (txtQueue != null) {
                                    missingId = R.id.txtQueueLabel
                                    val txtQueueLabel = ViewBindings.findChildViewById<View>(root, R.id.txtQueueLabel) as TextView?
                                    if (txtQueueLabel != null) {
                                        // The arguments follow DoubleRowBinding's constructor
                                        // order, and the root is cast to LinearLayout, so the
                                        // layout must keep that root type.
                                        val view = DoubleRowBinding(
                                            root as LinearLayout, btnRent, imgCover, imgTag, txtBookAuthor,
                                            txtBookTitle, txtIndex, txtQueue, txtQueueLabel
                                        )
                                        return OverviewItemViewHolder(view, listener)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The item count is the size of the books list given at construction.
     */
    override fun getItemCount() = books.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only OverviewItemViewHolder, so this branch is the one that
        // binds every row.
        when(holder){
            is OverviewItemViewHolder -> {
                holder.bind(books[position])
            }
        }
    }
}
