/*
 * Shows search results as a grid of cover, type tag, title and author, and routes cover clicks to
 * a ResultListener. setResults replaces the whole list and also drives the listener's loading
 * state. Each bound cover gets a ResultClickAction carrying the item, this adapter and the cover
 * view.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.catalog.RecyclerInflater
import app.content.LicenseType
import app.content2.ContentModel
import app.media.load
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import app.ui.binding.SearchResultItemBinding

class SearchResultAdapter constructor(private val listener: ResultListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val results = mutableListOf<ContentModel>()

    override fun getItemCount(): Int = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchResultViewHolder) {
            val data = results[position]
            val result = holder.binding
            results[position].run {
                with(result) {
                    // The transition name comes from the adapter position, so each bound cover
                    // gets a distinct name such as details-3 for a shared-element transition.
                    cover.transitionName = "details-${holder.bindingAdapterPosition}"
                    val action = ResultClickAction(data, this@SearchResultAdapter, cover)
                    // The author line is hidden when resolvedAuthor is null or empty, so rows
                    // without an author show no blank line.
                    if (resolvedAuthor.isNullOrEmpty()) {
                        author.visibility = View.GONE
                    } else {
                        author.visibility = View.VISIBLE
                    }
                    title.text = this@run.title
                    author.text = this@run.resolvedAuthor
                    // Type
                    if (fileType == "epub") {
                        tag.setImageResource(R.drawable.ic_tag_epub)
                    } else if (fileType == "pdf") {
                        tag.setImageResource(R.drawable.ic_tag_pdf)
                    }
                    // The old click listener is cleared first because views are recycled. A row
                    // without a cover image must not keep the action of the item it showed last.
                    cover.setOnClickListener(null)
                    coverImage?.let { coverImage ->
                        // Load image
                        cover.load(coverImage)
                        cover.setOnClickListener { action() }
                    }
                    // Clears a recycled view's image when this item has no cover, so an earlier
                    // cover does not stay visible.
                    if (coverImage == null) cover.setImageDrawable(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = RecyclerInflater.inflate(parent, "parent", R.layout.layout_search_result_item, parent, false)
        // id always holds the view being looked up next, so the exception below names the first
        // missing view. frameScale is checked but not kept in the binding.
        var id = ViewIds.frameScale
        if ((ViewBindings.findChildViewById<View>(view, ViewIds.frameScale) as FrameLayout?) != null) {
            id = ViewIds.imgCover
            val cover = ViewBindings.findChildViewById<View>(view, ViewIds.imgCover) as ImageView?
            if (cover != null) {
                id = ViewIds.imgTag
                val tag = ViewBindings.findChildViewById<View>(view, ViewIds.imgTag) as ImageView?
                if (tag != null) {
                    id = ViewIds.txtBookAuthor
                    val author = ViewBindings.findChildViewById<View>(view, ViewIds.txtBookAuthor) as TextView?
                    if (author != null) {
                        id = ViewIds.txtBookTitle
                        val title = ViewBindings.findChildViewById<View>(view, ViewIds.txtBookTitle) as TextView?
                        if (title != null) {
                            val binding = SearchResultItemBinding(view as LinearLayout, cover, tag, author, title)
                            return SearchResultViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The adapter is notified of the full change first. Then an empty list calls showLoading and a
     * non-empty one calls hideLoading.
     */
    fun setResults(searchResults: List<ContentModel>) {
        results.clear()
        results.addAll(searchResults)
        notifyDataSetChanged()
        if (results.isEmpty()) listener.showLoading() else listener.hideLoading()
    }

    /**
     * Does nothing for content without a contentId. A missing licenseType falls back to
     * LicenseType.RENT.
     */
    private class ResultClickAction constructor(private val contentModel: ContentModel,
                                                private val adapter: SearchResultAdapter,
                                                private val imageView: ImageView) :
        () -> Unit {
        /**
         * Passes the cover view so the listener can use it as the shared view when opening
         * details.
         */
        override fun invoke() {
            contentModel.contentId?.let {
                adapter.listener.openDetails(
                    imageView, it, contentModel.licenseType ?: LicenseType.RENT.value)
            }
        }
    }


    /**
     * Implemented by SearchResultTabFragment, which maps showLoading and hideLoading to its
     * footer's visibility.
     */
    interface ResultListener {
        fun showLoading()
        fun hideLoading()
        fun openDetails(cover: ImageView, contentId: String, licenseType: String)
    }
}
