package app.bookmark

fun deleteBookmark(bookId: String?, viewModel: PdfBookmarkViewModel, pageNumber: Int) {
    bookId?:return
    try {
        // Uses the LiveData's current value, so nothing is deleted before the first load. Only the
        // first match is removed.
        viewModel.bookmarks.value?.firstOrNull { it.bookId == bookId && it.pageBookmark == pageNumber }
            ?.let {
                viewModel.repository.dao.delete(it)
            }
    }catch(e:Throwable){
        e.printStackTrace()
    }
}
