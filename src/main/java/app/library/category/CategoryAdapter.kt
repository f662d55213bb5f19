/*
 * Shows categories as square cover-and-name tiles in a RecyclerView and reports taps to a
 * CategoryClickListener. Each row is inflated, its two child views are looked up by hand into a
 * CoverTextRowBinding, and the binding is wrapped in a CategoryViewHolder. Row count and row data
 * come from the public items list, not from the list handed to the ListAdapter, so callers fill
 * items and notify the adapter themselves.
 */
package app.library.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.library.model.ClientCategory
import app.media.ImageLoader
import app.files.SessionUtils
import app.ui.binding.CoverTextRowBinding
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds

class CategoryAdapter(
    private val listener: CategoryClickListener
) : ListAdapter<ClientCategory, RecyclerView.ViewHolder>(CategoryDiffCallback()) {
    /**
     * Entries may be null; a null entry binds an empty name and an empty cover path, and its click
     * reports null ids.
     */
    val items = ArrayList<ClientCategory?>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_category_square_item, parent, false)
        // Bind the row's required child views; report the first one missing
        var missingId = ViewIds.imgCategoryCover
        val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (image != null) {
            missingId = ViewIds.txtCategoryName
            val text = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (text != null) {
                val binding = CoverTextRowBinding(view as LinearLayout, image, text)
                return CategoryViewHolder(binding, listener)
            }
        }
        // missingId holds the id that failed lookup last: the cover id if the image is absent,
        // otherwise the name id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            val item = items[position]
            with(holder.binding) {
                text.text = item?.categoryName.orEmpty()
                image.run {
                    // Width and height both read pref_category_square, so the cover is square;
                    // with the key unset, both become 0.
                    layoutParams = layoutParams.apply {
                        SessionUtils.prefs.run {
                            width = getInt("pref_category_square", 0)
                        }
                        height = SessionUtils.prefs.getInt("pref_category_square", 0)
                    }

                    ImageLoader.loadBitmap(this, item?.coverImage.orEmpty())
                    // Taps on the cover are forwarded to the row
                    setOnClickListener { (parent as View).performClick() }

                    // The click listener is set again on every bind, so a click reports the item
                    // that is now at this position.
                    holder.itemView.setOnClickListener {
                        holder.listener.onCategoryOpened(item?.categoryId, item?.contentType)
                    }
                }
            }

        }
    }


}
