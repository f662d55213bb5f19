package api.response

import app.content2.ContentModel
import app.library.model.LibrarySection

// Maps a content item to a library book model; returns null if the mapping fails.
fun ContentModel.toContentDetails(): LibrarySection.BookModel? {
    // Any Throwable thrown while building BookModel is printed and turned into null, so callers
    // get null instead of an exception.
    return runCatching {

        LibrarySection.BookModel(
            licenseType = licenseType,
            contentId = this.contentId,
            coverImage = coverImage,
            contentType = contentType,
            categoryName = categoryName,
            authorName = authorName,
            description = this.description,
            relatedEbooks = relatedEbooks,
            bannerSubValue = bannerSubValue,
            rentalStatus = rentalStatus,
            waitingQueue = waitingQueue,
            waitingAmount = waitingAmount,
            categoryId = categoryId,
            subCategoryId = subcategoryId,
        )

    }.onFailure { it.printStackTrace() }.getOrNull()
}
