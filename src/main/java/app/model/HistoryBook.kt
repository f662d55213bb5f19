/*
 * A Gson-mapped loan record from the history list. The server may send the author as authorName or
 * writerName. The record turns into the shared bookshelf model, so history rows can reuse that
 * list's views.
 */
package app.model

import app.library.model.LibrarySection
import com.google.gson.annotations.SerializedName

/** One loan in the member's borrowing history, with its dates. */
data class HistoryBook(
    @SerializedName("licenseUID") val licenseId: String? = null,
    @SerializedName("licenseType") val licenseType: String? = null,
    @SerializedName("contentUID") val contentId: String? = null,
    @SerializedName("contentType") val contentType: String? = null,
    @SerializedName("fileType") val fileType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("coverImage") val coverImage: String? = null,
    @SerializedName(value = "authorName", alternate = ["writerName"]) val authorName: String? = null,
    @SerializedName("channelName") val channelName: String? = null,
    @SerializedName("rentalStatus") val rentalStatus: String? = null,
    @SerializedName("startDate") val startDate: Long? = null,
    @SerializedName("expireDate") val expireDate: Long? = null,
    @SerializedName("returnDate") val returnDate: Long? = null
) {
    /**
     * A field-for-field copy under the same names; nothing is converted or defaulted, so nulls
     * pass through.
     */
    fun toModel() = LibrarySection.BookModel(
        licenseId = licenseId,
        licenseType = licenseType,
        contentId = contentId,
        contentType = contentType,
        fileType = fileType,
        title = title,
        coverImage = coverImage,
        authorName = authorName,
        channelName = channelName,
        rentalStatus = rentalStatus,
        startDate = startDate,
        expireDate = expireDate,
        returnDate = returnDate
    )

    /**
     * The same as toModel.
     */
    fun toBookModel() = toModel()
}
