/*
 * Handles an extra page of books for the subcategory screen. It converts the response's ebooks to
 * ContentModel, merges those not already in the first row into that row and refreshes it, then
 * hands the merged list to ItemsAddedHandler for the nested adapter. A failed status shows the
 * response message as a toast, and a null response is ignored.
 */
package app.subcategory

import api.response.ContentsResponse
import app.content2.ContentModel
import app.media.showToast
import app.models.ResponseModel
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class MoreItemsHandler(private val activity: SubcategoryActivity) :
    (ResponseModel<ContentsResponse>?) -> Unit {

    override fun invoke(c: ResponseModel<ContentsResponse>?) {
        c ?: return
        // status is nullable, and only true counts as success, so a null status falls through to
        // the toast.
        val success = c.status == true
        if (success) {
            val n = c.data as ContentsResponse?
            val items = n?.ebooks ?: return
            val books = ArrayList<ContentModel>()
            // Items that are null, or whose conversion yields null, are dropped.
            items.forEach { item ->
                item?.toContentInfo()?.let { content -> books.add(content) }
            }
            if (books.isNotEmpty()) {
                val adapter = activity.subCategoryAdapter
                val onItemsAdded = ItemsAddedHandler(activity)
                // Only the first row receives books, so with no rows loaded the page is discarded.
                if (activity.subCategoryAdapter.itemList.isNotEmpty()) {
                    val item = adapter.itemList[0]
                    val existedBooks = item?.ebooks.orEmpty().toMutableList()
                    // Keep only books that are not already shown in the first subcategory
                    val newBooks = books.filterNotNull().filter { newBook ->
                        existedBooks.none { it?.contentId == newBook.contentId }
                    }
                    // For example, if the row has ids 1 and 2 and the page brings 2 and 3,
                    // newBooks is [3] and the merged list is [1, 2, 3].
                    val collection = newBooks
                    if (collection.isNotEmpty()) {
                        existedBooks.addAll(collection)
                        val old = adapter.itemList[0]
                        // Row 0 is replaced with whatever withBooks returns for the merged list,
                        // and notifyItemChanged(0) then rebinds it.
                        adapter.itemList[0] = old?.withBooks(ArrayList(existedBooks))
                        adapter.notifyItemChanged(0)
                        // The whole merged list is passed, and ItemsAddedHandler skips ids the
                        // nested adapter already holds.
                        onItemsAdded(existedBooks)
                    }
                    val n2 = adapter.itemList.getOrNull(0)
                    // Copies row 0's books back into activity.categoryDetails so both stay in step, even
                    // when nothing new arrived.
                    n2?.ebooks?.let { activity.categoryDetails?.subCategories?.getOrNull(0)?.ebooks = it }
                }
            }
        } else activity.showToast(c.message)
    }
}
