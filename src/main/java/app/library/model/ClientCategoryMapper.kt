package app.library.model

import app.content2.ContentModel
import app.library.model.ClientCategoryData.ClientCategoryDto

object ClientCategoryMapper {


    /**
     * Source and target names differ: writerName becomes indexNumber, categoryName becomes title,
     * and sortOrder becomes administratorInstanceId.
     */
    fun toCategoryEntity(dto: ClientCategoryDto): ContentModel {
        val language = dto.language
        val dueDate = dto.expireDate
        val ekagazISBN = dto.eIsbn
        val contentRating = dto.contentRating
        val publisherImage = dto.publisherImage
        val publisherName = dto.publisherName
        val indexNumber = dto.writerName
        val totalIssues = dto.categoryName
        val newspaper = dto.subcategoryName
        val waitingQueue = dto.waitingQueue
        val publisherId = dto.writerId
        val administratorInstanceId = dto.sortOrder
        val activeLicense = dto.activeLicense

        // activeLicense fills status, writerId fills publisherId, and publisherName fills name.
        return ContentModel(
            contentLanguage = language,
            contentRating = contentRating,
            dueDate = dueDate,
            ekagazISBN = ekagazISBN,
            indexNumber = indexNumber,
            name = publisherName,
            newspaper = newspaper,
            publisherImage = publisherImage,
            title = totalIssues,
            waitingQueue = waitingQueue,
            administratorInstanceId = administratorInstanceId,
            status = activeLicense,
            publisherId = publisherId
        )
    }
}
