/*
 * Maps the JSON body of a content-details reply, and Gson fills each property from the key named
 * in its SerializedName annotation. The outer object holds errorCode, message, a Boolean status
 * and a data payload that carries the content's details. A caller reads the payload only after
 * checking that data is not null. It can then call toContentModel to turn the payload into a
 * ContentModel for use elsewhere. Every property is a nullable constructor parameter with a
 * default, so Kotlin also emits a no-argument constructor for these classes.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.content2.ContentModel
import app.content2.Episode

/**
 * Every field is nullable and has a default, so any key may be missing from the body. Data can be
 * null, so check it before reading content fields.
 */
data class ContentDetailsResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: ContentDetailsData? = null
) {

    /**
     * Gson matches JSON keys by their SerializedName strings, not by property names. Several keys
     * differ from their properties: catId feeds categoryId, contentUID feeds contentId, creatorUID
     * feeds creatorId and writerUID feeds writerId. A property can be renamed without changing
     * parsing, but editing one of those strings changes which key is read. This status key is an
     * Int and is separate from the outer reply's Boolean status. In toContentModel, totalRent is
     * passed as rentHistory, and remainConcurrent keeps its own name. Data-class equality and copy
     * cover every field here, including the lists of related contents, episodes and tags.
     */
    data class ContentDetailsData(
        @SerializedName("catId") val categoryId: String? = null,
        @SerializedName("catName") val categoryName: String? = null,
        @SerializedName("channelName") val channelName: String? = null,
        @SerializedName("contentType") val contentType: String? = null,
        @SerializedName("contentUID") val contentId: String? = null,
        @SerializedName("coverImage") val coverImage: String? = null,
        @SerializedName("creatorUID") val creatorId: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("language") val language: String? = null,
        @SerializedName("licenseType") val licenseType: String? = null,
        @SerializedName("relatedContents") val relatedContents: List<ContentModel>? = null,
        @SerializedName("rentalPeriod") val rentalPeriod: Long? = null,
        @SerializedName("rentalStatus") val rentalStatus: String? = null,
        @SerializedName("status") val status: Int? = null,
        @SerializedName("subcatId") val subcategoryId: String? = null,
        @SerializedName("subcatName") val subcategoryName: String? = null,
        @SerializedName("tags") val tags: List<String>? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("totalRent") val totalRent: Int? = null,
        @SerializedName("uploadDate") val uploadDate: Long? = null,
        @SerializedName("remainConcurrent") val remainConcurrent: Int? = null,
        @SerializedName("concurrent") val concurrent: Int? = null,
        @SerializedName("waitingAmount") val waitingAmount: Int? = null,
        @SerializedName("waitingQueue") val waitingQueue: Int? = null,
        @SerializedName("writerUID") val writerId: String? = null,
        @SerializedName("activeLicense") val activeLicense: Int? = null,

        @SerializedName("channelImage") val channelImage: String? = null,
        @SerializedName("episodeAmount") val episodeAmount: Int? = null,
        @SerializedName("duration") val duration: String? = null,
        @SerializedName("episodes") val episodes: List<Episode>? = null,
        @SerializedName("creatorName") val creatorName: String? = null,
        @SerializedName("playlist") val playlist: String? = null,
        @SerializedName("view") val view: Int? = null,
    ) {
        
        // Copies only the fields ContentModel shares. writerId, activeLicense, channelImage,
        // creatorName, waitingQueue, tags and status are not carried over. Nulls pass through as
        // they are.
        fun toContentModel(): ContentModel {
            // Some names change on the ContentModel side: totalRent goes to totalAmount and
            // remainConcurrent to remainingConcurrent. A new field needs its counterpart chosen by
            // hand.
            return ContentModel(
                contentId = contentId,
                contentType = contentType,
                coverImage = coverImage,
                categoryId = categoryId,
                categoryName = categoryName,
                subcategoryId = subcategoryId,
                subcategoryName = subcategoryName,
                waitingAmount = waitingAmount,
                rentalStatus = rentalStatus,
                creatorId = creatorId,
                title = title,
                description = description,
                remainConcurrent = remainConcurrent,
                concurrent = concurrent,
                language = language,
                rentHistory = totalRent,
                channelName = channelName,
                licenseType = licenseType,
                duration = duration,
                rentalPeriod = rentalPeriod,
                uploadDate = uploadDate,
                view = view,
                playlist = playlist,
                episodeAmount = episodeAmount,
                episodes = episodes,
                relatedContents = relatedContents
            )
        }
    }
}
