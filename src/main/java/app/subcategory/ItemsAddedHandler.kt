/*
 * Appends newly loaded books to the grid adapter inside the first subcategory row, when that row
 * is laid out and uses BookListAdapter. Books whose contentId is already present are skipped, and
 * only the appended tail is announced as inserted.
 */
package app.subcategory

import android.util.Log
import app.content2.ContentModel
import app.bookshelf.BookListAdapter
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class ItemsAddedHandler(private val activity: SubcategoryActivity) :
    (List<ContentModel?>) -> Unit {

    override fun invoke(books: List<ContentModel?>) {
        val adapter = activity.subCategoryAdapter
        if (adapter.itemList.isNotEmpty()) {
            val recycler = activity.binding.recycler
            // Only position 0 is handled. If that row isn't laid out, or isn't a
            // SubcategoryViewHolder, the error is logged and nothing is added.
            val vh = recycler.findViewHolderForAdapterPosition(0)
            if (vh is SubcategoryViewHolder) {
                vh.binding.recycler.adapter?.let { rcvAdapter ->
                    if (rcvAdapter is BookListAdapter) {
                        val src = rcvAdapter.books
                        val start = src.size
                        // Each book is checked against src after earlier additions, so two
                        // incoming books with the same contentId add only once.
                        books.forEach { book ->
                            val existing = src.any { it?.contentId == book?.contentId }
                            if (!existing) {
                                src.add(book)
                            }
                        }
                        // start is the old size. For example, 10 books plus 3 new ones gives
                        // notifyItemRangeInserted(10, 3), and with nothing new the count is 0.
                        rcvAdapter.notifyItemRangeInserted(start, src.size - start)
                    }
                }
            } else {
                Log.e("SubcategoryActivity", "ViewHolder at position 0 not found")
            }
        }
    }
}
