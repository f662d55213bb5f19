/*
 * Receives a loaded books response and appends the new books to the first row of the subcategory
 * adapter, or shows the server's message when the status is not true.
 */
package app.library.subcategory

import api.response.GetBooksResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Puts the books loaded for the single section into that section's row.
 */
class BooksResultHandler(private val activity: ClientSubcategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val response = value as? GetBooksResponse ?: return
        if (response.status == true) {
            val section = activity.subCategoryAdapter.items.getOrNull(0) ?: return
            // Books already shown are skipped by content id: with a and b shown and b, c and a
            // null entry returned, only c is added.
            val known = section.contents.orEmpty().mapNotNull { it?.contentId }
            val added = response.data?.ebooks.orEmpty().filter { it != null && it.contentId !in known }
            if (added.isEmpty()) return
            // A new list is assigned, so the row's books are replaced as a whole before the row is
            // redrawn.
            section.contents = ArrayList(section.contents.orEmpty() + added)
            activity.subCategoryAdapter.notifyItemChanged(0)
        } else {
            response.message?.let { activity.showToast(it) }
        }
    }
}
