/*
 * Deletes a book's bookmark on a given page by searching the view model's current bookmark list
 * and handing the match to the DAO, either directly or as a coroutine body.
 */
package app.bookmark

import kotlinx.coroutines.CoroutineScope

fun deleteBookmark(bookId: String?, viewModel: PdfBookmarkViewModel, pageNumber: Int) {
    bookId?:return
    try {
        // Only the list already held by the LiveData is searched; while it is null, or when no
        // entry matches, nothing is deleted.
        viewModel.bookmarks.value?.firstOrNull { it.bookId == bookId && it.pageBookmark == pageNumber }
            ?.let {
                viewModel.repository.dao.delete(it)
            }
    }catch(e:Throwable){
        e.printStackTrace()
    }
}

/** [deleteBookmark] as a coroutine body. */
class DeleteBookmarkAction(private val bookId: String?, private val viewModel: PdfBookmarkViewModel, private val pageNumber: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deleteBookmark(bookId, viewModel, pageNumber)
    }
}
