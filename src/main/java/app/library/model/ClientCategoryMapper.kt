package app.library.model

import app.content2.ContentModel
import app.library.model.DashboardPageData.ItemData

object ClientCategoryMapper {


    /**
     * Each field goes to the ContentModel field under the same JSON key (totalRent is read there as
     * rentHistory); readingTime has no counterpart and is dropped.
     */
    @JvmStatic
    fun toCategoryEntity(dto: ItemData): ContentModel {
        val contentId = dto.contentId
        val coverImage = dto.coverUrl
        val title = dto.title
        val author = dto.author
        val categoryName = dto.category
        val subcategoryName = dto.subCategory
        val rentHistory = dto.rent

        return ContentModel(
            contentId = contentId,
            coverImage = coverImage,
            title = title,
            author = author,
            categoryName = categoryName,
            subcategoryName = subcategoryName,
            rentHistory = rentHistory
        )
    }

    /** A popular content, field by field under the same JSON key, as the ContentModel it names. */
    @JvmStatic
    fun toContentModel(item: ClientPageData.ContentItem): ContentModel = ContentModel(
        contentId = item.contentId,
        coverImage = item.coverImage,
        expireDate = item.expireDate,
        iSBN = item.isbn,
        eISBN = item.eIsbn,
        contentRating = item.contentRating,
        isFavorite = item.favorite,
        concurrent = item.concurrent,
        writerName = item.writerName,
        writerUID = item.writerId,
        creatorId = item.creatorId,
        categoryName = item.categoryName,
        pageCount = item.pageCount,
        title = item.title
    )

    /** A read-time ranking item as the ContentModel that opens it: id, title, author and cover. */
    @JvmStatic
    fun toContentModel(item: ClientPageData.ItemData): ContentModel = ContentModel(
        contentId = item.contentId,
        title = item.title,
        author = item.author,
        coverImage = item.coverUrl
    )

    /** A waiting-list ranking item as the ContentModel that opens it: id, title, author and cover. */
    @JvmStatic
    fun toContentModel(item: DashboardPageData.WaitingItemData): ContentModel = ContentModel(
        contentId = item.contentId,
        title = item.title,
        author = item.author,
        coverImage = item.coverUrl
    )
}
