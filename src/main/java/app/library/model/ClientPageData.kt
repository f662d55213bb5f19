/*
 * Gson model of one client's dashboard response, Parcelable so it can go into a Bundle or Intent.
 * Every property is nullable with a default, so Kotlin emits a no-argument constructor and Gson
 * leaves absent keys at those defaults; readers must null-check at each level.
 */
package app.library.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The kiosk's dashboard of this library (client) for a period. The screen reads the page under the
 * member names below; each one's meaning is its JSON key.
 */
@Parcelize
data class ClientPageData(
    @SerializedName("page") val page: LibrarySection? = null
) : Parcelable {
    /**
     * An alias with no backing field: Gson reads only fields and Parcelize only constructor
     * properties, so neither sees page twice.
     */
    val section: LibrarySection? get() = page

    /**
     * subtitle names the top-level app.library.model.LibrarySection in full because inside this
     * class the simple name means this nested type; its CategoryPrivate comes from there. Example:
     * section?.title?.videoCount reads the resources block.
     */
    @Parcelize
    data class LibrarySection(
        @SerializedName("users") val type: Stat? = null,
        @SerializedName("rents") val displayType: Stat? = null,
        @SerializedName("readingTime") val sectionType: Stat? = null,
        @SerializedName("categories") val subtitle: List<app.library.model.LibrarySection.CategoryPrivate>? = null,
        @SerializedName("readingTimeRanks") val setType: ItemLists? = null,
        @SerializedName("resources") val title: Resources? = null,
        @SerializedName("trending") val contentType: ItemLists? = null,
        @SerializedName("popularity") val description: Popularity? = null
    ) : Parcelable

    /** A count for the period, the previous period's count and the change in percent. */
    @Parcelize
    data class Stat(
        @SerializedName("total") val total: Int? = null,
        @SerializedName("previous") val previous: Int? = null,
        @SerializedName("percentage") val percentage: Double? = null
    ) : Parcelable

    /**
     * Reached through LibrarySection.title; each count stays null, not 0, when its key is absent,
     * so choose a default before formatting.
     */
    @Parcelize
    data class Resources(
        @SerializedName("clientCount") val clientCount: Int? = null,
        @SerializedName("videoCount") val videoCount: Int? = null,
        @SerializedName("videoQuantity") val videoQuantity: Int? = null,
        @SerializedName("podcastCount") val podcastCount: Int? = null,
        @SerializedName("availableCount") val availableCount: Int? = null
    ) : Parcelable

    /**
     * Serves both setType and contentType, so both rankings share ItemData. ItemData's
     * readTimeFlag has no annotation: Gson maps it from a readTimeFlag key if present, else it
     * stays false; being a var, code may set it after parsing, and it is parcelled with the rest.
     */
    @Parcelize
    data class ItemLists(
        @SerializedName("ebooks") val ebooks: List<ItemData>? = null,
        @SerializedName("videos") val videos: List<ItemData>? = null,
        @SerializedName("podcasts") val podcasts: List<ItemData>? = null
    ) : Parcelable

    /** A content ranked by reading time (seconds), or by its loans of the period (fallbackReadTime) when readTime is missing. */
    @Parcelize
    data class ItemData(
        @SerializedName("contentUID") val contentId: String? = null,
        @SerializedName("coverImage") val coverUrl: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("authorName") val author: String? = null,
        @SerializedName("catName") val category: String? = null,
        @SerializedName("subcatName") val subCategory: String? = null,
        @SerializedName("readingTime") val readTime: Int? = null,
        @SerializedName("totalRent") val fallbackReadTime: Int? = null,
        var readTimeFlag: Boolean = false
    ) : Parcelable

    @Parcelize
    data class Popularity(
        @SerializedName("contents") val popularity: List<ContentItem>? = null
    ) : Parcelable

    /** A content of the library with the members waiting for it. */
    @Parcelize
    data class ContentItem(
        @JvmField @SerializedName("contentUID") val contentId: String? = null,
        @JvmField @SerializedName("coverImage") val coverImage: String? = null,
        @JvmField @SerializedName("expireDate") val expireDate: Long? = null,
        @JvmField @SerializedName("ISBN") val isbn: String? = null,
        @JvmField @SerializedName("eISBN") val eIsbn: String? = null,
        @JvmField @SerializedName("contentRating") val contentRating: String? = null,
        @JvmField @SerializedName("isFavorite") val favorite: Boolean? = null,
        @JvmField @SerializedName("concurrent") val concurrent: Int? = null,
        @JvmField @SerializedName("writerName") val writerName: String? = null,
        @JvmField @SerializedName("writerUID") val writerId: String? = null,
        @JvmField @SerializedName("creatorUID") val creatorId: String? = null,
        @JvmField @SerializedName("catName") val categoryName: String? = null,
        @JvmField @SerializedName("pageCount") val pageCount: Int? = null,
        @JvmField @SerializedName("title") val title: String? = null,
        @JvmField @SerializedName("waitingAmount") val waitingAmount: Int? = null
    ) : Parcelable
}
