/*
 * Converts a content item into a library book model, and recurses into its related contents.
 */
package api.response

import app.content2.ContentModel
import app.library.model.LibrarySection

// Maps a content item to a library book model; returns null if the mapping fails.
object ContentMapper {
@JvmStatic
fun toContentDetails(content: ContentModel): LibrarySection.BookModel? = with(content) {
    // Related contents are mapped recursively. A null entry stays null, and a nested item whose
    // mapping fails becomes null in the list instead of failing the whole book.
    runCatching {

        LibrarySection.BookModel(
            licenseType = licenseType,
            contentId = this.contentId,
            coverImage = coverImage,
            contentType = contentType,
            categoryName = categoryName,
            authorName = author,
            description = this.description,
            relatedEbooks = relatedContents?.map { it?.let { related -> toContentDetails(related) } },
            rentalStatus = rentalStatus,
            waitingQueue = waitingQueue,
            waitingAmount = waitingAmount,
            categoryIdStr = categoryId,
            subcategoryIdStr = subcategoryId,
        )

    }.onFailure { it.printStackTrace() }.getOrNull()
}
}
