package app.bookmark

import app.reading2.PdfBookmark

/**
 * Calls the DAO insert directly. A failure is printed and not rethrown.
 */
fun insertBookmark(viewModel: PdfBookmarkViewModel, pdfBookmark: PdfBookmark) {
    try {
        viewModel.repository.dao.insert(pdfBookmark)
    }catch(e:Throwable){
        e.printStackTrace()
    }
}
