/*
 * Inserts one bookmark through the view model's DAO, either directly or as a coroutine body.
 */
package app.bookmark

import kotlinx.coroutines.CoroutineScope
import app.reading2.PdfBookmark

fun insertBookmark(viewModel: PdfBookmarkViewModel, pdfBookmark: PdfBookmark) {
    // Any Throwable from the insert is printed and swallowed, so the caller never sees the
    // failure.
    try {
        viewModel.repository.dao.insert(pdfBookmark)
    }catch(e:Throwable){
        e.printStackTrace()
    }
}

/** [insertBookmark] as a coroutine body. */
class InsertBookmarkAction(private val viewModel: PdfBookmarkViewModel, private val pdfBookmark: PdfBookmark) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        insertBookmark(viewModel, pdfBookmark)
    }
}
